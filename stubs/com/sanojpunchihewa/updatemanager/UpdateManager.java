package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

/** Stand-in for the in-app update manager; the app-store stand-in has no newer build, so its check answers "no update". */
public final class UpdateManager {
    public static UpdateManager o;
    /** Update mode: 0 = flexible, 1 = immediate. */
    public int b;
    public final i8.n_2 f;

    public UpdateManager(Activity activity) {
        f = new i8.n_2(1, 0);
    }

    /** Told whether the store has an update and its version code. */
    public interface VersionListener {
        void a(boolean updateAvailable, int versionCode);
    }
}
