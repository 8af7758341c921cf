/*
 * Dialog button that marks the app as rated, then opens its store listing in the market app or, if
 * none can handle that, in a browser.
 */
package listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import common.AppSettings;

/** The rate dialog's button: remember it and open the app's store page. */
public final class RateDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Stored before opening the store, so the app counts as rated even if no store page opens.
        AppSettings.db.putBoolean("complet_rate", true);
        String id = activity.getPackageName();
        try {
            // The market scheme opens the store app directly; it fails with
            // ActivityNotFoundException when no app handles it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            try {
                // If no browser handles the web page either, the error is swallowed and the click
                // just does nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
