package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's native ad options (defaults only). */
public class hu {
}
