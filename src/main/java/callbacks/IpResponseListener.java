package callbacks;

import com.android.volley.Response;

import de.gallafen.free.activity.MainActivity;

/** The IP check answered: the tunnel passes traffic, show the connected look. */
public final class IpResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public IpResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        activity.handleConnectionChange(false);
    }
}
