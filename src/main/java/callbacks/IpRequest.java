package callbacks;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** The gallafen screen's IP check after WireGuard comes up (url from the "ip_lookup_url" setting). */
public final class IpRequest extends StringRequest {
    public IpRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super("", listener, errorListener);
    }
}
