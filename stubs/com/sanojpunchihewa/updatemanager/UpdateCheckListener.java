package com.sanojpunchihewa.updatemanager;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/** Stand-in: the update manager's own check listener; the app-store stand-in has no update flow to start. */
public final class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateManager manager;

    public UpdateCheckListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == 2) {
            Log.d("InAppUpdateManager", "Update available: " + info.availableVersionCode() + " (mode " + manager.mode + ")");
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
