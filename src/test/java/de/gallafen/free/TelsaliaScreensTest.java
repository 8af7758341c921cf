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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.splashLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(activity.getString(R.string.fast_unlimited_safe), activity.typeWriter.getText().toString());
        assertEquals(View.VISIBLE, activity.mainLayout.getVisibility());
    }

    @Test
    public void sslFieldsAreStoredOnlyWhenAllSeventeenArePresent() {
        AppSettings.db.putString("protocol", "4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("U1NM", "a@@b").commit();
        activity.connectVpn();
        assertEquals("", AppSettings.db.getString("YXV0aF9tb2Rl"));
        StringBuilder fields = new StringBuilder("f0");
        for (int i = 1; i < 17; i++) fields.append("@@f").append(i);
        activity.getSharedPreferences("bmV0d29ya3M=", 0).edit().putString("U1NM", fields.toString()).commit();
        activity.connectVpn();
        assertEquals("f1", AppSettings.db.getString("YXV0aF9tb2Rl"));
        assertEquals("f16", AppSettings.db.getString("dGFmZmljX2N1dG9mZg=="));
    }

    @Test
    public void connectedScreenWhenNotConnectedSaysNotProtected() {
        ConnectedVpnActivity activity = Robolectric.buildActivity(ConnectedVpnActivity.class).setup().get();
        assertEquals("You are not protect", ((TextView) activity.findViewById(R.id.connection_state)).getText().toString());
        assertEquals("null", activity.pingText.getText().toString());
        assertEquals(View.GONE, activity.countryImage.getVisibility());
    }

    @Test
    public void connectedScreenKeysPassHiddenTextThrough() {
        assertEquals("", AppSettings.connectedActivity.resolveInfo(2));
    }
}
