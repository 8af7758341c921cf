/*
 * Shares the current server's V2Ray config as plain text: a stored value is read from private
 * preferences, decrypted with VpnHelper key 2 and sent through a share chooser.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.gallafen.free.activity.MainActivity;
import helper.VpnHelper;
import tools.CryptoUtils;

/** The V2Ray share row: shares the stored config text of the current server. */
public final class ShareClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String stored = activity.getSharedPreferences("", Context.MODE_PRIVATE).getString("", "");
        String config = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), stored));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Unlike the telsalia screen's share listener, the decrypted text is shared as is, with no
        // config-id lookup.
        intent.putExtra(Intent.EXTRA_TEXT, config);
        activity.startActivity(Intent.createChooser(intent, "Share config"));
    }
}
