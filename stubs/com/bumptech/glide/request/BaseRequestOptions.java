package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** Stand-in for the image loader's request options: flags and the chosen downsample strategy/transformation. */
public class BaseRequestOptions implements Cloneable {
    public int fields;
    public boolean isTransformationAllowed = true;
    public boolean isScaleOnlyOrNoTransform;
    public DownsampleStrategy downsample;
    public Transformation<Bitmap> transformation;

    /** Whether flag is set in fields. */
    public static boolean isSet(int fields, int flag) {
        return (fields & flag) != 0;
    }

    /**
     * Only stores both; Glide's version also sets the matching bits in fields.
     */
    public BaseRequestOptions optionalTransform(DownsampleStrategy strategy, Transformation<Bitmap> transform) {
        downsample = strategy;
        transformation = transform;
        return this;
    }

    @Override
    public BaseRequestOptions clone() {
        try {
            return (BaseRequestOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
