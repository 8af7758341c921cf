/*
 * Rating bar listener: on the connected screen it passes the rating to that screen; on other
 * screens it either thanks the user or asks the Play review manager for a review flow.
 */
package listeners;

import android.app.Activity;
import android.widget.RatingBar;
import android.widget.Toast;

import de.telsalia.free.activity.ConnectedVpnActivity;
import de.telsalia.free.activity.MainActivity;

/** A rating bar change: thanks below 2.9 stars, else a store review request. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Activity activity;

    public RatingChangeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // The connected screen handles every change itself, whatever the rating value.
        if (activity instanceof ConnectedVpnActivity) {
            ((ConnectedVpnActivity) activity).submitRating();
            return;
        }
        MainActivity screen = activity instanceof MainActivity ? (MainActivity) activity : null;
        // For example 2.5 stars only shows thanks, while 3.0 on the main screen with a review
        // manager starts the review request; fromUser is not checked.
        if (rating < 2.9 || screen == null || screen.reviewManager == null) {
            Toast.makeText(activity, "Thanks for rating!", Toast.LENGTH_SHORT).show();
        } else {
            // RatingSubmitCallback marks the app as rated once the request completes.
            screen.reviewManager.requestReviewFlow().addOnCompleteListener(new RatingSubmitCallback(activity));
        }
    }
}
