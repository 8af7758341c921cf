package common;

import android.app.Activity;

import helper.UpdateDialogListener;

/** The telsalia screen's "Update now": the same step as the gallafen screen's UpdateDialogListener. */
public final class UpdateClickListener extends UpdateDialogListener {
    public UpdateClickListener(Activity activity, String link, String packageName) {
        super(link, packageName, activity);
    }
}
