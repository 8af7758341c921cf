package com.sanojpunchihewa.updatemanager;

/** Stand-in: hands the update check's answer to the app's version listener. */
public final class a_2 implements i8.h_2.Listener {
    public final UpdateManager.VersionListener listener;

    public a_2(UpdateManager.VersionListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(i8.n_2 task) {
        listener.a(task.availability == 2, task.availableVersionCode);
    }
}
