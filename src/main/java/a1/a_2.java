package a1;

import android.app.Activity;

/** Screen hooks run after the views are bound (e) and after the listeners are wired (c); the code gives them no work. */
public final class a_2 {
    public static void e(Activity activity) {
    }

    public static void c() {
    }
}
