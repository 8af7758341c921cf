/*
 * Builds the launcher screen under Robolectric, lets its main looper run 13 seconds of simulated
 * time, clicks the connect button, then prints the status view and city name without asserting
 * anything.
 */
package de.gallafen.free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import de.gallafen.free.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher under Robolectric, presses connect and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the fake clock first lets delayed start-up messages run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(13));
        activity.findViewById(R.id.layout_connect_btn_sec).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("status: " + ((TextView) activity.findViewById(R.id.centerImage)).getText());
        System.out.println("city: " + activity.cityName.getText());
    }
}
