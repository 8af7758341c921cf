/*
 * Robolectric tests that drive MainActivity through its public fields and methods and check what
 * it leaves behind: statics on AppSettings, OpenVPNService and WireguardService, started or
 * stopped intents, toasts, dialogs and view text. Most tests call start(protocol), which seeds
 * ProtectDb and the preference file behind net() before building the activity. Because the main
 * looper is paused, nothing posted with a delay runs until a test calls idle(), so tests advance
 * the clock in measured steps and assert between them. resetStatics runs before and after every
 * test, since the statics it touches are shared by all tests in the process.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.v2ray.ang.V2rayProxy;
import common.AppSettings;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;
import servers.ServerSelector;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class TelsaliaMainActivityTest {
    /**
     * Puts each static back to its starting value so no test sees a proxy, state or config left by
     * another.
     */
    @Before
    @After // plain statics outlive the test: leave them clean for the next class too
    public void resetStatics() {
        // A fresh V2rayProxy, so isRunning() starts false whatever an earlier test started.
        AppSettings.proxy = new V2rayProxy();
        AppSettings.connectifyChecked = false;
        AppSettings.v2rayStarted = false;
        OpenVPNService.lastState = "";
        OpenVPNService.vpnConfig = null;
        WireguardService.isRunning = false;
        // Paused Choreographer frames fire only as idle() advances the clock, which the shimmer
        // test uses to see the skeleton start on a frame.
        ShadowChoreographer.setPaused(true);
        ShadowVpnService.setPrepareResult(null); // consent already given
    }

    /**
     * Read once when the class loads; tests write settings into it either before start() or
     * between calls on a built activity.
     */
    private static final ProtectDb db = AppSettings.db;

    /**
     * Converts to String so assertEquals compares text rather than a CharSequence type that would
     * not equal a String.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Advances the main looper's fake clock by millis and runs the messages due by then; tests
     * split waits into steps, such as 260 then 20 ms, to assert on the state in between.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Editor on the app's preference file that holds the selected server's data; callers commit()
     * so the values are written before the activity reads them.
     */
    private static SharedPreferences.Editor net() {
        return App.instance.getSharedPreferences("bmV0d29ya3M=", 0).edit();
    }

    /**
     * Launch text that the OpenVPN-style paths are expected to place in OpenVPNService.vpnConfig,
     * either unchanged or as the prefix of a longer text.
     */
    private static final String CONFIG = "client\nremote 10.0.0.1 1194\nproto udp";

    /**
     * Stores the protocol code and two servers in db, writes CONFIG, id 1 and city Aachen to the
     * preference file so the first server is current, then creates, starts and resumes the
     * activity with setup(). The tests use code 1 for OpenVPN, 2 for V2Ray and 3 for WireGuard.
     */
    private static MainActivity start(String protocol) {
        db.putString("protocol", protocol);
        // two saved servers, the first one selected
        db.putString("servers", "[{id:'1',city:'Aachen',protocol:'" + protocol
                + "'},{id:'2',city:'Berlin',image:'japan',protocol:'" + protocol + "'}]");
        // The keys are opaque names the activity reads; their values give the config text, the
        // selected id and its city.
        net().putString("ZmlsZQ==", CONFIG).putString("aWQ=", "1").putString("Y2l0eQ==", "Aachen").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void sslFieldsAreStoredOnlyWhenAllSeventeenArePresent() {
        MainActivity activity = start("4");
        net().putString("U1NM", "a@@b").commit();
        activity.connectVpn();
        assertEquals("", db.getString("YXV0aF9tb2Rl"));
        StringBuilder fields = new StringBuilder("f0");
        // Builds f0@@f1@@…@@f16, exactly seventeen fields separated by @@.
        for (int i = 1; i < 17; i++) fields.append("@@f").append(i);
        net().putString("U1NM", fields.toString()).commit();
        activity.connectVpn();
        assertEquals("f1", db.getString("YXV0aF9tb2Rl"));
        assertEquals("f16", db.getString("dGFmZmljX2N1dG9mZg=="));
        idle(300); // the tunnel starts and posts CONNECTED,
        idle(100); // which hands the launch text to OpenVPN
        assertEquals(CONFIG, OpenVPNService.vpnConfig);
    }

    /**
     * A second connectVpn while WireguardService.isRunning is true must not start the service
     * again.
     */
    @Test
    public void wireguardServiceStartedOnceWhileRunning() {
        MainActivity activity = start("3");
        activity.connectVpn();
        WireguardService.isRunning = true; // as the started service would report
        activity.connectVpn();
        WireguardService.isRunning = false;
        // getNextStartedService consumes the queue: the first call yields the one start intent and
        // the second must return null.
        assertEquals(WireguardService.class.getName(), shadowOf(App.instance).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(App.instance).getNextStartedService());
    }

    /**
     * While VpnService.prepare returns an intent, connectVpn asks for consent with request code 1
     * and leaves vpnConfig null; onActivityResult with code 1 and RESULT_OK then starts OpenVPN
     * and shows the connecting text.
     */
    @Test
    public void openVpnAsksConsentThenStartsAndShowsConnectedLook() {
        MainActivity activity = start("1");
        // Thirteen seconds gets past the start-up delay; the update-dialog test shows the main
        // layout visible after that span.
        idle(13000);
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        activity.connectVpn();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(OpenVPNService.vpnConfig);
        ShadowVpnService.setPrepareResult(null); // the user agreed
        activity.onActivityResult(1, MainActivity.RESULT_OK, null);
        assertEquals(CONFIG, OpenVPNService.vpnConfig);
        assertEquals(activity.getString(R.string.connecting), text(activity.centerText));
        // lastState is set to match the state passed in, as the running service would, and cleared
        // again after the call.
        OpenVPNService.lastState = "CONNECTED";
        activity.handleState("CONNECTED");
        OpenVPNService.lastState = "";
        assertEquals(activity.getString(R.string.connected_set), text(activity.centerText));
    }

    /**
     * When no connection arrives within 14 s of connecting, the activity stores 1 under the failed
     * city's name in db, moves to Berlin and shows the automatic-change toast.
     */
    @Test
    public void countdownEndWithoutConnectionSwitchesServer() {
        MainActivity activity = start("1");
        idle(13000);
        activity.connectVpn();
        idle(14000);
        assertEquals(1, db.getInt("Aachen"));
        assertEquals("Berlin", text(activity.cityName));
        assertEquals(activity.getString(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Leaving the screen while a WireGuard connect is in progress aborts it; the 100 ms vibration
     * is the visible sign of that path.
     */
    @Test
    public void leavingWhileConnectingAbortsWithShortVibration() {
        MainActivity activity = start("3");
        idle(13000);
        activity.connectVpn();
        activity.isVisible = false;
        activity.disconnectOnStop();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    /**
     * After selectNext, refreshServer shows the second server's city, and its image value japan
     * maps to ic_flag_japan.
     */
    @Test
    public void selectedServerShowsStoredCityAndFlag() {
        MainActivity activity = start("1");
        assertEquals("Aachen", text(activity.cityName));
        ServerSelector.selectNext();
        activity.refreshServer();
        assertEquals("Berlin", text(activity.cityName));
        assertEquals(R.drawable.ic_flag_japan, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
    }

    /**
     * connectVpn imports the stored link and starts the proxy after a delay between 260 and 280
     * ms: not running at 260 ms, running at 280 ms.
     */
    @Test
    public void v2rayImportsConfigAndStartsItLater() {
        MainActivity activity = start("2");
        net().putString("YW5n", "vmess://x").commit();
        activity.connectVpn();
        idle(260);
        assertFalse(AppSettings.proxy.isRunning());
        idle(20);
        assertTrue(AppSettings.proxy.isRunning());
    }

    /**
     * With time_skip_config at 1000, state 62 schedules a switch about two seconds later: no toast
     * after 1.9 s, then the toast and the stored id 2 after 2.1 s.
     */
    @Test
    public void v2rayFailureSwitchesServerTwoSecondsLater() {
        MainActivity activity = start("2");
        db.putInt("time_skip_config", 1000); // as a user's connect leaves it
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("connectionStateV2ray").putExtra("state", 62));
        idle(1900);
        assertNull(ShadowToast.getLatestToast());
        idle(200);
        assertEquals(activity.getString(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
        assertEquals("2", App.instance.getSharedPreferences("bmV0d29ya3M=", 0).getString("aWQ=", ""));
    }

    /**
     * Protocol 5 with a DNS value stored still hands CONFIG to OpenVPNService unchanged.
     */
    @Test
    public void otherProtocolLaunchesConfigAfterDnsLine() {
        MainActivity activity = start("5");
        net().putString("c2VydmVycw==", "8.8.8.8").commit();
        activity.connectVpn();
        assertEquals(CONFIG, OpenVPNService.vpnConfig);
    }

    /**
     * shareConfig puts CONFIG, a newline, then a line ending in the stored port, here " 1080"; a
     * following CONNECTED opens ConnectedVpnActivity within 200 ms.
     */
    @Test
    public void openVpnLaunchTextEndsWithStoredLocalPort() {
        MainActivity activity = start("1");
        db.putInt("bG9jYWxwb3J0", 1080);
        activity.shareConfig();
        assertTrue(OpenVPNService.vpnConfig.startsWith(CONFIG + "\n"));
        assertTrue(OpenVPNService.vpnConfig.endsWith(" 1080"));
        OpenVPNService.lastState = "CONNECTED";
        activity.handleState("CONNECTED");
        idle(200); // this connect opens the connected screen once
        assertEquals(ConnectedVpnActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With lastState CONNECTED on protocol 3, stopAll stops WireguardService and resets the centre
     * text to the connect label.
     */
    @Test
    public void stopAllStopsConnectedWireguard() {
        MainActivity activity = start("3");
        OpenVPNService.lastState = "CONNECTED";
        activity.stopAll();
        StringBuilder stopped = new StringBuilder();
        // Drains the stopped-service queue into one string, because stopAll may stop several
        // services and their order is not checked.
        for (Intent i; (i = shadowOf(App.instance).getNextStoppedService()) != null; ) stopped.append(i.getComponent().getClassName());
        assertTrue(stopped.toString().contains(WireguardService.class.getName()));
        assertEquals(activity.getString(R.string.connect), text(activity.centerText));
    }

    /**
     * The proxy is started directly rather than through connectVpn, so only stopAll can be what
     * stops it.
     */
    @Test
    public void stopAllStopsV2ray() {
        MainActivity activity = start("2");
        AppSettings.proxy.importProxyAppManuel("vmess://x", activity);
        AppSettings.proxy.startV2Ray(activity, true, true);
        activity.stopAll();
        assertFalse(AppSettings.proxy.isRunning());
    }

    /**
     * A null intent must not throw: both traffic fields fall back to "N/A KB/s".
     */
    @Test
    public void brokenBroadcastShowsNaTraffic() {
        MainActivity activity = start("1");
        activity.stateReceiver.onReceive(activity, null);
        assertEquals("N/A KB/s", text(activity.downloadText));
        assertEquals("N/A KB/s", text(activity.uploadText));
    }

    /**
     * DISCONNECTED posts notification 1571, whose title carries the not-protected message.
     */
    @Test
    public void disconnectedStateNotifiesNotProtected() {
        MainActivity activity = start("1");
        activity.handleState("DISCONNECTED");
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals("you are not protect!", shadowOf(shadowOf(manager).getNotification(1571)).getContentTitle());
    }

    /**
     * OpenTelegram(null) opens the rating dialog; setting the bar to 1 shows the thanks toast and
     * btn_dialog dismisses the dialog.
     */
    @Test
    public void ratingDialogThanksAndCloses() {
        MainActivity activity = start("1");
        activity.OpenTelegram(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.ratingBar.setRating(1f);
        assertEquals("Thanks for rating!", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Both sharing paths wrap a send intent in a chooser, so the text is read from EXTRA_INTENT.
     * The share row sends the stored link as it is, or, when the stored value is a db key such as
     * cfg7, the link stored under that key.
     */
    @Test
    public void shareAppAndShareRowSendText() {
        MainActivity activity = start("2");
        net().putString("YW5n", "vmess://x").commit();
        activity.ShareApp(null);
        Intent app = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), app.getStringExtra(Intent.EXTRA_TEXT));
        activity.shareLayout.performClick();
        Intent row = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("vmess://x", row.getStringExtra(Intent.EXTRA_TEXT));
        db.putString("cfg7", "vmess://y"); // a server stored by config id
        net().putString("YW5n", "cfg7").commit();
        activity.shareLayout.performClick();
        row = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("vmess://y", row.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * With internal_ads on, loadNativeAd fills the internal card from db, and both the card's
     * button and the whole card open the stored link as intent data.
     */
    @Test
    public void internalAdCardShowsStoredTextAndOpensLink() {
        MainActivity activity = start("1");
        db.putBoolean("internal_ads", true);
        db.putString("internal_ads_title", "Our app");
        db.putString("internal_ads_link", "https://example.org/ad");
        activity.loadNativeAd();
        assertEquals("Our app", text(activity.findViewById(R.id.internal_title)));
        activity.findViewById(R.id.internal_btn).performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ad_internal).performClick();
        assertEquals("https://example.org/ad", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * The first resume loads an interstitial; after the field is cleared, a pause and resume on
     * the same day loads none.
     */
    @Test
    public void interstitialLoadsOnlyOnceADay() {
        db.putBoolean("admob_main_random", true);
        db.putBoolean("init_customInts", true);
        db.putBoolean("admob_is_interstitial", true);
        db.putString("admob_interstitial_id", "ca-app-pub-1");
        db.putString("protocol", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(10);
        assertNotNull(controller.get().interstitialAd);
        controller.get().interstitialAd = null;
        controller.pause().resume();
        idle(10);
        assertNull(controller.get().interstitialAd);
    }

    /**
     * A last-update value of -1 forces a server refresh at start: within 150 ms a progress dialog
     * shows, and 5 s later it is gone.
     */
    @Test
    public void hourlyServerRefreshShowsProgressForFiveSeconds() {
        db.putInt("last_update_configs_tired", -1);
        start("1");
        idle(150);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Receiving new servers...", shadowOf((ProgressDialog) dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        idle(5000);
        assertFalse(dialog.isShowing());
    }

    /**
     * With no active network at start, the activity shows the no-connection toast and makes
     * refreshBtn visible.
     */
    @Test
    public void offlineStartToastsAndOffersRefresh() {
        ConnectivityManager cm = App.instance.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start("1");
        assertEquals("No Internet Connection! ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.refreshBtn.getVisibility());
    }

    /**
     * A stored update version of 4 with update_dialog on shows an update dialog at start; its
     * positive button opens update_link through App.instance. With the dialog off, a second
     * activity shows its main layout after 13 s.
     */
    @Test
    public void newerVersionShowsUpdateDialogOpeningLink() {
        db.putInt("app_version_update", 4);
        db.putBoolean("update_dialog", true);
        db.putString("update_link", "https://example.org/new");
        MainActivity activity = start("1");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Update now", text(update));
        update.performClick();
        idle(10);
        idle(10); // the button's message is handled on the next pass
        assertEquals("https://example.org/new", shadowOf(App.instance).getNextStartedActivity().getDataString());
        db.putBoolean("update_dialog", false); // no dialog: the splash gives way as usual
        MainActivity plain = start("1");
        idle(13000);
        assertEquals(View.VISIBLE, plain.mainLayout.getVisibility());
    }

    /**
     * Sends the V2Ray state broadcast synchronously, so the activity's receiver has run by the
     * time the call returns.
     */
    private static void v2ray(MainActivity activity, int state) {
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("connectionStateV2ray").putExtra("state", state));
    }

    /**
     * Walks the V2Ray receiver through its states. State 41 starts the proxy 90 to 110 ms later.
     * State 11 sets off a check that stores the first-run flag and keeps the connecting text until
     * 61 shows connected without vibrating. State 12 clears connectifyChecked and the connected
     * state. A 31 with v2rayStarted set clears that flag and vibrates for 200 ms.
     */
    @Test
    public void v2rayStatesStartCheckConnectAndStop() {
        MainActivity activity = start("2");
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        AppSettings.proxy.importProxyAppManuel("vmess://x", activity);
        v2ray(activity, 41); // core down, a config waits
        idle(90);
        assertFalse(AppSettings.proxy.isRunning());
        idle(20);
        assertTrue(AppSettings.proxy.isRunning());
        // Runs 100 ms in 10 ms steps so the messages each step posts get their turn before state
        // 11 is sent.
        for (int i = 0; i < 10; i++) idle(10);
        AppSettings.vibrateOnConnect = true;
        v2ray(activity, 11); // running, not yet checked: DelayedConnect checks 200 ms later
        for (int i = 0; i < 13; i++) idle(10); // 31: the first-run check stores its flag, then 31 again
        assertTrue(db.getBoolean("Y2hlY2tfYW5n"));
        assertEquals(activity.getString(R.string.connecting), text(activity.centerText));
        for (int i = 0; i < 10; i++) idle(10); // the check's 61
        assertEquals(activity.getString(R.string.connected_set), text(activity.centerText));
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
        AppSettings.connectifyChecked = true;
        v2ray(activity, 12);
        assertFalse(AppSettings.connectifyChecked || AppSettings.proxy.isRunningConnected());
        AppSettings.v2rayStarted = true; // as a first 61 leaves it; older screens' receivers must not take it
        ((android.content.BroadcastReceiver) activity.v2rayReceiver).onReceive(activity, new Intent().putExtra("state", 31));
        assertFalse(AppSettings.v2rayStarted);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    /**
     * With native ads on and lastMinLoadNativeAd at -1, loadNativeAd shows a shimmering skeleton
     * on the next frame and keeps the old ad; once the new ad arrives, the skeleton stops and
     * hides, the old ad is destroyed and a different one is held.
     */
    @Test
    public void nativeAdShimmersWhileLoadingThenReplacesPreviousAd() {
        MainActivity activity = start("1");
        db.putBoolean("admob_is_native", true);
        db.putString("admob_native_id", "ca-app-pub-2");
        db.putInt("lastMinLoadNativeAd", -1);
        boolean[] destroyed = {false};
        // This NativeAd only records destroy(), so the test can tell when the previous ad is
        // released.
        NativeAd old = new NativeAd() {
            @Override public void destroy() { destroyed[0] = true; }
        };
        activity.nativeAdHolder = old;
        activity.loadNativeAd();
        idle(20); // a frame starts the skeleton
        assertTrue(activity.skeletonLayout.shimmering);
        assertFalse(destroyed[0]);
        idle(20); // the ad arrives
        assertFalse(activity.skeletonLayout.shimmering);
        assertEquals(View.GONE, activity.skeletonLayout.getVisibility());
        assertTrue(destroyed[0] && activity.nativeAdHolder != null && activity.nativeAdHolder != old);
    }
}
