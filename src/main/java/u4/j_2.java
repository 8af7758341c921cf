package u4;

import de.gallafen.free.activity.MainActivity;
import sdkcore.QueuedRequest;

/** The IP check failed: the tunnel passes no traffic, switch the server. */
public final class j_2 implements QueuedRequest.ErrorListener {
    public final MainActivity activity;

    public j_2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Exception error) {
        activity.handleConnectionChange(true);
    }
}
