package callbacks;

import sdkcore.QueuedRequest;

/** The gallafen screen's IP check after WireGuard comes up (url from the "ip_lookup_url" setting). */
public final class IpRequest extends QueuedRequest {
    public IpRequest(QueuedRequest.Listener listener, QueuedRequest.ErrorListener errorListener) {
        super("", listener, errorListener);
    }
}
