package com.android.volley;

/** Stand-in for Volley's request failure. */
public class VolleyError extends Exception {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
