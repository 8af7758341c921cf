/*
 * Sets the shared connectifyChecked flag, then asks AppSettings.proxy to run checkConnectify with
 * the application instance.
 */
package de.telsalia.free.activity;

import common.AppSettings;

import de.gallafen.free.App;

public final class DelayedConnect implements Runnable {
    @Override
    public final void run() {
        AppSettings.connectifyChecked = true;
        AppSettings.proxy.checkConnectify(App.instance);
    }
}
