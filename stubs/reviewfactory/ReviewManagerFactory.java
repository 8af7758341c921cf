package reviewfactory;

import android.content.Context;

import review.ReviewManager;

/** Stand-in for the review service factory under its plain name. */
public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return ca.a_2.f(context);
    }
}
