package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Stand-in for the image loader's center-crop transformation (a marker). */
public final class CenterCrop implements Transformation<Bitmap> {
}
