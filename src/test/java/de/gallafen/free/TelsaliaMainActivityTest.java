package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import common.AppSettings;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelsaliaMainActivityTest {
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowVpnService.setPrepareResult(null); // consent already given
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static final String CONFIG = "client\nremote 10.0.0.1 1194\nproto udp";

    private static MainActivity start(String protocol) {
        AppSettings.db.putString("protocol", protocol);
        App.instance.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("ZmlsZQ==", CONFIG).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void sslFieldsAreStoredOnlyWhenAllSeventeenArePresent() {
        MainActivity activity = start("4");
        activity.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("U1NM", "a@@b").commit();
        activity.connectVpn();
        assertEquals("", AppSettings.db.getString("YXV0aF9tb2Rl"));
        StringBuilder fields = new StringBuilder("f0");
        for (int i = 1; i < 17; i++) fields.append("@@f").append(i);
        activity.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("U1NM", fields.toString()).commit();
        activity.connectVpn();
        assertEquals("f1", AppSettings.db.getString("YXV0aF9tb2Rl"));
        assertEquals("f16", AppSettings.db.getString("dGFmZmljX2N1dG9mZg=="));
        idle(300); // the tunnel starts and posts CONNECTED,
        idle(100); // which hands the launch text to OpenVPN
        assertEquals(CONFIG, OpenVPNService.T);
    }

    @Test
    public void wireguardServiceStartedOnceWhileRunning() {
        MainActivity activity = start("3");
        activity.connectVpn();
        WireguardService.isRunning = true; // as the started service would report
        activity.connectVpn();
        WireguardService.isRunning = false;
        ShadowApplication app = shadowOf(App.instance);
        assertEquals(WireguardService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertNull(app.getNextStartedService());
    }

    @Test
    public void openVpnStartsWithCountdownAndShowsConnectedLook() {
        MainActivity activity = start("1");
        idle(13000);
        activity.connectVpn();
        assertEquals(CONFIG, OpenVPNService.T);
        assertEquals(activity.getString(R.string.connecting), activity.centerText.getText().toString());
        OpenVPNService.U = "CONNECTED";
        activity.handleState("CONNECTED");
        OpenVPNService.U = "";
        assertEquals(activity.getString(R.string.connected_set), activity.centerText.getText().toString());
    }

    @Test
    public void countdownEndWithoutConnectionSwitchesServer() {
        MainActivity activity = start("1");
        idle(13000);
        activity.connectVpn();
        String city = activity.cityName.getText().toString().trim();
        idle(14000);
        assertEquals(1, AppSettings.db.getInt(city));
        assertEquals(activity.getString(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileConnectingAbortsWithShortVibration() {
        MainActivity activity = start("3");
        idle(13000);
        activity.connectVpn();
        activity.isVisible = false;
        activity.disconnectOnStop();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getMilliseconds());
    }
}
