package com.google.android.play.core.review;

import com.google.android.gms.tasks.Task;

/** Stand-in for the app-store review service: the review request completes at once, with no dialog. */
public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();
}
