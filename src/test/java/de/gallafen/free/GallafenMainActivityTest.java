package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GallafenMainActivityTest {
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startShowsSplashThenMainLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        idle(13);
        assertEquals(View.GONE, activity.splashLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }

    @Test
    public void unknownCountryShowsGermanFlag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.ic_flag_germany, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void trafficFiguresFromBroadcast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = new Intent("connectionState").putExtra("state", "WAIT").putExtra("byteIn", "5 KB").putExtra("byteOut", "7 KB");
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
        assertEquals("5 KB", activity.downloadText.getText().toString());
        assertEquals("7 KB", activity.uploadText.getText().toString());
    }

    @Test
    public void refusedConsentShowsToast() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onActivityResult(1, 0, null);
        assertEquals("Permission Deny !! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openVpnConnectedBroadcastShowsConnectedLook() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        OpenVPNService.U = "CONNECTED";
        VpnHelper.pendingConnect = true;
        activity.handleVpnState("CONNECTED");
        assertEquals(activity.getString(R.string.connected_set), activity.statusText.getText().toString());
        idle(1);
        assertEquals("de.telsalia.free.activity.ConnectedVpnActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        OpenVPNService.U = "";
    }

    @Test
    public void offlineStartShowsToastAndRefreshTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) App.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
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
        shadowOf(App.instance.getPackageManager()).getInternalMutablePackageInfo(App.instance.getPackageName()).versionCode = 3;
        VpnHelper.protectDb.putInt("app_version_update", 4);
        VpnHelper.protectDb.putBoolean("update_dialog", true);
        VpnHelper.protectDb.putString("update_link", "https://example.org/new");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1);
        assertEquals("https://example.org/new", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void saveServerPrefsStoresServerAtNextIndex() {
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
        activity.updateTraffic(false, "7 KB", "5 KB");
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
        OpenVPNService.U = "CONNECTED";
        g4.c_2.d = g4.a_2.LEVEL_CONNECTED;
        activity.connectButtonLayout.performClick();
        idle(1);
        OpenVPNService.U = "";
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("you are not protect!", shadowOf(nm).getNotification(1571).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void pendingNewServerReconnectsAfterPause() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        VpnHelper.protectDb.putBoolean("newServer", true);
        activity.refreshServerUi();
        assertEquals(activity.getString(R.string.connecting_new_server), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertEquals(activity.getString(R.string.disconnected), activity.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
    }

    @Test
    public void hydraConnectedBroadcastStartsConnection() {
        VpnHelper.protectDb.putString("protocol", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("connectionStateHydra").putExtra("state", "CONNECTED"));
        assertEquals(activity.getString(R.string.connecting), activity.statusText.getText().toString());
    }

    private static String sharedText(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareAppAndTelegramLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.ShareApp(null);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), sharedText(activity));
        activity.OpenTelegram(null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void shareRowSendsStoredConfigAndLongPressIsConsumed() {
        App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "vless://cfg").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(13);
        activity.shareLayout.performClick();
        assertEquals("vless://cfg", sharedText(activity));
        String before = activity.statusText.getText().toString();
        assertTrue(activity.connectButtonLayout.performLongClick());
        assertEquals(before, activity.statusText.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void destroyUnregistersTrafficReceiver() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        String before = activity.downloadText.getText().toString();
        Intent intent = new Intent("connectionState").putExtra("state", "WAIT").putExtra("byteIn", "5 KB").putExtra("byteOut", "7 KB");
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(intent);
        assertEquals(before, activity.downloadText.getText().toString());
    }

    private static void v2rayState(MainActivity activity, int state) {
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("").putExtra("state", state));
        idle(1);
    }

    @Test
    public void v2rayState41StartsImportedCoreAnd62SwitchesServer() {
        VpnHelper.protectDb.putString("protocol", "2");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VpnHelper.v2ray.importProxyAppManuel("vless://cfg", activity);
        v2rayState(activity, 41);
        assertTrue(VpnHelper.v2ray.isRunning());
        v2rayState(activity, 62);
        assertEquals(activity.getString(R.string.change_server_auto2), ShadowToast.getTextOfLatestToast());
        VpnHelper.v2ray.startV2Ray(activity, true, true);
    }
}
