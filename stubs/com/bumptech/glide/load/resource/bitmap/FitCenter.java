package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Stand-in for the image loader's fit-center transformation (a marker). */
public final class FitCenter implements Transformation<Bitmap> {
}
