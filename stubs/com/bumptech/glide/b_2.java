package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the image loader's shared instance; h hands out request managers. */
public final class b_2 {
    private static b_2 instance;
    public final Retriever h = new Retriever();

    public static synchronized b_2 b(Context context) {
        if (instance == null) instance = new b_2();
        return instance;
    }

    public final class Retriever {
        public o_2 c(Context context) {
            return new o_2(b_2.this, context);
        }
    }
}
