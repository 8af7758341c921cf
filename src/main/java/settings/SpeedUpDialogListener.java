package settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

/** "Speed up now": back to the main screen to pick a less busy server. */
public final class SpeedUpDialogListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SpeedUpDialogListener(Activity activity) {
        this.activity = activity;
    }

    public static void speedUp(Activity activity) {
        Toast.makeText(activity, "Choose a less busy server for more speed", Toast.LENGTH_LONG).show();
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        speedUp(activity);
    }
}
