/*
 * Shares the current server's V2Ray config as plain text: the stored value is read from private
 * preferences, decoded with key 2 from the connected activity and sent through a share chooser.
 */
package actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import common.AppSettings;
import de.telsalia.free.activity.MainActivity;
import tools.StringCodec;

/** The V2Ray share row: shares the stored config text of the current server. */
public final class ShareClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A missing entry yields an empty string rather than null.
        String stored = activity.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE).getString("YW5n", "");
        String config = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2), stored));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // When the decoded text is a config id, the proxy's config for that id is shared instead
        // of the id itself.
        intent.putExtra(Intent.EXTRA_TEXT, AppSettings.isConfigId(config) ? AppSettings.proxy.getConfig(config) : config);
        activity.startActivity(Intent.createChooser(intent, "Share config"));
    }
}
