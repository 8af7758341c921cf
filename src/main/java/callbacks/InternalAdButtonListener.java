package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import helper.VpnHelper;
import tools.CryptoUtils;

/** Action 1 (the only one): a click on the internal ad opens its stored link. */
public class InternalAdButtonListener implements View.OnClickListener {
    private final Activity activity;

    public InternalAdButtonListener(Activity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), VpnHelper.protectDb.getString("internal_ads_link")));
        if (!link.isEmpty()) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
