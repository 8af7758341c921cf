/*
 * Dismisses the given dialog on click only when built with action 1; any other action makes the
 * click do nothing.
 */
package actions;

import android.app.Dialog;
import android.view.View;

/** Closes the dialog it was given (action 1). */
public final class DialogCloseListener implements View.OnClickListener {
    private final int action;
    private final Dialog dialog;

    public DialogCloseListener(int action, Dialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (action == 1) {
            dialog.dismiss();
        }
    }
}
