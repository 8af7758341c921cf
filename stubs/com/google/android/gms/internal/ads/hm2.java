package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the services' main-thread executor: runs tasks on the given looper. */
public final class hm2 implements Executor {
    private final Handler handler;

    public hm2(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
