package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the image loader's request builder: loads its URL on a worker thread into a target. */
public class n_2<T> extends v3.a_2 {
    public final Class<T> L;
    public String model;

    public n_2(b_2 loader, o_2 manager, Class<T> transcodeClass, Context context) {
        L = transcodeClass;
    }

    /** Sets the URL to load. */
    public n_2<T> v(String url) {
        model = url;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public n_2<T> clone() {
        return (n_2<T>) super.clone();
    }

    public w3.e_2 into(ImageView view) {
        w3.e_2 target = Bitmap.class.equals(L) ? new w3.b_2(view) : new w3.d_2(view);
        return u(target, this);
    }

    /** Fetches the URL and decodes it off the main thread, then hands the bitmap to the target on the main looper. */
    public w3.e_2 u(final w3.e_2 target, v3.a_2 options) {
        final String url = model;
        final Handler main = new Handler(Looper.getMainLooper());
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
                if (bitmap != null) main.post(() -> target.a(bitmap));
            } catch (Exception e) {
                Log.w("ImageLoader", "Failed to load " + url, e);
            }
        }).start();
        return target;
    }
}
