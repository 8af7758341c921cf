package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

/** Stand-in for the image loader's center-inside transformation (a marker). */
public final class CenterInside implements Transformation<Bitmap> {
}
