package com.google.android.play.core.appupdate;

/** Stand-in for the app-store update info: the store's answer (availability 1 = no update, 2 = update). */
public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int availableVersionCode;

    public AppUpdateInfo(int updateAvailability, int availableVersionCode) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int availableVersionCode() {
        return availableVersionCode;
    }
}
