/*
 * Robolectric tests for MainActivity: the splash, connection states for OpenVPN, V2Ray, Hydra and
 * WireGuard, server switching, sharing, update and ad screens. Tests seed VpnHelper.protectDb or
 * shared preferences, build the activity through setup(), then drive it with direct calls, local
 * broadcasts or clicks. They advance the main looper's fake clock with idle. Many idle 13 s first
 * so the main layout has replaced the splash before they act. Tests that need HTTP start a local
 * server and stop it in a finally block.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import de.gallafen.free.activity.MainActivity;
import com.v2ray.ang.V2rayProxy;
import common.AppSettings;
import helper.VpnHelper;
import tunnel.WireState;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GallafenMainActivityTest {
    @After // the cores' and tunnel's plain statics outlive the test
    public void resetStatics() throws ReflectiveOperationException {
        // Reflection reaches LocalBroadcastManager's private singleton field, which has no public
        // reset; a null value makes the next getInstance build a fresh manager.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null); // drops the receivers of this test's screens
        // One fresh V2rayProxy is assigned to both VpnHelper.v2ray and AppSettings.proxy, so both
        // names refer to the same new core.
        VpnHelper.v2ray = AppSettings.proxy = new V2rayProxy();
        VpnHelper.v2rayRestarting = false;
        // Empty statuses and a null config keep checks such as status not "UP" or an expected
        // vpnConfig from seeing the previous test's values.
        WireState.status = "";
        OpenVPNService.lastState = "";
        OpenVPNService.vpnConfig = null;
    }

    /**
     * Advances the main looper's fake clock by whole seconds and runs everything due by then.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsSplashThenMainLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The splash shows first; after 13 s the main layout is expected to have replaced it.
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        idle(13);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }

    @Test
    public void unknownCountryShowsGermanFlag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored country, the Germany flag is expected.
        assertEquals(R.drawable.ic_flag_germany, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void trafficFiguresFromBroadcast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // sendBroadcastSync delivers at once on this thread, so the byteIn and byteOut texts can
        // be checked with no idle.
        Intent intent = new Intent("connectionState").putExtra("state", "WAIT").putExtra("byteIn", "5 KB").putExtra("byteOut", "7 KB");
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
        assertEquals("5 KB", activity.downloadText.getText().toString());
        assertEquals("7 KB", activity.uploadText.getText().toString());
    }

    @Test
    public void refusedConsentShowsToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 1 with result 0, Activity.RESULT_CANCELED, stands for refused VPN consent.
        activity.onActivityResult(1, 0, null);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consentGivenStartsStoredProfileElseLaunchesServerConfig() {
        VpnHelper.protectDb.putString("protocol", "1");
        // A null prepare result makes VpnService.prepare report that consent is already given.
        ShadowVpnService.setPrepareResult(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        SharedPreferences stored = App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE);
        // The first consent should start the profile stored under "ZmlsZQ==" in the "bmV0d29ya3M="
        // preferences. After those preferences are cleared, the second consent should fall back to
        // the config kept in the other preferences file.
        stored.edit().putString("ZmlsZQ==", "client\nremote stored.example.org 1194").commit();
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("client\nremote stored.example.org 1194", OpenVPNService.vpnConfig);
        assertEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
        stored.edit().clear().commit();
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("ZmlsZQ==", "client\nremote server.example.org 1194").commit();
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("client\nremote server.example.org 1194", OpenVPNService.vpnConfig);
    }

    @Test
    public void openVpnConnectedBroadcastShowsConnectedLook() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        // With lastState CONNECTED and a pending connect, the CONNECTED state should show the
        // connected text at once and start ConnectedVpnActivity one second later.
        OpenVPNService.lastState = "CONNECTED";
        VpnHelper.pendingConnect = true;
        activity.handleVpnState("CONNECTED");
        assertEquals(activity.getString(R.string.connected_set), activity.statusText.getText().toString());
        idle(1);
        assertEquals("de.telsalia.free.activity.ConnectedVpnActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        OpenVPNService.lastState = "";
    }

    @Test
    public void offlineStartShowsToastAndRefreshTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start counts as offline: the toast matches
        // NoInternetRunnable's text and the refresh button shows. Clicking refresh should leave a
        // different screen in MainActivity.instance.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No Internet Connection! ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.refreshButtonLayout.getVisibility());
        activity.refreshButtonLayout.performClick();
        idle(1);
        assertNotSame(activity, MainActivity.instance);
    }

    @Test
    public void newerStoredVersionShowsUpdateDialogOpeningLink() {
        // With update_dialog on and app_version_update set to 4, the update dialog's positive
        // button should open update_link. A second screen built with the dialog off still reaches
        // the main layout after 13 s.
        VpnHelper.protectDb.putInt("app_version_update", 4);
        VpnHelper.protectDb.putBoolean("update_dialog", true);
        VpnHelper.protectDb.putString("update_link", "https://example.org/new");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals("https://example.org/new", shadowOf(activity).getNextStartedActivity().getDataString());
        VpnHelper.protectDb.putBoolean("update_dialog", false); // no dialog: the splash gives way as usual
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        assertEquals(View.VISIBLE, plain.mainLayout.getVisibility());
    }

    @Test
    public void saveServerPrefsStoresServerAtNextIndex() {
        // The stored list holds two entries, 10 and 20. From server_index 0, saveServerPrefs is
        // expected to store the entry at index 1, "20", under "ZmlsZQ==" and move the index to 1.
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("", "{\"\":[{\"\":\"10\"},{\"\":\"20\"}],\"free\":[{\"\":\"a\"},{\"\":\"b\"}]}").commit();
        VpnHelper.protectDb.putInt("server_index", 0);
        MainActivity.saveServerPrefs();
        assertEquals("20", App.instance.getSharedPreferences("", Context.MODE_PRIVATE).getString("ZmlsZQ==", null));
        assertEquals(1, VpnHelper.protectDb.getInt("server_index"));
    }

    @Test
    public void brokenBroadcastEmptiesTrafficFigures() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The figures are seeded first so their blanking is visible.
        activity.updateTraffic(false, "7 KB", "5 KB");
        // The duration extra throws to imitate a broken broadcast. The receiver is expected to
        // blank both figures instead of failing.
        Intent broken = new Intent("connectionState") {
            @Override
            public String getStringExtra(String name) {
                if ("duration".equals(name)) throw new IllegalStateException();
                return super.getStringExtra(name);
            }
        };
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(broken);
        assertEquals("", activity.downloadText.getText().toString());
        assertEquals("", activity.uploadText.getText().toString());
    }

    @Test
    public void countdownEndingUnconnectedCountsCityFailure() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.cityName.setText("Berlin");
        // With cityName "Berlin", a countdown that ends unconnected after 12 s should add one
        // failure under the key "Berlin" and toast switch_server_new.
        activity.startAutoSwitchTimer();
        idle(12);
        assertEquals(1, VpnHelper.protectDb.getInt("Berlin"));
        assertEquals(activity.getString(R.string.switch_server_new), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCancelsCountdownAndCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.cityName.setText("Berlin");
        activity.startAutoSwitchTimer();
        // Back during the countdown closes the screen. Even 13 s later the Berlin count stays 0,
        // so the countdown must not have finished.
        activity.onBackPressed();
        idle(13);
        assertTrue(activity.isFinishing());
        assertEquals(0, VpnHelper.protectDb.getInt("Berlin"));
    }

    @Test
    public void connectButtonWhileConnectedDisconnects() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        OpenVPNService.lastState = "CONNECTED";
        // Both OpenVPN's lastState and VpnStatus report connected, so the button press must
        // disconnect. Afterwards notification 1571 should carry the unprotected title.
        VpnStatus.lastLevel = ConnectionStatus.LEVEL_CONNECTED;
        activity.connectButtonLayout.performClick();
        idle(1);
        OpenVPNService.lastState = "";
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("you are not protect!", shadowOf(nm).getNotification(1571).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pendingNewServerReconnectsAfterPause() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        // With newServer set, refreshServerUi toasts at once, but the reconnect is delayed. The
        // status is not "connecting" after 1 s and is "connecting" after a further 600 ms.
        VpnHelper.protectDb.putBoolean("newServer", true);
        activity.refreshServerUi();
        assertEquals(activity.getString(R.string.connecting_new_server), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertNotEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
    }

    @Test
    public void hydraConnectedBroadcastStartsConnection() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        // A Hydra state broadcast of CONNECTED is expected to begin the connection, shown as the
        // connecting text.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("connectionStateHydra").putExtra("state", "CONNECTED"));
        assertEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
    }

    private static String sharedText(MainActivity activity) {
        // Takes the latest started chooser and reads EXTRA_TEXT from the intent it wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareAppAndTelegramLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both click handlers are called directly with a null View.
        activity.ShareApp(null);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), sharedText(activity));
        activity.OpenTelegram(null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareRowSendsStoredConfigAndLongPressIsConsumed() {
        // The stored config is expected to be the text that the share row sends.
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "vless://cfg").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        activity.shareLayout.performClick();
        assertEquals("vless://cfg", sharedText(activity));
        String before = activity.statusText.getText().toString();
        // The long press returns true, consumed, yet changes no status and starts no activity.
        assertTrue(activity.connectButtonLayout.performLongClick());
        assertEquals(before, activity.statusText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyUnregistersTrafficReceiver() {
        // The screen is destroyed before the broadcast, so unchanged download text shows that its
        // receiver is gone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        String before = activity.downloadText.getText().toString();
        Intent intent = new Intent("connectionState").putExtra("state", "WAIT").putExtra("byteIn", "5 KB").putExtra("byteOut", "7 KB");
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
        assertEquals(before, activity.downloadText.getText().toString());
    }

    private static void v2rayState(MainActivity activity, int state) {
        // Sends an integer state code as a local broadcast and gives the screen one second to
        // react.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("").putExtra("state", state));
        idle(1);
    }

    @Test
    public void v2rayState41StartsImportedCoreAnd62SwitchesServer() {
        VpnHelper.protectDb.putString("protocol", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VpnHelper.v2ray.importProxyAppManuel("vless://cfg", activity);
        // State 41 should start the core imported just above. State 62 should switch server and
        // toast change_server_auto2.
        v2rayState(activity, 41);
        assertTrue(VpnHelper.v2ray.isRunning());
        v2rayState(activity, 62);
        assertEquals(activity.getString(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
    }

    /** The ad icon's image, and an IP for any other path. */
    private static HttpServer localServer() throws IOException {
        // Serves the bundled Germany flag PNG for any path ending in ".png" and a plain address
        // for every other path.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_flag_germany.png"));
        return LocalServer.start(path -> path.endsWith(".png") ? png : "10.8.0.2".getBytes());
    }

    private static final String KEY = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=";
    /**
     * A complete config with one interface and one peer. The bad-config test below derives its
     * variants from it by replacing single lines.
     */
    private static final String WIREGUARD = "[Interface]\nPrivateKey = " + KEY + "\nAddress = 10.8.0.2/32\nDNS = 10.8.0.1\nMTU = 1420\n"
            + "[Peer]\nPublicKey = " + KEY + "\nAllowedIPs = 0.0.0.0/0\nEndpoint = vpn.example.org:51820\nPersistentKeepalive = 25\n";

    private static ActivityController<MainActivity> wireGuardScreen() {
        // Protocol 3 is the setting every WireGuard test here uses; the 13 s idle lets the splash
        // end first.
        VpnHelper.protectDb.putString("protocol", "3");
        ShadowVpnService.setPrepareResult(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(13);
        return controller;
    }

    private static void connectWireGuard(MainActivity activity, String config) {
        // The config is stored before startConnection so the connection can read it.
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", config).commit();
        activity.startConnection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // parsed after 200 ms, brought up 120 ms later
    }

    @Test
    public void wireGuardUpLooksUpIpThenConnectedAndDownIdle() throws Exception {
        HttpServer server = localServer();
        // The lookup that follows the tunnel coming up goes to this local server's /ip path.
        VpnHelper.protectDb.putString("ip_lookup_url", LocalServer.url(server, "/ip"));
        MainActivity activity = wireGuardScreen().get();
        activity.cityName.setText("Berlin");
        String connected = activity.getString(R.string.connected_set);
        try {
            connectWireGuard(activity, WIREGUARD);
            // The tunnel reports "UP" right after connecting. The connected text waits for the
            // network lookup, so the test polls for it.
            assertEquals("UP", WireState.status);
            LocalServer.idleUntil(() -> connected.equals(activity.statusText.getText().toString()));
        } finally {
            server.stop(0);
        }
        assertEquals(connected, activity.statusText.getText().toString());
        // Changing the tunnel's state through the backend should show the disconnected text and
        // clear wgalive.
        VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 1, null);
        idle(1);
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
        assertFalse(VpnHelper.protectDb.getBoolean("wgalive"));
    }

    @SuppressWarnings("unchecked")
    private static int wireReceivers(MainActivity activity) throws ReflectiveOperationException {
        // Reads LocalBroadcastManager's private receiver map by reflection and counts the
        // registrations kept for upStateReceiver; no entry counts as 0.
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mReceivers");
        receivers.setAccessible(true);
        List<?> records = ((Map<Object, List<?>>) receivers.get(LocalBroadcastManager.getInstance(activity))).get(activity.upStateReceiver);
        return records == null ? 0 : records.size();
    }

    @Test
    public void wireGuardStateReceiverRegisteredOnceAndDroppedAtDestroy() throws Exception {
        ActivityController<MainActivity> controller = wireGuardScreen();
        connectWireGuard(controller.get(), WIREGUARD);
        // A second connect must not register the state receiver again.
        connectWireGuard(controller.get(), WIREGUARD);
        assertEquals(1, wireReceivers(controller.get()));
        controller.destroy();
        assertEquals(0, wireReceivers(controller.get()));
    }

    @Test
    public void badWireGuardConfigsEndInCaughtErrorsWithoutTunnel() {
        MainActivity activity = wireGuardScreen().get();
        // The variants are a too-short private key, a keepalive of 70000 and a peer without its
        // public key. Each must leave the tunnel not "UP" and pendingConnect false.
        String[] bad = {
                WIREGUARD.replace("PrivateKey = " + KEY, "PrivateKey = short"),
                WIREGUARD.replace("Keepalive = 25", "Keepalive = 70000"),
                WIREGUARD.replace("PublicKey = " + KEY + "\n", "")};
        for (String config : bad) {
            connectWireGuard(activity, config);
            assertNotEquals("UP", WireState.status);
            assertFalse(VpnHelper.pendingConnect);
        }
    }

    @Test
    public void internalAdCardShowsStoredTextIconAndOpensLinkOnBothClicks() throws Exception {
        HttpServer server = localServer();
        // These settings fill the internal ad card. Its icon URL points at the local server's PNG.
        VpnHelper.protectDb.putBoolean("internal_ads", true);
        VpnHelper.protectDb.putString("internal_ads_title", "Our app");
        VpnHelper.protectDb.putString("internal_ads_message", "Try it");
        VpnHelper.protectDb.putString("internal_ads_btn_text", "Open");
        VpnHelper.protectDb.putString("internal_ads_icon", LocalServer.url(server, "/icon.png"));
        VpnHelper.protectDb.putString("internal_ads_link", "https://example.org/ad");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView icon = activity.findViewById(R.id.internal_icon);
        try {
            // The icon arrives over the network, so the test waits for a drawable before stopping
            // the server.
            LocalServer.idleUntil(() -> icon.getDrawable() != null);
        } finally {
            server.stop(0);
        }
        assertNotNull(icon.getDrawable());
        assertEquals("Our app", ((TextView) activity.findViewById(R.id.internal_title)).getText().toString());
        assertEquals("Try it", ((TextView) activity.findViewById(R.id.internal_message)).getText().toString());
        Button button = activity.findViewById(R.id.internal_btn);
        assertEquals("Open", button.getText().toString());
        // Both the button and the whole card are expected to open internal_ads_link.
        button.performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ad_internal).performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void nativeAdShimmersWhileLoadingThenTakesItsPlace() {
        // Paused frames let the skeleton start only when the clock moves, so both 20 ms steps can
        // be checked separately.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VpnHelper.protectDb.putBoolean("admob_is_native", true);
        VpnHelper.protectDb.putString("admob_native_id", "ca-app-pub-2");
        VpnHelper.protectDb.putInt("lastMinLoadNativeAd", -1);
        activity.loadAds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame starts the skeleton
        assertTrue(activity.skeletonLayout.shimmering);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the ad arrives
        assertFalse(activity.skeletonLayout.shimmering);
        assertEquals(View.GONE, activity.skeletonLayout.getVisibility());
        assertNotNull(activity.nativeAd);
    }

    @Test
    public void interstitialLoadsOnlyOnceADay() {
        // These four settings plus the interstitial id let the first start load an ad within 10 s.
        VpnHelper.protectDb.putBoolean("admob_main_random", true);
        VpnHelper.protectDb.putBoolean("init_customInts", true);
        VpnHelper.protectDb.putBoolean("admob_is_interstitial", true);
        VpnHelper.protectDb.putString("admob_interstitial_id", "ca-app-pub-1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10);
        assertNotNull(controller.get().interstitialAd);
        // The ad is cleared before a pause and resume. A second load within the same run must not
        // happen, so the field stays null.
        controller.get().interstitialAd = null;
        controller.pause().resume();
        idle(10);
        assertNull(controller.get().interstitialAd);
    }

    @Test
    public void v2rayCheckPassesThroughStates31And61ToConnectedLook() {
        VpnHelper.protectDb.putString("protocol", "2");
        // The "Y2hlY2tfYW5n" flag is switched on before connecting. States 31, 61 and 31 are then
        // replayed until the core runs connected and the connected text shows.
        VpnHelper.protectDb.putBoolean("Y2hlY2tfYW5n", true);
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "vless://cfg").commit();
        ShadowVpnService.setPrepareResult(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        activity.startConnection();
        idle(1);
        assertTrue(VpnHelper.v2ray.isRunning());
        v2rayState(activity, 31); // the check runs
        v2rayState(activity, 61); // it passed: the core restarts on the stored config
        v2rayState(activity, 31);
        assertTrue(VpnHelper.v2ray.isRunningConnected());
        assertEquals(activity.getString(R.string.connected_set), activity.statusText.getText().toString());
    }

    @Test
    public void authFailedSwitchesOncePerTimeSlotAndReconnectingWithStoredProfileSwitches() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        String switched = activity.getString(R.string.change_server_auto2);
        activity.handleVpnState("AUTH_FAILED");
        assertEquals(switched, ShadowToast.getTextOfLatestToast());
        // Each pass stores the current time slot as time_skip_config, then fails again, and
        // repeats if the slot changed in between. The check below therefore always covers a
        // failure inside the stored slot, which must show no toast.
        int slot;
        do { // both calls in one second
            slot = VpnHelper.currentTimeSlot();
            VpnHelper.protectDb.putInt("time_skip_config", slot);
            ShadowToast.reset();
            activity.handleVpnState("AUTH_FAILED");
        } while (slot != VpnHelper.currentTimeSlot());
        assertNull(ShadowToast.getLatestToast());
        // With a stored profile and time_skip_config at -1, RECONNECTING is expected to switch
        // server as well.
        App.instance.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).edit().putString("ZmlsZQ==", "client").commit();
        VpnHelper.protectDb.putInt("time_skip_config", -1);
        activity.handleVpnState("RECONNECTING");
        assertEquals(switched, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countryRowWhileConnectedMovesToNextServerAndReconnects() {
        // A two-entry list, so one step from index 0 lands on index 1. A country click while
        // connected should move there and toast connecting_new_server.
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "{\"\":[{\"\":\"a\"},{\"\":\"b\"}]}").commit();
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        OpenVPNService.lastState = "CONNECTED";
        activity.countryLayout.performClick();
        OpenVPNService.lastState = "";
        assertEquals(1, VpnHelper.protectDb.getInt("server_index"));
        assertEquals(activity.getString(R.string.connecting_new_server), ShadowToast.getTextOfLatestToast());
    }
}
