package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for the skeleton loading layout: a RelativeLayout that dims while its shimmer runs. */
public class SkeletonRelativeLayout extends RelativeLayout {
    public boolean shimmering;

    public SkeletonRelativeLayout(Context context) {
        super(context);
    }

    public SkeletonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the shimmer. */
    public void startLoading() {
        shimmering = true;
        setAlpha(0.5f);
    }

    /** Stops the shimmer. */
    public void stopLoading() {
        shimmering = false;
        setAlpha(1f);
    }
}
