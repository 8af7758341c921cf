/*
 * Only the listeners here; Volley's Response also carries a result.
 */
package com.android.volley;

/** Stand-in for Volley's response callbacks. */
public final class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
