package settings;

import com.android.volley.toolbox.StringRequest;

import responses.IpLookupErrorListener;

/** The connected screen's IP lookup (an empty url uses the "ip_lookup_url" setting). */
public final class IpLookupRequest extends StringRequest {
    public IpLookupRequest(String url, IpLookupListener listener, IpLookupErrorListener errorListener) {
        super(url, listener, errorListener);
    }
}
