package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the image loader's ImageView target. */
public abstract class ImageViewTarget {
    public final ImageView view;

    protected ImageViewTarget(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded image. */
    public abstract void setResource(Bitmap bitmap);
}
