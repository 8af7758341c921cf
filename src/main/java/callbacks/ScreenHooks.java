package callbacks;

import android.app.Activity;

/** Screen hooks run after the views are bound and after the listeners are wired; the code gives them no work. */
public final class ScreenHooks {
    public static void afterViewsBound(Activity activity) {
    }

    public static void afterListenersWired() {
    }
}
