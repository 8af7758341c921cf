package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.toolbox.StringRequest;

import common.AppSettings;

/** Stand-in for Volley's request queue: GETs each request's url on a worker thread and delivers on the main looper. */
public final class RequestQueue {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "http-queue");
        t.setDaemon(true);
        return t;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(StringRequest r) {
        // Runs at once on one daemon thread with no cache or retry, unlike Volley's.
        worker.execute(() -> {
            try {
                String body = get(r.url);
                main.post(() -> r.listener.onResponse(body));
            } catch (Exception e) {
                main.post(() -> r.errorListener.onErrorResponse(new VolleyError(e)));
            }
        });
    }

    private static String get(String url) throws IOException {
        // A null or empty url falls back to the stored ip_lookup_url; Volley has no such fallback.
        if (url == null || url.isEmpty()) url = AppSettings.db.getString("ip_lookup_url");
        if (url.isEmpty()) throw new IOException("no url");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        try {
            int code = c.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            c.disconnect();
        }
    }
}
