package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the image loader's request builder: loads its URL on a worker thread into a target. */
public class RequestBuilder<T> extends BaseRequestOptions {
    public final Class<T> transcodeClass;
    public String model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        // The glide, manager and context arguments are ignored.
        this.transcodeClass = transcodeClass;
    }

    /** Sets the URL to load. */
    public RequestBuilder<T> load(String url) {
        model = url;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestBuilder<T> clone() {
        return (RequestBuilder<T>) super.clone();
    }

    public ImageViewTarget into(ImageView view) {
        ImageViewTarget target = Bitmap.class.equals(transcodeClass) ? new BitmapImageViewTarget(view) : new DrawableImageViewTarget(view);
        return into(target, this);
    }

    /** Fetches the URL and decodes it off the main thread, then hands the bitmap to the target on the main looper. */
    public ImageViewTarget into(final ImageViewTarget target, BaseRequestOptions options) {
        final String url = model;
        final Handler main = new Handler(Looper.getMainLooper());
        // A fresh thread per load, with no cache, no main-thread check and no cancelling of an
        // earlier load into the view, unlike Glide.
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                Bitmap bitmap;
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
                if (bitmap != null) main.post(() -> target.setResource(bitmap));
            } catch (Exception e) {
                // Failures are only logged here.
                Log.w("ImageLoader", "Failed to load " + url, e);
            }
        }).start();
        return target;
    }
}
