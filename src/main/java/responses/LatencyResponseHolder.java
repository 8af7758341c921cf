package responses;

import android.util.Log;

import sdkcore.QueuedRequest;

/** Error side of the connected screen's IP lookup: the progress stays as it is. */
public final class LatencyResponseHolder implements QueuedRequest.ErrorListener {
    @Override
    public void onErrorResponse(Exception error) {
        Log.w("IpLookup", "IP lookup failed: " + error);
    }
}
