package c;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import skeleton.SkeletonLayoutRunnable;

/** The main screens' name for SkeletonLayoutRunnable. */
public final class a_2 extends SkeletonLayoutRunnable {
    public a_2(SkeletonRelativeLayout skeleton) {
        super(skeleton);
    }
}
