package e5;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;

/** Stand-in for the native ad loader builder: a load answers with a blank native ad, then "loaded". */
public class g0_2 extends f3_2 {
    public dx nativeListener;
    public w3_2 adListener;

    public void b1(dx listener) throws RemoteException {
        nativeListener = listener;
    }

    public void F2(w3_2 listener) throws RemoteException {
        adListener = listener;
    }

    public e3_2 b() throws RemoteException {
        return new e3_2(this);
    }

    @Override
    public void a() {
        if (nativeListener != null) nativeListener.a.onNativeAdLoaded(new NativeAd());
        if (adListener != null) adListener.a.onAdLoaded();
    }
}
