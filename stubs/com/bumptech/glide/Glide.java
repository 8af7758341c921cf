package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

/** Stand-in for the image loader's entry point and shared instance: Glide.with(activity).load(url).into(imageView). */
public final class Glide {
    private static Glide instance;
    private final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    public static synchronized Glide get(Context context) {
        if (instance == null) instance = new Glide();
        return instance;
    }

    public RequestManagerRetriever getRequestManagerRetriever() {
        return requestManagerRetriever;
    }

    public static RequestManager with(Activity activity) {
        // A new manager per call, tied to no lifecycle, unlike Glide's.
        return get(activity).getRequestManagerRetriever().get(activity);
    }
}
