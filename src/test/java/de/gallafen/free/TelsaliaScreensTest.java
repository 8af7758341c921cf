/*
 * Robolectric tests of two screens: MainActivity shows its splash at once and, after the main
 * looper's clock moves on, the typed intro text and the main layout; ConnectedVpnActivity's texts
 * and flag image are checked right after setup; and one AppSettings lookup is checked on its own.
 */
package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import common.AppSettings;
import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelsaliaScreensTest {
    @Test
    public void telsaliaStartTypesSplashThenShowsMainLayout() {
        // setup() takes the activity through create, start, resume and visible, so its views and
        // any posts it makes on start already exist.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        // Idling the main looper for 13 simulated seconds runs every delayed post due in that
        // span, and the two checks below rely on those posts having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(activity.getString(R.string.fast_unlimited_safe), activity.typeWriter.getText().toString());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
        screen.destroy();
    }

    @Test
    public void connectedScreenWhenNotConnectedSaysNotProtected() {
        // the screen's pulse restarts itself forever: frames run only as the clock moves
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ConnectedVpnActivity activity = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        assertEquals("You are not protect", ((TextView) activity.findViewById(R.id.connection_state)).getText().toString());
        // The expected ping text is the four-letter string "null", not an empty one.
        assertEquals("null", activity.pingText.getText().toString());
        assertEquals(View.GONE, activity.countryImage.getVisibility());
    }

    @Test
    public void connectedScreenKeysPassHiddenTextThrough() {
        assertEquals("", AppSettings.connectedActivity.resolveInfo(2));
    }
}
