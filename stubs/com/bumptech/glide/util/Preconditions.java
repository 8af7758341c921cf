package com.bumptech.glide.util;

/** Stand-in for the image loader's null check. */
public final class Preconditions {
    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException("Argument must not be null");
    }
}
