package com.google.android.gms.ads;

import x4.e_2;

/** Stand-in for the ad SDK's ad request under its plain names. */
public class AdRequest extends e_2 {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends e_2.a_2 {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
