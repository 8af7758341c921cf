package listeners;

import android.app.Activity;
import android.widget.Toast;

import common.AppSettings;
import review.ReviewManager;

/** The review flow finished: remember it and thank the user. */
public final class RatingSubmitCallback implements ReviewManager.OnCompleteListener {
    public final Activity activity;

    public RatingSubmitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ReviewManager.Task task) {
        AppSettings.db.putBoolean("complet_rate", true);
        Toast.makeText(activity, "Thanks for rating!", Toast.LENGTH_SHORT).show();
    }
}
