/*
 * Opens the internal ad's link in a viewer app: the stored internal_ads_link value is decoded with
 * key 1 from the connected activity and launched as an ACTION_VIEW intent.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import common.AppSettings;
import tools.StringCodec;

/** A click on the internal ad opens its stored link. */
public class InternalAdButtonClickListener implements View.OnClickListener {
    private final Activity activity;

    public InternalAdButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String link = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1), AppSettings.db.getString("internal_ads_link")));
        // An empty decoded link sends no intent.
        if (!link.isEmpty()) activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
