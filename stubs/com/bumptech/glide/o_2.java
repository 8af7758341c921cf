package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the image loader's request manager of one screen. */
public final class o_2 {
    public final b_2 a;
    public final Context b;

    public o_2(b_2 loader, Context context) {
        a = loader;
        b = context;
    }

    public n_2<Drawable> load(String url) {
        return new n_2<>(a, this, Drawable.class, b).v(url);
    }
}
