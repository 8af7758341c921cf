package com.android.volley.toolbox;

import com.android.volley.Response;

/** Stand-in for Volley's string GET request: its url and where the body or the error goes. */
public class StringRequest {
    public final String url;
    public final Response.Listener<String> listener;
    public final Response.ErrorListener errorListener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
