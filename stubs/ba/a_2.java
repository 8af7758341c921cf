package ba;

import android.util.Log;

import com.sanojpunchihewa.updatemanager.UpdateManager;

/** Stand-in: the update manager's own check listener; the app-store stand-in has no update flow to start. */
public final class a_2 implements i8.h_2.Listener {
    public final UpdateManager manager;

    public a_2(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(i8.n_2 task) {
        if (task.availability == 2) {
            Log.d("InAppUpdateManager", "Update available: " + task.availableVersionCode + " (mode " + manager.b + ")");
        } else {
            Log.d("InAppUpdateManager", "No Update available");
        }
    }
}
