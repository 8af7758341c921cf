package com.bumptech.glide;

import android.app.Activity;

/** Stand-in for the image loader's entry point: Glide.with(activity).load(url).into(imageView). */
public final class Glide {
    public static o_2 with(Activity activity) {
        return b_2.b(activity).h.c(activity);
    }
}
