package callbacks;

import de.gallafen.free.activity.MainActivity;
import sdkcore.QueuedRequest;

/** The IP check failed: the tunnel passes no traffic, switch the server. */
public final class IpErrorListener implements QueuedRequest.ErrorListener {
    public final MainActivity activity;

    public IpErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        activity.handleConnectionChange(true);
    }
}
