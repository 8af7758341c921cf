package com.google.android.gms.tasks;

/** Stand-in for the task library's success listener: called with the task's result. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
