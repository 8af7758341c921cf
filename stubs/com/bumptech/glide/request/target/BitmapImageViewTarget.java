package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for the image loader's bitmap target. */
public final class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
