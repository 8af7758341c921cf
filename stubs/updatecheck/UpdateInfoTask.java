package updatecheck;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the app-store update-info task; its result is the store's answer. */
public final class UpdateInfoTask {
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public final AppUpdateInfo result;

    public UpdateInfoTask(AppUpdateInfo result) {
        this.result = result;
    }

    /** Completes the task and runs the listeners added so far. */
    public void finish() {
        complete = true;
        List<ExecutorListener> pending = new ArrayList<>(listeners.list);
        listeners.list.clear();
        for (ExecutorListener l : pending) l.run(this);
    }

    public static final class Listeners {
        final List<ExecutorListener> list = new ArrayList<>();

        public void add(ExecutorListener listener) {
            list.add(listener);
        }
    }
}
