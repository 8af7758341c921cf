package com.google.android.gms.tasks;

/** Stand-in for the task library's Task: a completed task, so a listener added runs at once. */
public class Task<TResult> {
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }
}
