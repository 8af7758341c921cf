package settings;

import responses.LatencyResponseHolder;
import sdkcore.QueuedRequest;

/** The connected screen's IP lookup (an empty url uses the "ip_lookup_url" setting). */
public final class ServerLatencyRequest extends QueuedRequest {
    public ServerLatencyRequest(String url, ServerLatencyListener listener, LatencyResponseHolder errorListener) {
        super(url, listener, errorListener);
    }
}
