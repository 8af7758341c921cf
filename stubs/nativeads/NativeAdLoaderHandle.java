package nativeads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.dx;

/** Stand-in for the native ad loader builder (connected screen's names for e5.g0_2). */
public class NativeAdLoaderHandle extends e5.g0_2 {
    public void addNativeAdListener(dx listener) throws RemoteException {
        b1(listener);
    }

    public void setAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        F2(listener);
    }

    public e5.e3_2 build() throws RemoteException {
        return b();
    }
}
