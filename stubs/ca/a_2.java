package ca;

import android.content.Context;

/** Stand-in for the review service factory. */
public final class a_2 {
    public static f8.e_2 f(Context context) {
        return new f8.e_2(context);
    }
}
