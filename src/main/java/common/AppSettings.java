/*
 * Static hub that the screens and helpers call for shared state: one ProtectDb store, a V2rayProxy
 * core and other shared objects, plus small readers over the store. Each protocol check parses the
 * stored "protocol" value again, so a change in the store applies at the next check. Time helpers
 * read a fresh Calendar on every call. Ad id reads can count a use in a per-minute counter,
 * connects feed a reward count, and loadServers fetches the server list on its own thread and
 * writes it back into the store.
 */
package common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.v2ray.ang.V2rayProxy;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

import de.blinkt.openvpn.core.NativeUtils;
import de.gallafen.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.activity.ConnectedVpnActivity;
import settings.AdManager;
import tools.CryptoUtils;

/**
 * The telsalia screen's hub: the store, the V2Ray core, the selected protocol (store key "protocol":
 * 1 OpenVPN, 2 V2Ray, 3 WireGuard, 4 SSL, others other VPN protocols), time parts, ad ids and the
 * server list loader.
 */
public class AppSettings {
    /**
     * Shared by every caller through AppSettings and, under another name, through VpnHelper, so
     * all reads and writes go to the same preferences file.
     */
    public static ProtectDb db = new ProtectDb();
    public static V2rayProxy proxy = new V2rayProxy();
    public static ConnectedVpnActivity connectedActivity = new ConnectedVpnActivity();
    public static CryptoUtils cryptoHelper = new CryptoUtils();
    /**
     * Both ad fields stay null until something assigns them, so callers must not use them before
     * that.
     */
    public static AdController adController;
    public static AdManager adManager;

    /**
     * These flags start false on each process start because they are plain static fields, not
     * stored values.
     */
    public static boolean connectifyChecked;
    public static boolean v2rayStarted;
    public static boolean vibrateOnConnect;

    /** The app's data file, read line by line by the connected screen. */
    public String dataFile = new File(App.instance.getFilesDir(), "data").getPath();

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, counts as offline rather than
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The stored protocol as a number string; "0" when none is stored. */
    public static String getProtocol() {
        return String.valueOf(protocol());
    }

    private static int protocol() {
        try {
            // A missing key reads as "", which parseInt rejects, so no stored protocol yields 0;
            // trim lets a value such as " 2" still count as V2Ray.
            return Integer.parseInt(db.getString("protocol").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isV2rayProtocol() {
        return protocol() == 2;
    }

    /**
     * True for every value except 2, including 0 when nothing is stored, so an unset protocol is
     * treated as a VPN protocol.
     */
    public static boolean isVpnProtocol() {
        return !isV2rayProtocol();
    }

    public static boolean isOpenVpn() {
        return protocol() == 1;
    }

    public static boolean isWireguard() {
        return protocol() == 3;
    }

    public static boolean isSsl() {
        return protocol() == 4;
    }

    public static String getSecond() {
        return String.valueOf(Calendar.getInstance().get(Calendar.SECOND));
    }

    public static String getMinute() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
    }

    public static String getHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The load slot of the connected screen's interstitial: the minute of the hour. */
    public static int getCurrentSecLoad() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static void stopWireguard() {
        App.instance.stopService(new Intent(App.instance, de.telsalia.free.Tool.WireguardService.class));
    }

    public static void showNotification(boolean autoCancel, boolean ongoing, String title, String text, Intent intent) {
        Context context = App.instance;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not make a second one, so
            // calling this before each notification is harmless.
            manager.createNotificationChannel(new NotificationChannel("vpn_state", "VPN state", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "vpn_state");
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_IMMUTABLE is required for pending intents on Android 12 and later; with request
        // code 0 and FLAG_UPDATE_CURRENT, later calls reuse the same pending intent and replace
        // its extras.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing);
        // The id is fixed, so each call replaces the previous notification instead of adding one.
        manager.notify(1571, builder.build());
    }

    /**
     * Fetches the server list in the background and stores it under "servers", marking the hour in
     * "last_update_configs_tired". An empty url means the app's own list address, which stays hidden.
     */
    public static void loadServers(String url) {
        // If the hidden address also comes back empty, nothing is fetched and no thread is
        // started.
        String address = url.isEmpty() ? NativeUtils.From("") : url;
        if (address.isEmpty()) {
            return;
        }
        // The request runs on a new thread because Android rejects network calls on the main
        // thread; the method returns before the list is stored.
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // The \A delimiter makes the whole response one token, so next() returns the full
                // body; an empty stream has no token and gives "".
                try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                    String body = scanner.hasNext() ? scanner.next() : "";
                    // An empty body keeps the previous list and update hour; any failure, such as
                    // a network error or an HTTP error status from getInputStream, is only printed
                    // and also stores nothing.
                    if (!body.isEmpty()) {
                        db.putString("servers", body);
                        // Stores the hour of day from 0 to 23; for example a fetch at 14:05 stores
                        // 14.
                        db.putInt("last_update_configs_tired", Integer.parseInt(getHour()));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static String getAdsAppId() {
        return db.getString("admob_app_id");
    }

    /** The stored id; justRead false is a use, counted in this minute's "request_count". */
    private static String adId(String key, boolean justRead) {
        if (!justRead) {
            // One counter per minute of the hour: a use at 10:07 and one at 11:07 both add to
            // "request_count7", since getMinute has no leading zero.
            String counter = "request_count" + getMinute();
            db.putInt(counter, db.getInt(counter) + 1);
        }
        return db.getString(key);
    }

    public static String getInterstitialAdId(boolean justRead) {
        return adId("admob_interstitial_id", justRead);
    }

    public static String getNativeAdId(boolean justRead) {
        return adId("admob_native_id", justRead);
    }

    public static String getInterstitialId(boolean justRead) {
        return getInterstitialAdId(justRead);
    }

    public static String getNativeId(boolean justRead) {
        return getNativeAdId(justRead);
    }

    public static boolean isInterstitialEnabled() {
        return db.getBoolean("admob_is_interstitial");
    }

    public static boolean isSpeedUpEnabled() {
        return db.getBoolean("speed_up_dialog");
    }

    /** Connects counted since the speed-up offer; count true adds one first. */
    public static int getRewardCount(boolean count) {
        int value = db.getInt("reward_count");
        if (count) {
            // The count is increased before it is stored and returned, so a stored 4 becomes 5 and
            // 5 is returned.
            db.putInt("reward_count", ++value);
        }
        return value;
    }

    /** Stores the connected state; each connect counts one toward the speed-up offer. */
    public static void setConnectedState(boolean connected) {
        db.putBoolean("connected", connected);
        if (connected) {
            getRewardCount(true);
        }
    }

    public static String getLanguage() {
        String language = db.getString("language");
        // An unset language reads as "" from the store and falls back to English.
        return language.isEmpty() ? "en" : language;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        try {
            // Any failure in the package lookup yields 0 instead of an exception.
            return App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceKey() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** True when the text names a V2Ray config stored under that id. */
    public static boolean isConfigId(String text) {
        // The text itself is used as the store key; an empty text is rejected before any lookup.
        return !text.isEmpty() && !db.getString(text).isEmpty();
    }
}
