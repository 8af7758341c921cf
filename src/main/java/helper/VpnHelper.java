package helper;

import android.content.Intent;

import com.v2ray.ang.V2rayProxy;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;

import java.util.Arrays;
import java.util.List;

import common.AppSettings;
import de.blinkt.openvpn.core.NativeUtils;
import de.gallafen.free.activity.MainActivity;
import de.telsalia.free.Tool.ProtectDb;

/** The gallafen screen's hub, under its own names over AppSettings' store, core and protocol. */
public class VpnHelper {
    public static ProtectDb protectDb = AppSettings.db;
    public static V2rayProxy v2ray = AppSettings.proxy;
    public static GoBackend wireBackend = new GoBackend();
    public static Tunnel wireTunnel = new Tunnel();
    public static ActivityHelper activityHelper;
    /** The hidden keys of the stored server data (get(1), get(2)). */
    public static List<String> keys = Arrays.asList("", NativeUtils.From(""), NativeUtils.From(""));

    public static boolean pendingConnect;
    public static boolean v2rayRestarting;

    public static String protocol() {
        return AppSettings.getProtocol();
    }

    public static boolean isOpenVpn() {
        return AppSettings.isOpenVpn();
    }

    public static boolean isV2Ray() {
        return AppSettings.isV2rayProtocol();
    }

    public static boolean isWireGuard() {
        return AppSettings.isWireguard();
    }

    public static boolean isNetworkAvailable() {
        return AppSettings.isOnline();
    }

    /** V2Ray confirms a running core with the connectivity check once the core was seen running. */
    public static boolean useConnectivityCheck() {
        return protectDb.getBoolean("Y2hlY2tfYW5n");
    }

    /** OpenVPN starts the stored profile when the store has one. */
    public static boolean useStoredProfile() {
        return !protectDb.getConfig().isEmpty();
    }

    /** Index of the next server in the list the screen reads, stored as "server_index". */
    public static int serverIndex() {
        int count = 0;
        while (!MainActivity.getServerJson(count).equals("NULL")) {
            count++;
        }
        if (count == 0) {
            return 0;
        }
        int next = (protectDb.getInt("server_index") + 1) % count;
        protectDb.putInt("server_index", next);
        return next;
    }

    public static int lastServer() {
        return protectDb.getInt("server_index");
    }

    public static void setConnected(boolean connected) {
        AppSettings.setConnectedState(connected);
    }

    public static String currentMinute() {
        return AppSettings.getMinute();
    }

    public static int currentDay() {
        return AppSettings.getDay();
    }

    /** The slot that allows one auto switch: the second of the minute. */
    public static int currentTimeSlot() {
        return Integer.parseInt(AppSettings.getSecond());
    }

    /** The server list refresh period: the hour of the day. */
    public static String currentUpdatePeriod() {
        return AppSettings.getHour();
    }

    public static void loadServers() {
        AppSettings.loadServers("");
    }

    public static String language() {
        return AppSettings.getLanguage();
    }

    public static int appVersion() {
        return AppSettings.getVersionCode();
    }

    public static String admobAppId() {
        return AppSettings.getAdsAppId();
    }

    public static String interstitialAdUnit(boolean justRead) {
        return AppSettings.getInterstitialAdId(justRead);
    }

    public static String nativeAdUnit(boolean justRead) {
        return AppSettings.getNativeAdId(justRead);
    }

    public static boolean isAdsEnabled() {
        return AppSettings.isInterstitialEnabled();
    }

    public static void showNotification(boolean autoCancel, boolean ongoing, String title, String text, Intent intent) {
        AppSettings.showNotification(autoCancel, ongoing, title, text, intent);
    }
}
