package com.google.android.play.core.review;

/** Stand-in for the review service's review info, the result type of a review request. */
public abstract class ReviewInfo {
}
