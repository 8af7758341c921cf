package skeleton;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

/** Starts the skeleton placeholder's shimmer while an ad loads. */
public final class SkeletonLayoutRunnable implements Runnable {
    public final SkeletonRelativeLayout skeleton;

    public SkeletonLayoutRunnable(SkeletonRelativeLayout skeleton) {
        this.skeleton = skeleton;
    }

    @Override
    public void run() {
        skeleton.startLoading();
    }
}
