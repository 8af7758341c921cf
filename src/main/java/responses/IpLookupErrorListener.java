package responses;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Error side of the connected screen's IP lookup: the progress stays as it is. */
public final class IpLookupErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("IpLookup", "IP lookup failed: " + error);
    }
}
