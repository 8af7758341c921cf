/*
 * Shows the status screen after a VPN connection. onCreate binds the views, may start an
 * interstitial load, calls resolveInfo(0) to fill the screen and start a looping pulse, and may
 * then load a native ad into the skeleton area. resolveInfo has two other modes that return
 * decoded strings and do not touch the views. The back button and the exit click both check the
 * reward counter: at three or more they show the speed-up dialog, and below three they leave after
 * 100 ms. The static instance field points at the live activity until onDestroy clears it, along
 * with the native ad and the animation.
 */
package de.telsalia.free.activity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.v30;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.gallafen.free.R;
import de.gallafen.free.App;
import de.telsalia.free.Tool.ProtectDb;

import nativeads.NativeAdErrorBuilder;
import nativeads.NativeAdListenerWrapper;
import nativeads.NativeAdLoaderBuilder;
import nativeads.NativeAdLoaderFactory;
import nativeads.NativeAdLoaderHandle;
import nativeads.NativeAdSdkHolder;
import nativeads.NativeAdWrapper;

import codec.StringCodec;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import settings.AdManager;
import settings.AdManagerListener;
import common.AppSettings;
import settings.DialogCancelListener;
import settings.IpLookupListener;
import settings.IpLookupRequest;
import settings.SpeedUpDialogListener;

import listeners.ExitDelayRunnable;
import listeners.NativeAdInitializer;
import listeners.NativeAdLoadListener;
import listeners.RateDialogListener;
import listeners.RatingChangeListener;
import listeners.RatingSubmitCallback;
import listeners.SpeedUpClickListener;

import skeleton.SkeletonLayoutRunnable;
import runnables.DelayedActionRunnable;
import responses.IpLookupErrorListener;

public class ConnectedVpnActivity extends AppCompatActivity {
    public ReviewManager reviewManager;
    public ProgressBar ipProgress, pingProgress;
    public TextView ipText, pingText, stateText, connectedText;
    public RatingBar rateBar;
    public ImageView countryImage;
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this activity, so a
     * newer instance created before the old one is destroyed keeps its reference.
     */
    public static ConnectedVpnActivity instance;
    /**
     * Released in onDestroy whenever something has stored an ad here.
     */
    public NativeAd nativeAdHolder;
    public SkeletonRelativeLayout skeletonLayout;
    /**
     * Restarts itself from its own end listener. onDestroy removes the listeners before
     * cancelling, because cancel fires onAnimationEnd, which would otherwise start it again.
     */
    public AnimatorSet pulseSet;
    public ObjectAnimator fadeOut, fadeIn;
    public TextView animateText;
    public ImageView closeImage;

    /**
     * Holds the last line of the data file read in resolveInfo(1). It starts as the literal text
     * "null", and that text is what gets decoded if the loop reads no line.
     */
    public String fileLine = "null";

    /**
     * Prompts only when the speed-up feature is enabled and the reward count has reached three.
     * With the feature disabled, the activity is finished instead. Example: count 3 resets to 0
     * and shows the dialog; count 2 returns without doing anything, so callers check the count
     * themselves.
     */
    public static void showSpeedUpDialog(Activity activity) {
        if (activity == null || !AppSettings.isSpeedUpEnabled()) {
            activity.finish();
            return;
        }

        int deletedCount = AppSettings.getRewardCount(false);
        if (deletedCount >= 3) {

            // The counter is reset before the dialog appears, so the next exit does not prompt
            // again until the count climbs back to three.
            AppSettings.db.putInt("reward_count", 0);

            AlertDialog tpdialog = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle("warrning! ").setMessage("your connection speed is very slow, do you need speed up x10 your vpn connection?")
                    .setPositiveButton("Speed up now", new SpeedUpDialogListener(activity))
                    .setNegativeButton("no thanks", new DialogCancelListener(0))
                    .create();

            // Show the dialog
            tpdialog.show();
            // getButton only returns the buttons once the dialog has been shown, so the colouring
            // must come after show().
            tpdialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorGreen));
            tpdialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorRed));
        }
    }


    @SuppressLint({"", "CutPasteId"})
    public final String resolveInfo(int requestCode) {
        if (requestCode == 1) {
            try {
                OpenVPNService request = new OpenVPNService();
                AppSettings setting = new AppSettings();

                FileInputStream fis = new FileInputStream(setting.dataFile);
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                String line;
                // The whole file is read but only the last line is kept; earlier lines are
                // overwritten.
                while ((line = bufferedReader.readLine()) != null) {
                    fileLine = line;
                }

                // The decoded last line becomes the key for the StringCodec.decode call below.
                String replaceWith = AppSettings.cryptoHelper.decode(fileLine);

                String vvnb = App.signature;
                // touching StringCodec runs its static initialiser before the native call
                int codecMode = StringCodec.mode;
                // Exits the whole process when the app signature does not equal the value supplied
                // by NativeUtils, so nothing below runs for a mismatched build.
                if (!vvnb.equals(NativeUtils.From("")))
                    System.exit(0);

                String base64data = String.valueOf(StringCodec.decode(AppSettings.db.getProtectedData(), replaceWith));
                // Each replace swaps one token for a value computed by the service object. The
                // result must be valid Base64, or Base64.decode throws IllegalArgumentException
                // and the catch returns an empty string.
                String data = base64data
                        .replace(NativeUtils.From(""), String.valueOf(request.N4(NativeUtils.From(""))))
                        .replace(NativeUtils.From(""), String.valueOf(request.N4(NativeUtils.From(""))))
                        .replace(NativeUtils.From(""), String.valueOf(request.N4(NativeUtils.From(""))))
                        .replace(NativeUtils.From(""), String.valueOf(request.N4(NativeUtils.From(""))));

                byte[] return_data_as_byte_array = Base64.decode(data, Base64.DEFAULT);

                // The key bytes are "Signature" followed by a computed suffix. Their length must
                // suit the cipher algorithm, otherwise init throws and the method returns an empty
                // string.
                String generate_text_for_secret_key = "Signature" + request.N4(NativeUtils.From(""));
                byte[] secretKey = generate_text_for_secret_key.getBytes();
                SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey, NativeUtils.From(""));
                Cipher decipher = Cipher.getInstance(NativeUtils.From(""));
                // The IV comes from the bytes of a string in the platform default charset. Its
                // length must match the cipher's block size for init to succeed.
                byte[] secret_key_iv = NativeUtils.From("").getBytes();
                IvParameterSpec ivParameterSpec1 = new IvParameterSpec(secret_key_iv);
                decipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec1);
                // A wrong key, IV or padding makes doFinal throw, which also ends in the
                // empty-string return.
                byte[] end_result_item_info_in_bytes = decipher.doFinal(return_data_as_byte_array);
                String end_result_item_info_in_string = new String(end_result_item_info_in_bytes);
                // The plaintext is reversed before the second decoding, for example "abc" becomes
                // "cba". The appended empty string changes nothing.
                String get_end_result_item_info_in_string = new StringBuilder(end_result_item_info_in_string).reverse().toString() + "";

                // The final step decodes the reversed text through NativeUtils and then
                // StringCodec, keyed by the loader value.
                return String.valueOf(StringCodec.decode(NativeUtils.From(get_end_result_item_info_in_string), NativeUtils.getjniloader()));
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure collapses into the same empty result, so callers cannot tell which
                // step failed.
                return "";
            }
        } else if (requestCode == 2) {
            // Mode 2 reverses its text, runs it through NativeUtils.From and then through
            // cryptoHelper. It reads no file and touches no view.
            String toDecrypt = new StringBuilder("").reverse().toString();
            int codecMode = StringCodec.mode;
            return AppSettings.cryptoHelper.decode(NativeUtils.From(toDecrypt));
        }

        ProtectDb db = AppSettings.db;
        // A fresh request queue is created on the application context each time this path runs.
        RequestQueue requestQueue = Volley.newRequestQueue(App.instance);
        int codecMode = StringCodec.mode;
        String lookupUrl = NativeUtils.From("");
        IpLookupListener ipLookupListener = new IpLookupListener(ipText);
        IpLookupErrorListener ipLookupErrorListener = new IpLookupErrorListener();
        // The request runs asynchronously. IpLookupListener writes into ipText on success, and
        // failures go to the error listener.
        requestQueue.add(new IpLookupRequest(lookupUrl, ipLookupListener, ipLookupErrorListener));

        // The ping figure is random rather than measured: nextInt(76) gives 0 to 75, plus 10 gives
        // 10 to 85. Example: 42 becomes "52 ms".
        pingText.setText((new Random().nextInt(76) + 10) + " ms");
        SharedPreferences sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
        // When the preference is missing, the default "VVNB" is what gets passed through
        // NativeUtils.From.
        connectedText.setText(NativeUtils.From(sharedPreferences.getString("", "VVNB")));


        // When the VPN is not connected, the values just set are overwritten with "null"
        // placeholders and the flag is hidden. Setup still continues below.
        if (!de.gallafen.free.activity.MainActivity.isVpnConnected()) {
            stateText.setTextColor(getResources().getColor(R.color.colorRed));
            stateText.setText("You are not protect");
            connectedText.setText("null");
            pingText.setText("null");
            countryImage.setVisibility(View.GONE);
        }

        findViewById(R.id.speedup_ll).setOnClickListener(new SpeedUpClickListener(this, 0));

        // Runs delayed action 1 after 4.5 seconds. The handler keeps the activity referenced until
        // then.
        new Handler().postDelayed(  new DelayedActionRunnable(this, 1), 4500);


        rateBar.setOnRatingBarChangeListener(  new RatingChangeListener(this));


        // The country name is matched case-sensitively against lowercase names without spaces.
        // Example: "unitedkingdom" gets the UK flag, while "United Kingdom" falls to the default.
        String country = NativeUtils.From(sharedPreferences.getString("", ""));
        switch (country) {
            case "luxemburg":
                countryImage.setImageResource(R.drawable.ic_flag_luxemburg);
                break;
            case "singapore":
                countryImage.setImageResource(R.drawable.ic_flag_singapore);
                break;
            case "canada":
                countryImage.setImageResource(R.drawable.ic_flag_canada);
                break;
            case "france":
                countryImage.setImageResource(R.drawable.ic_flag_france);
                break;
            case "poland":
                countryImage.setImageResource(R.drawable.ic_flag_poland);
                break;
            case "russia":
                countryImage.setImageResource(R.drawable.ic_flag_russia);
                break;
            case "finland":
                countryImage.setImageResource(R.drawable.ic_flag_finland);
                break;
            case "germany":
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(R.drawable.ic_flag_united_kingdom);
                break;
            case "italy":
                countryImage.setImageResource(R.drawable.ic_flag_italy);
                break;
            case "japan":
                countryImage.setImageResource(R.drawable.ic_flag_japan);
                break;
            case "spain":
                countryImage.setImageResource(R.drawable.ic_flag_spain);
                break;
            case "vietnam":
                countryImage.setImageResource(R.drawable.ic_flag_vietnam);
                break;
            case "southkorea":
                countryImage.setImageResource(R.drawable.ic_flag_south_korea);
                break;
            case "australia":
                countryImage.setImageResource(R.drawable.ic_flag_australia);
                break;
            case "thailand":
                countryImage.setImageResource(R.drawable.ic_flag_thailand);
                break;
            case "switzerland":
                countryImage.setImageResource(R.drawable.ic_flag_switzerland);
                break;
            case "unitedstates":
                countryImage.setImageResource(R.drawable.ic_flag_united_states);
                break;
            case "netherlands":
                countryImage.setImageResource(R.drawable.ic_flag_netherlands);
                break;
            // Any unmatched name shows the same flag as "germany".
            default:
                countryImage.setImageResource(R.drawable.ic_flag_germany);
                break;
        }

        try {
            // Errors from the rate dialog are swallowed so the pulse animation below still starts.
            showRateDialogIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Define animation for fading out
        fadeOut = ObjectAnimator.ofFloat(animateText, "alpha", 1.0f, 0.3f);
        fadeOut.setDuration(500); // Set duration (in milliseconds)

        // Define animation for fading in
        fadeIn = ObjectAnimator.ofFloat(animateText, "alpha", 0.3f, 1.0f);
        fadeIn.setDuration(500); // Set duration (in milliseconds)

        // Define the animation set
        pulseSet = new AnimatorSet();
        // One pulse lasts one second: alpha goes from 1.0 to 0.3 over 500 ms, then from 0.3 back
        // to 1.0 over 500 ms.
        pulseSet.play(fadeIn).after(fadeOut); // Play fadeIn after fadeOut

        // Add a listener to restart the animation when it finishes, until onDestroy cancels it
        pulseSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restart the animation
                if (pulseSet != null) {
                    pulseSet.start();
                }
            }
        });

        // Start the animation
        pulseSet.start();


        return "data";
    }

    /**
     * Follows the same routing as the back button but skips the ad-loading check. Below three
     * rewards, ExitDelayRunnable runs after 100 ms.
     */
    public void ExitActivityCLick(View view) {
        int deletedCount = AppSettings.getRewardCount(false);
        if (deletedCount >= 3) {
            showSpeedUpDialog(ConnectedVpnActivity.this);
        } else {
            new Handler().postDelayed(new ExitDelayRunnable(this, 0), 100);
        }
    }


    /**
     * Shown only when "rate_dialog" is true and "complet_rate" is false. The title, message and
     * button label are stored encoded and decoded through NativeUtils.From. The dialog cannot be
     * cancelled, so it closes through its button and RateDialogListener.
     */
    public final void showRateDialogIfNeeded() {
        boolean show_rate = AppSettings.db.getBoolean("rate_dialog");
        boolean rateGiven = AppSettings.db.getBoolean("complet_rate");

        if (show_rate && !rateGiven) {
            String title = AppSettings.db.getString("rate_dialog_title");
            int codecMode = StringCodec.mode;
            String title_dialog = NativeUtils.From(title);
            String message_dialog = NativeUtils.From(AppSettings.db.getString("rate_dialog_message"));
            String button_name = NativeUtils.From(AppSettings.db.getString("rate_dialog_button"));

            AlertDialog dialog;
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(this);
            builder.setTitle(title_dialog);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(message_dialog).setCancelable(false).setPositiveButton(button_name, new RateDialogListener(this));
            dialog = builder.create();
            dialog.show();
            // The buttons are coloured after show(), since they do not exist before it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(this.getResources().getColor(com.v2ray.ang.R.color.colorPrimary));
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED);
            dialog.show();
        }
    }


    public final void submitRating() {
        float rating = rateBar.getRating();
        // Ratings below 2.9 only get a thank-you toast. Example: 2.0 shows the toast, while 3.0
        // starts the in-app review flow, whose result goes to RatingSubmitCallback.
        if (rating < 2.9) {
            Toast.makeText(this, "Thanks for rating!", Toast.LENGTH_SHORT).show();
        } else {
            reviewManager.requestReviewFlow().addOnCompleteListener(new RatingSubmitCallback(this));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is blocked while an interstitial load is flagged as in progress; onCreate sets this
        // flag before starting the load.
        if (AdManager.loading) {
            Toast.makeText(this, "Please Wait ...", Toast.LENGTH_SHORT).show();
            return;
        }
        int deletedCount = AppSettings.getRewardCount(false);
        if (deletedCount >= 3) {
            showSpeedUpDialog(ConnectedVpnActivity.this);
        } else {
            // Below three rewards, the normal back handling is deferred by 100 ms.
            new Handler().postDelayed(() -> super.onBackPressed(), 100);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connectet_vpn);
        instance = this;
        // Each creation replaces the shared AdManager in AppSettings with one tied to this
        // activity.
        AdManager adManager = AppSettings.adManager = new AdManager(this);

        if (AppSettings.db.getBoolean("admobset_connect_acitivity")) {
            if (!AppSettings.getInterstitialId(true).isEmpty()) {
                // The current load value is stored before loading, so each distinct value triggers
                // at most one interstitial load. Example: stored 5 and current 6 stores 6 and
                // loads; a later creation with current 6 skips the load.
                if (AppSettings.db.getInt("currentSecLoad2") != AppSettings.getCurrentSecLoad()) {
                    AppSettings.db.putInt("currentSecLoad2", AppSettings.getCurrentSecLoad());
                    AdManager.loading = true;
                    InterstitialAd.load(this, AppSettings.getInterstitialId(false), new AdRequest.Builder().build(), new AdManagerListener(adManager));
                }
            }
        }

        // Created here so submitRating can start the review flow later.
        reviewManager = ReviewManagerFactory.create(ConnectedVpnActivity.this);

        ipProgress = findViewById(R.id.progress_ip);
        pingProgress = findViewById(R.id.progress_ping);
        ipText = findViewById(R.id.txtip);
        pingText = findViewById(R.id.txtping);
        rateBar = findViewById(R.id.rateBar);
        countryImage = findViewById(R.id.img_country);
        TextView textView = findViewById(R.id.support_text);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        stateText = findViewById(R.id.connection_state);
        connectedText = findViewById(R.id.txtConnected);
        animateText = findViewById(R.id.animate_textview);
        closeImage = findViewById(R.id.close_connected);


        resolveInfo(0);

        // The native ad loads only when an ad id exists and "admob_is_native" is true. In every
        // other case, the skeleton placeholder is stopped and hidden instead.
        if (!AppSettings.getNativeId(true).isEmpty()) {

            if (AppSettings.db.getBoolean("admob_is_native")) {


                SkeletonRelativeLayout skeletonLayout = this.skeletonLayout;
                // Posting to the layout defers the skeleton work until the view has been attached
                // and laid out.
                skeletonLayout.post(new SkeletonLayoutRunnable(skeletonLayout));
                String adUnitId = AppSettings.getNativeId(false);
                NativeAdLoaderFactory loaderFactory = NativeAdSdkHolder.instance.loaderFactory;
                hu nativeAdOptions = new hu();
                NativeAdLoaderHandle nativeLoaderHandle = (NativeAdLoaderHandle) new NativeAdLoaderBuilder(loaderFactory, this, adUnitId, nativeAdOptions).create(this, false);
                NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
                // A RemoteException while registering either listener is only logged, and loading
                // goes on without that listener.
                try {
                    nativeLoaderHandle.addNativeAdListener(new dx(nativeAdLoadListener));
                } catch (RemoteException e) {
                    v30.h("Failed to add google native ad listener", e);
                }
                NativeAdInitializer nativeAdInitializer = new NativeAdInitializer(this);
                try {
                    nativeLoaderHandle.setAdListener(new NativeAdListenerWrapper(nativeAdInitializer));
                } catch (RemoteException e) {
                    v30.h("Failed to set AdListener.", e);
                }

                AdLoader adLoader;
                try {
                    // If building the loader fails, an AdLoader wrapping an error builder is used,
                    // so loadAd below can still be called.
                    adLoader = new AdLoader(this, nativeLoaderHandle.build());
                } catch (RemoteException e) {
                    v30.e("Failed to build AdLoader.", e);
                    NativeAdWrapper adError = new NativeAdWrapper(new NativeAdErrorBuilder());
                    adLoader = new AdLoader(this, adError);
                }
                AdRequest.Builder builder = new AdRequest.Builder();
                adLoader.loadAd(builder.build());

            } else {
                this.skeletonLayout.stopLoading();
                this.skeletonLayout.setVisibility(View.GONE);
            }

        }
        else{
            skeletonLayout.stopLoading();
            skeletonLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        if (nativeAdHolder != null) {
            nativeAdHolder.destroy();
        }
        if (pulseSet != null) {
            pulseSet.removeAllListeners();
            pulseSet.cancel();
        }
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
