package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the task library's executors: MAIN_THREAD runs tasks on the main looper. */
public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new HandlerExecutor(Looper.getMainLooper());

    /** Runs tasks on the given looper. */
    private static final class HandlerExecutor implements Executor {
        private final Handler handler;

        HandlerExecutor(Looper looper) {
            handler = new Handler(looper);
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }
}
