/*
 * Completion callback of the review request: marks the app as rated and shows a thanks toast.
 */
package listeners;

import android.app.Activity;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import common.AppSettings;

/** The review flow finished: remember it and thank the user. */
public final class RatingSubmitCallback implements OnCompleteListener<ReviewInfo> {
    public final Activity activity;

    public RatingSubmitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // onComplete runs on success and on failure alike, so the rated flag is stored either way.
        AppSettings.db.putBoolean("complet_rate", true);
        Toast.makeText(activity, "Thanks for rating!", Toast.LENGTH_SHORT).show();
    }
}
