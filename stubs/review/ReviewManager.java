package review;

import android.content.Context;

/** Stand-in for the app-store review service: the review request completes at once, with no dialog. */
public class ReviewManager {
    public ReviewManager(Context context) {
    }

    public Task requestReview() {
        return new Task();
    }

    /** A completed review request. */
    public static final class Task {
        public boolean isComplete() {
            return true;
        }

        public boolean isSuccessful() {
            return true;
        }

        public Task addOnCompleteListener(OnCompleteListener listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }
}
