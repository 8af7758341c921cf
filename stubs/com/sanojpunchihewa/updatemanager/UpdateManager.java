package com.sanojpunchihewa.updatemanager;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import updatecheck.UpdateInfoTask;

/** Stand-in for the in-app update manager; the app-store stand-in has no newer build, so its check answers "no update". */
public final class UpdateManager {
    public static UpdateManager instance;
    /** Update mode: 0 = flexible, 1 = immediate. */
    public int mode;
    public final UpdateInfoTask appUpdateInfoTask;

    public UpdateManager(Activity activity) {
        appUpdateInfoTask = new UpdateInfoTask(new AppUpdateInfo(1, 0));
    }

    /** Told whether the store has an update and its version code. */
    public interface VersionListener {
        void onVersionChecked(boolean updateAvailable, int versionCode);
    }
}
