/*
 * Service that, on each start command, reads the selected server's WireGuard text from the same
 * preferences that ProtectDb.getConfig reads, parses it and hands it to the shared GoBackend
 * tunnel. The tunnel counts as up only when WireState.status reads "UP"; then a CONNECTED
 * broadcast goes out, otherwise the service stops itself. On destroy it takes the tunnel down and
 * broadcasts DISCONNECTED, but only if it had come up. parse accepts one [Interface] and one peer
 * written as "Key = Value" lines.
 */
package de.telsalia.free.Tool;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Optional;

import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import com.wireguard.config.InetEndpoint;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;
import helper.VpnHelper;
import tunnel.WireState;

/**
 * Brings the selected server's WireGuard config up while started, down when stopped; reports
 * "connectionState" CONNECTED/DISCONNECTED as the VPN protocols do.
 */
public class WireguardService extends Service {
    /**
     * Static so other code can read it; true only between a start that brought the tunnel up and
     * the next destroy.
     */
    public static boolean isRunning;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Same preferences name and key as ProtectDb.getConfig, so this is the profile the server
        // selection stored.
        String text = getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).getString("ZmlsZQ==", "");
        try {
            // When parsing fails, the backend is not called; the status check below then decides
            // whether the service keeps running.
            VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 2, parse(text));
        } catch (BadConfigException e) {
            e.printStackTrace();
        }
        // Not "UP" makes the service stop itself, and onDestroy then skips teardown and the
        // DISCONNECTED broadcast because isRunning is false.
        isRunning = WireState.status.equals("UP");
        if (isRunning) {
            report("CONNECTED");
        } else {
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from restarting the service after it is killed, so the
        // tunnel is not brought up again by itself.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // This guard means DISCONNECTED goes out only once, and only after a CONNECTED.
        if (isRunning) {
            isRunning = false;
            VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 1, null);
            report("DISCONNECTED");
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void report(String state) {
        Context app = getApplicationContext();
        // The application context is taken before posting, so the broadcast still has a context
        // after the service is gone; the broadcast goes out on the main thread.
        handler.post(() -> LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("connectionState").putExtra("state", state)));
    }

    /** Parses "Key = Value" lines of a one-peer WireGuard config. */
    static Config parse(String text) throws BadConfigException {
        Interface.Builder face = new Interface.Builder();
        Peer.Builder peer = new Peer.Builder();
        // Section headers such as [Interface] and [Peer] have no '=' and are skipped, so every
        // peer key lands in the single peer.
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // The split is at the first '=', so base64 padding survives: "PublicKey = ab==" gives
            // the key "PublicKey" and the value "ab=="; trim also removes a trailing \r from CRLF
            // text.
            String value = line.substring(eq + 1).trim();
            try {
                // Keys not listed here are ignored.
                switch (line.substring(0, eq).trim()) {
                    case "PrivateKey": face.keyPair = new KeyPair(Key.fromBase64(value)); break;
                    case "Address": for (String s : value.split(",")) face.addresses.add(InetNetwork.parse(s.trim())); break;
                    case "DNS": face.parseDnsServers(value); break;
                    case "MTU": face.parseMtu(value); break;
                    case "PublicKey": peer.publicKey = Key.fromBase64(value); break;
                    case "PresharedKey": peer.preSharedKey = Optional.of(Key.fromBase64(value)); break;
                    case "AllowedIPs": for (String s : value.split(",")) peer.allowedIps.add(InetNetwork.parse(s.trim())); break;
                    case "Endpoint": peer.endpoint = Optional.of(InetEndpoint.parse(value)); break;
                    case "PersistentKeepalive":
                        int keepalive = Integer.parseInt(value);
                        if (keepalive < 0 || keepalive > 65535) throw new BadConfigException();
                        // Values from 0 to 65535 are accepted, and 0 turns keepalive off; for
                        // example "25" stores 25 and "70000" throws.
                        peer.persistentKeepalive = keepalive == 0 ? Optional.empty() : Optional.of(keepalive);
                        break;
                }
            } catch (KeyFormatException | NumberFormatException e) {
                // Key and number errors come out as BadConfigException, the only exception the
                // caller catches.
                throw new BadConfigException(e);
            }
        }
        // A peer with no public key is rejected; the other fields are optional here.
        if (peer.publicKey == null) {
            throw new BadConfigException();
        }
        if (peer.allowedIps.isEmpty()) {
            // When no AllowedIPs line is present, all IPv4 traffic is routed through the peer.
            peer.allowedIps.add(InetNetwork.parse("0.0.0.0/0"));
        }
        Config.Builder config = new Config.Builder();
        config.interfaze = face.build();
        config.peers.add(new Peer(peer));
        return config.build();
    }
}
