/*
 * Does nothing with the ad SDK's initialization result; the shared INSTANCE spares callers from
 * creating one.
 */
package callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Ad SDK init finished: nothing more to do. */
public class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
