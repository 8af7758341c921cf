package de.gallafen.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import common.AppSettings;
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

    private static MainActivity start(String protocol) {
        AppSettings.db.putString("protocol", protocol);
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
    }
}
