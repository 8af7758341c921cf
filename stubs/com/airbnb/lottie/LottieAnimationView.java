package com.airbnb.lottie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the Lottie animation view: shows a placeholder named after its raw resource and plays/stops. */
public class LottieAnimationView extends ImageView {
    public int animationRes;
    public int repeatCount;
    public boolean playing;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a solid placeholder and names the raw resource (e.g. "connecting") in the content description. */
    public void setAnimation(int rawRes) {
        animationRes = rawRes;
        String name;
        try {
            name = getResources().getResourceEntryName(rawRes);
        } catch (Resources.NotFoundException e) {
            name = String.valueOf(rawRes);
        }
        setContentDescription(name);
        setImageDrawable(new ColorDrawable(0xFF000000 | (name.hashCode() & 0xFFFFFF)));
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void cancelAnimation() {
        playing = false;
    }

    public void playAnimation() {
        playing = true;
    }
}
