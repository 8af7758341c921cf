package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Stand-in for the image loader's drawable target. */
public final class DrawableImageViewTarget extends ImageViewTarget {
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Takes a Bitmap and wraps it; Glide's gets a Drawable.
     */
    @Override
    public void setResource(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}
