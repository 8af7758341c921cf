package callbacks;

import de.gallafen.free.activity.MainActivity;
import sdkcore.QueuedRequest;

/** The IP check answered: the tunnel passes traffic, show the connected look. */
public final class IpResponseListener implements QueuedRequest.Listener {
    public final MainActivity activity;

    public IpResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String body) {
        activity.handleConnectionChange(false);
    }
}
