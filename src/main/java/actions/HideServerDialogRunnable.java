/*
 * Dismisses the static server progress dialog, skipping it when it was never created or is not
 * showing, so repeated runs do nothing.
 */
package actions;

import de.telsalia.free.activity.MainActivity;

/** Hides the "receiving new servers" progress dialog. */
public final class HideServerDialogRunnable implements Runnable {
    @Override
    public void run() {
        if (MainActivity.serverProgressDialog != null && MainActivity.serverProgressDialog.isShowing()) {
            MainActivity.serverProgressDialog.dismiss();
        }
    }
}
