package callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.gallafen.free.activity.MainActivity;

/** The IP check failed: the tunnel passes no traffic, switch the server. */
public final class IpErrorListener implements Response.ErrorListener {
    public final MainActivity activity;

    public IpErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handleConnectionChange(true);
    }
}
