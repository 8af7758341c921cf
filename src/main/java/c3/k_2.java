package c3;

import android.content.Context;

import sdkcore.AdSdk;
import sdkcore.QueuedRequest;
import sdktools.AdSdkProvider;

/** The HTTP queue under its other name: hands requests on to AdSdk. */
public final class k_2 {
    private final AdSdk queue;

    private k_2(AdSdk queue) {
        this.queue = queue;
    }

    public static k_2 a(Context context) {
        return new k_2(AdSdkProvider.create(context));
    }

    public void a(QueuedRequest request) {
        queue.add(request);
    }
}
