package f8;

import android.content.Context;

/** Stand-in: the review service under its other name. */
public final class e_2 extends review.ReviewManager {
    public e_2(Context context) {
        super(context);
    }
}
