/*
 * Robolectric tests for ConnectedVpnActivity. Each test opens the screen through setup() and
 * drives it by clicks, ratings, back presses or stored settings. It then advances the main
 * looper's fake clock so the screen's delayed work runs. Settings go into AppSettings.db before
 * the screen opens because they are expected to take effect at startup. Frame callbacks are paused
 * before each test. The statics these tests change, OpenVPNService.lastState and
 * AdManager.loading, are reset after each test so they do not carry into the next one.
 */
package de.gallafen.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sun.net.httpserver.HttpServer;
import common.AppSettings;
import de.blinkt.openvpn.core.OpenVPNService;
import de.telsalia.free.activity.ConnectedVpnActivity;
import settings.AdManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectedVpnActivityTest {
    @Before
    public void pausePulse() {
        // With the Choreographer paused, frame callbacks run only as the looper clock is advanced
        // by idle, which keeps the timing checks below exact.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void reset() {
        OpenVPNService.lastState = "";
        AdManager.loading = false;
    }

    /**
     * Advances the main looper's fake clock by ms and runs each task that has come due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ConnectedVpnActivity open() {
        return Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void connectedShowsLookedUpIpPingAndServerFlag() throws Exception {
        // Every path returns a JSON body, which IpLookupListener reduces to its "ip" field.
        HttpServer server = LocalServer.start(path -> "{\"ip\":\"10.9.8.7\"}".getBytes());
        try {
            AppSettings.db.putString("ip_lookup_url", LocalServer.url(server, "/"));
            AppSettings.db.putString("protocol", "1");
            OpenVPNService.lastState = "CONNECTED";
            App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", "canada").commit();
            ConnectedVpnActivity activity = open();
            // The request finishes off the main thread, so the test waits for the text instead of
            // idling a fixed time.
            LocalServer.idleUntil(() -> "10.9.8.7".contentEquals(activity.ipText.getText()));
            assertEquals("10.9.8.7", activity.ipText.getText().toString());
            assertEquals(android.view.View.GONE, activity.ipProgress.getVisibility());
            // The ping is expected as digits followed by " ms", for example "42 ms".
            assertTrue(activity.pingText.getText().toString().matches("\\d+ ms"));
            assertEquals(R.drawable.ic_flag_canada, shadowOf(activity.countryImage.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedIpLookupKeepsProgress() throws Exception {
        ConnectedVpnActivity activity = open();
        // The real sleep gives the request thread time to finish before idle delivers its outcome.
        // Without a lookup answer, the progress must stay visible.
        Thread.sleep(300);
        idle(1000);
        assertEquals(android.view.View.VISIBLE, activity.ipProgress.getVisibility());
    }

    @Test
    public void lowRatingThanksHighRatingAsksForReview() {
        ConnectedVpnActivity activity = open();
        // A 2-star rating is expected to thank the user and leave complet_rate false, while 4
        // stars sets complet_rate.
        activity.rateBar.setRating(2f);
        assertEquals("Thanks for rating!", toast());
        assertFalse(AppSettings.db.getBoolean("complet_rate"));
        activity.rateBar.setRating(4f);
        assertTrue(AppSettings.db.getBoolean("complet_rate"));
    }

    @Test
    public void rateDialogButtonOpensStorePage() {
        AppSettings.db.putBoolean("rate_dialog", true);
        AppSettings.db.putString("rate_dialog_button", "Rate");
        ConnectedVpnActivity activity = open();
        // With rate_dialog on and complet_rate not yet set, opening the screen shows the dialog.
        // Its positive button should mark the app as rated and start a page whose data contains
        // the package name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(1000);
        assertTrue(AppSettings.db.getBoolean("complet_rate"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains(activity.getPackageName()));
    }

    @Test
    public void noRateDialogOnceRated() {
        AppSettings.db.putBoolean("rate_dialog", true);
        AppSettings.db.putBoolean("complet_rate", true);
        open();
        // An earlier rating suppresses the dialog even though rate_dialog is on.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void speedUpRowClosesScreen() {
        ConnectedVpnActivity activity = open();
        // The row is expected to give the same toast and finishing as
        // SpeedUpDialogListener.speedUp.
        activity.findViewById(R.id.speedup_ll).performClick();
        assertEquals("Choose a less busy server for more speed", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAfterThreeConnectsOffersSpeedUp() {
        // With speed_up_dialog on and reward_count at 3, closing offers the speed-up dialog
        // instead of leaving, and resets reward_count to 0. The screen is then still open a second
        // later.
        AppSettings.db.putBoolean("speed_up_dialog", true);
        AppSettings.db.putInt("reward_count", 3);
        ConnectedVpnActivity activity = open();
        activity.closeImage.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Speed up now", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("no thanks", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(0, AppSettings.db.getInt("reward_count"));
        idle(1000);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitControlAndBackCloseAfter100ms() {
        // Way 0 uses the close image and way 1 the back button. Both must still be open after 99
        // ms and finishing at 100 ms.
        for (int way = 0; way < 2; way++) {
            ConnectedVpnActivity activity = open();
            if (way == 0) activity.closeImage.performClick();
            else activity.onBackPressed();
            // 1 ms steps: after one long idle the paused frames were seen to hold the delayed close back
            for (int ms = 0; ms < 99; ms++) idle(1);
            assertFalse(activity.isFinishing());
            idle(1);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backWhileAdLoadsAsksToWait() {
        ConnectedVpnActivity activity = open();
        // The static loading flag turns back into a wait toast instead of a close.
        AdManager.loading = true;
        activity.onBackPressed();
        idle(1000);
        assertEquals("Please Wait ...", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void interstitialShownOncePerLoadValue() {
        AppSettings.db.putBoolean("admobset_connect_acitivity", true);
        AppSettings.db.putString("admob_interstitial_id", "inter");
        // A stored currentSecLoad2 one above the current load value makes the first open load and
        // show the interstitial, with loading cleared afterwards. After the second open the shared
        // AdManager is expected to hold no interstitial.
        AppSettings.db.putInt("currentSecLoad2", AppSettings.getCurrentSecLoad() + 1);
        open();
        assertNotNull(AppSettings.adManager.interstitial);
        assertFalse(AdManager.loading);
        open();
        idle(1000);
        assertNull(AppSettings.adManager.interstitial);
    }

    @Test
    public void nativeAdReplacesSkeletonAndDiesWithScreen() {
        AppSettings.db.putString("admob_native_id", "native");
        AppSettings.db.putBoolean("admob_is_native", true);
        ActivityController<ConnectedVpnActivity> controller = Robolectric.buildActivity(ConnectedVpnActivity.class).setup();
        ConnectedVpnActivity activity = controller.get();
        // 100 ms in, the skeleton shimmers while the native ad loads. After a further second the
        // ad is held and the skeleton is gone.
        idle(100);
        assertTrue(activity.skeletonLayout.shimmering);
        idle(1000);
        assertEquals(android.view.View.GONE, activity.skeletonLayout.getVisibility());
        assertNotNull(activity.nativeAdHolder);
        boolean[] destroyed = {false};
        // Swaps in a NativeAd whose destroy only records the call, so destroying the controller
        // shows that the screen destroys the ad it holds.
        activity.nativeAdHolder = new NativeAd() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        // The pulse animator is kept before destroy so it can be checked afterwards.
        android.animation.AnimatorSet pulse = activity.pulseSet;
        controller.destroy();
        assertTrue(destroyed[0]);
        assertFalse(pulse.isStarted()); // the pulse stops with the screen
    }

    @Test
    public void keyWithoutDataFileIsEmpty() {
        // resolveInfo(1) is expected to give an empty string when its key has no data file.
        assertEquals("", AppSettings.connectedActivity.resolveInfo(1));
    }
}
