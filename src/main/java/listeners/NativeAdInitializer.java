package listeners;

import android.view.View;

import de.telsalia.free.activity.ConnectedVpnActivity;
import x4.c_2;

/** The connected screen's native ad listener: loaded or failed, the skeleton stops and hides. */
public class NativeAdInitializer extends c_2 {
    private final ConnectedVpnActivity activity;

    public NativeAdInitializer(ConnectedVpnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(x4.j_2 error) {
        d();
    }

    @Override
    public void d() {
        activity.skeletonLayout.stopLoading();
        activity.skeletonLayout.setVisibility(View.GONE);
    }
}
