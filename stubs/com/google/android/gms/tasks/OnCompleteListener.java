package com.google.android.gms.tasks;

/** Stand-in for the task library's completion listener: called with the completed task. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
