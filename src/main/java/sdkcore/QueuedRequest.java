package sdkcore;

/** A GET request for the AdSdk HTTP queue: its url and where the body or the error goes. */
public abstract class QueuedRequest {
    public interface Listener {
        void onResponse(String body);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;

    protected QueuedRequest(String url, Listener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
