package com.google.android.gms.ads.initialization;

/** Stand-in for the ad SDK's init status (nothing in it is read). */
public interface InitializationStatus {
}
