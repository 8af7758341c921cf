/*
 * Loads succeed at once with a blank NativeAd, while the Google Mobile Ads SDK loads
 * asynchronously and can fail.
 */
package nativeads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;

/** Stand-in for the native ad loader builder: a load answers with a blank native ad, then "loaded". */
public class NativeAdLoaderHandle extends NativeAdErrorBuilder {
    public dx nativeListener;
    public NativeAdListenerWrapper adListener;

    public void addNativeAdListener(dx listener) throws RemoteException {
        nativeListener = listener;
    }

    public void setAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public NativeAdWrapper build() throws RemoteException {
        return new NativeAdWrapper(this);
    }

    @Override
    public void answer() {
        if (nativeListener != null) nativeListener.a.onNativeAdLoaded(new NativeAd());
        if (adListener != null) adListener.listener.onAdLoaded();
    }
}
