package de.telsalia.free.activity;

import com.sanojpunchihewa.updatemanager.UpdateManager;

import common.AppSettings;

/** Stores the store's newer version code under "app_version_update"; the splash then shows the update dialog. */
public final class VersionCheckListener implements UpdateManager.VersionListener {
    @Override
    public void onVersionChecked(boolean updateAvailable, int versionCode) {
        if (updateAvailable) {
            AppSettings.db.putInt("app_version_update", versionCode);
        }
    }
}
