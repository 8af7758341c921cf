/*
 * Puts the IP lookup's answer into the given TextView, whether the body is a bare address or a
 * JSON object. When that view lives on the connected screen, it also hides that screen's
 * ipProgress.
 */
package settings;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

import com.android.volley.Response;
import de.telsalia.free.activity.ConnectedVpnActivity;

/** Shows the looked-up IP in the connected screen's ipText and hides its progress. */
public final class IpLookupListener implements Response.Listener<String> {
    public final TextView ipText;

    public IpLookupListener(TextView ipText) {
        this.ipText = ipText;
    }

    @Override
    public void onResponse(String body) {
        String ip = body == null ? "" : body.trim();
        if (ip.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(ip);
                ip = json.optString("ip", json.optString("query", ip));
            } catch (Exception ignored) {
            }
        }
        ipText.setText(ip);
        ipText.setVisibility(View.VISIBLE);
        if (ipText.getContext() instanceof ConnectedVpnActivity) {
            ConnectedVpnActivity screen = (ConnectedVpnActivity) ipText.getContext();
            if (screen.ipProgress != null) screen.ipProgress.setVisibility(View.GONE);
        }
    }
}
