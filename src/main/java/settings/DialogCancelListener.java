/*
 * Handles a dialog's cancel button: it always dismisses the dialog, and for action 0 it also
 * finishes the Activity that hosts the dialog.
 */
package settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

/** A dialog's cancel button; action 0 also closes the screen that showed it. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogCancelListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (action != 0 || !(dialog instanceof Dialog)) return;
        // The dialog's context may be wrapped, so the loop below peels ContextWrapper layers until
        // an Activity turns up. A chain without one finishes nothing.
        Context c = ((Dialog) dialog).getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity) ((Activity) c).finish();
    }
}
