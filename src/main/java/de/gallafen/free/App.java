/*
 * Application class that stores itself in a static field at startup, so code without a Context can
 * reach the app, and records the hex SHA-1 of the package's first signing certificate.
 */
package de.gallafen.free;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** The one Application class of the app. */
public class App extends Application {
    public static App instance;
    /** SHA-1 of the package's signing certificate, as hex; "" when the package has none. */
    public static String signature = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else in onCreate; static users such as AppSettings and ProtectDb
        // need this to have run first.
        instance = this;
        signature = readSignature();
    }

    @SuppressWarnings("deprecation")
    private String readSignature() {
        try {
            Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            // Only the first signature is hashed; each of the 20 digest bytes becomes two
            // uppercase hex digits, giving 40 characters.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
