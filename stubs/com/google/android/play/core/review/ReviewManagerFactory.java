package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.gms.tasks.Task;

/** Stand-in for the review service factory: its review manager answers with a request already complete. */
public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new Task<>();
            }
        };
    }
}
