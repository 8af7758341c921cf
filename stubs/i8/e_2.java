package i8;

import android.os.Looper;

import com.google.android.gms.internal.ads.hm2;

/** Stand-in for the task library's executors: a = the main thread. */
public final class e_2 {
    public static final hm2 a = new hm2(Looper.getMainLooper());
}
