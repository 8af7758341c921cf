package com.sanojpunchihewa.updatemanager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/** Stand-in: hands the update check's answer to the app's version listener. */
public final class VersionCodeListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateManager.VersionListener listener;

    public VersionCodeListener(UpdateManager.VersionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        listener.onVersionChecked(info.updateAvailability() == 2, info.availableVersionCode());
    }
}
