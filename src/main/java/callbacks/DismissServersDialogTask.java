/*
 * Dismisses MainActivity's static receivingDialog when it exists and is showing; the shared
 * INSTANCE can be posted repeatedly with no effect once the dialog is gone.
 */
package callbacks;

import de.gallafen.free.activity.MainActivity;

/** Hides the "receiving new servers" progress dialog. */
public final class DismissServersDialogTask implements Runnable {
    public static final DismissServersDialogTask INSTANCE = new DismissServersDialogTask();

    @Override
    public void run() {
        if (MainActivity.receivingDialog != null && MainActivity.receivingDialog.isShowing()) {
            MainActivity.receivingDialog.dismiss();
        }
    }
}
