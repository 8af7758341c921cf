package helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Update now": opens the update link, or the store page of the given package when there is no link. */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    private final String link;
    private final String packageName;
    private final Activity activity;

    public UpdateDialogListener(String link, String packageName, Activity activity) {
        this.link = link;
        this.packageName = packageName;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = link == null || link.isEmpty()
                ? "https://play.google.com/store/apps/details?id=" + packageName : link;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
