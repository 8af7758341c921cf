package updatecheck;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.concurrent.Executor;

/** Stand-in for a task success listener bound to the executor it runs on. */
public final class ExecutorListener {
    public final Executor executor;
    public final OnSuccessListener<AppUpdateInfo> listener;

    public ExecutorListener(Executor executor, OnSuccessListener<AppUpdateInfo> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void run(final UpdateInfoTask task) {
        executor.execute(() -> listener.onSuccess(task.result));
    }
}
