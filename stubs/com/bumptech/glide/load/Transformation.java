package com.bumptech.glide.load;

/** Stand-in for the image loader's image transformation (a marker). */
public interface Transformation<T> {
}
