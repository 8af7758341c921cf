package settings;

import responses.LatencyResponseHolder;
import com.android.volley.toolbox.StringRequest;

/** The connected screen's IP lookup (an empty url uses the "ip_lookup_url" setting). */
public final class ServerLatencyRequest extends StringRequest {
    public ServerLatencyRequest(String url, ServerLatencyListener listener, LatencyResponseHolder errorListener) {
        super(url, listener, errorListener);
    }
}
