package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

/** Stand-in for Volley's entry point: hands out the app's one HTTP queue. */
public final class Volley {
    private static RequestQueue queue;

    public static synchronized RequestQueue newRequestQueue(Context context) {
        if (queue == null) queue = new RequestQueue();
        return queue;
    }
}
