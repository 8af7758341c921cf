/*
 * Main screen of a VPN client that drives two protocol families: the VPN family (OpenVPN,
 * WireGuard, an SSL tunnel and a fourth kind that is started through shareConfig and VpnLauncher)
 * and V2Ray through AppSettings.proxy. connectVpn first calls stopAll and then starts the selected
 * tunnel. Progress comes back through four local broadcast receivers registered in onCreate and
 * unregistered in onDestroy. They feed handleState, onConnected and onDisconnected, which switch
 * the screen between the disconnected, connecting and connected looks. showConnecting arms a
 * countdown; if it runs out while still unconnected, ServerSelector moves to the next server and a
 * reconnect is posted. State is shared through static fields and AppSettings.db keys, some of
 * which hold the current second, minute, hour or day so that a step runs at most once in that
 * period.
 */
package de.telsalia.free.activity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import actions.AdsInitListener;
import actions.AngCheckRunnable;
import actions.ConnectClickListener;
import actions.ConnectLongClickListener;
import actions.CountryClickListener;
import actions.DialogCloseListener;
import listeners.ExitDelayRunnable;
import actions.FirstAdsInitListener;
import actions.HideServerDialogRunnable;
import actions.InternalAdButtonClickListener;
import actions.InternalAdClickListener;
import actions.InterstitialLoadCallback;
import actions.PowerClickListener;
import listeners.RatingChangeListener;
import actions.ReconnectRunnable;
import actions.ServiceStateRunnable;
import actions.ShareClickListener;
import actions.ShowServerDialogRunnable;
import listeners.SpeedUpClickListener;
import actions.StartSslRunnable;
import actions.StartV2rayRunnable;
import actions.TimerReconnectRunnable;
import actions.V2rayCheckRunnable;
import actions.V2rayRestartRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.dx;
import com.google.android.gms.internal.ads.hu;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.sanojpunchihewa.updatemanager.UpdateCheckListener;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.sanojpunchihewa.updatemanager.VersionCodeListener;

import common.AdController;
import common.AppSettings;
import common.ConnectRunnable;
import common.ScheduledTask;
import common.UpdateClickListener;

import de.blinkt.openvpn.core.NativeUtils;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.StateLog;
import de.blinkt.openvpn.core.VpnStatus;
import de.blinkt.openvpn.core.VpnStopper;
import de.gallafen.free.R;
import de.gallafen.free.Api.ConnectionState;
import de.gallafen.free.App;
import de.telsalia.free.Tool.ProtectDb;
import de.telsalia.free.Tool.WireguardService;

import nativeads.NativeAdErrorBuilder;
import nativeads.NativeAdListenerWrapper;
import nativeads.NativeAdLoaderBuilder;
import nativeads.NativeAdLoaderFactory;
import nativeads.NativeAdLoaderHandle;
import nativeads.NativeAdSdkHolder;
import nativeads.NativeAdWrapper;

import feedback.VibrateRunnable;

import in.codeshuffle.typewriterview.TypeWriterView;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import launcher.VpnLauncher;

import servers.ConfigResolver;
import servers.ServerSelector;

import skeleton.SkeletonLayoutRunnable;

import splash.SplashRunnable;

import ssl.SslTunnel;

import tasks.NativeAdLoadedListener;
import tasks.NewServerRunnable;
import tasks.ResetRunnable;

import tools.NoInternetRunnable;
import tools.OpenVpnControl;
import tools.StringCodec;

import updatecheck.ExecutorListener;
import updatecheck.UpdateInfoTask;

    public class MainActivity extends AppCompatActivity {
        /**
         * Both stay "NULL" until refreshServer decodes them from the stored server preferences;
         * serverCountry is the key that picks the flag drawable, and serverCity is also shown in
         * cityName.
         */
        public String serverCity = "NULL";
        public String serverCountry = "NULL";
        /**
         * Assigned in onCreate straight after setContentView, so it points at the most recently
         * created screen.
         */
        public static

         MainActivity instance;
        public  LinearLayout connectBtnLayout;
        public  View countryLine;
        public  RelativeLayout shareLayout;
        public RelativeLayout mainLayout ,  quickDialog;
        public LinearLayout refreshBtn ,  quickDialogArrow;

        /**
         * When true, the delayed automatic server switch that V2Ray state 62 posts is skipped.
         */
        public static

         boolean isBusy = false;
        /**
         * Set true in onCreate, onStart and onResume and false in onStop and onDestroy.
         * disconnectOnStop, the countdown ticks, RECONNECTING handling and the state-62 switch all
         * read it to tell whether the user is still looking at the screen.
         */
        public static

         boolean isVisible = false;
        /**
         * serverProgressDialog is rebuilt in onResume each time the hourly server refresh is due,
         * and then the show and hide runnables are posted at 100 ms and 5000 ms.
         */
        public static

         ProgressDialog loadingDialog , serverProgressDialog;
        public TextView uploadText, downloadText;
        public RatingBar ratingBar;
        public TextView centerText;
        /**
         * Stops startAutoConnectTimer from arming a second countdown. onTick sets it true, and it
         * is set false again whenever the timer is cancelled or finishes.
         */
        public boolean isCountdownRunning = false;
        public CountDownTimer autoConnectTimer;
        /**
         * A visible powerOffAnim marks the connecting state. showConnecting shows it, while
         * onConnected and onDisconnected hide it. disconnectOnStop and the countdown ticks read
         * that visibility.
         */
        public LottieAnimationView powerOffAnim , foxAnim;
        public ReviewManager reviewManager;
        public UpdateManager updateManager;
        public ObjectAnimator rotateAnimator;
        public ObjectAnimator pulseAnimator;
        public AnimatorSet animatorSet;
        public InterstitialAd interstitialAd;
        public RelativeLayout countryLayout;
        public TextView cityName;
        public ImageView spacemanImage, foxImage;
        public RelativeLayout splashLayout;
        public TypeWriterView typeWriter;
        public NativeAd nativeAdHolder;
        public ImageView countryImage;
        /**
         * Single-thread scheduler that V2Ray state 61 creates to run ScheduledTask(1) after a
         * delay measured in hours. Any earlier scheduler is shut down first so only one stays
         * pending, and stopAll and onCreate's connected path shut it down as well.
         */
        public ScheduledExecutorService scheduler;
        public SkeletonRelativeLayout skeletonLayout;
        /**
         * connectionState and stateReceiver both listen on the "connectionState" action,
         * v2rayReceiver on "connectionStateV2ray" and hydraReceiver on "connectionStateHydra";
         * onDestroy must unregister all four.
         */
        public final ConnectionState connectionState = new ConnectionState();
        public final StateReceiver stateReceiver = new StateReceiver();
        public final V2rayReceiver v2rayReceiver = new V2rayReceiver();
        public final HydraReceiver hydraReceiver = new HydraReceiver();
        /**
         * For the VPN family only the OpenVPN service state counts, and for V2Ray only
         * isRunningAng. When neither protocol family is selected the result is false.
         */
        public static

         boolean isVpnConnected() {
            boolean isConnected = false;

            if (AppSettings.isVpnProtocol()) {
                isConnected = OpenVPNService.lastState.equals("CONNECTED");
            } else if (AppSettings.isV2rayProtocol()) {
                if (AppSettings.proxy.isRunningAng()) {
                    isConnected = true;
                }
            }
            return isConnected;
        }
        /**
         * Like isVpnConnected, but under V2Ray it also reports true when isRunningConnected is
         * true. onConnected, refreshServer and the countdown use this wider test.
         */
        public static

         boolean isAnyConnected() {
            boolean isConnected = false;

            if (AppSettings.isVpnProtocol()) {
                isConnected = OpenVPNService.lastState.equals("CONNECTED");
            } else if (AppSettings.isV2rayProtocol()) {
                AppSettings.proxy.isRunningConnected();
                AppSettings.proxy.isRunningAng();

                if (AppSettings.proxy.isRunningConnected()) {
                    isConnected = true;
                } else if (AppSettings.proxy.isRunningAng()) {
                    isConnected = true;
                }
            }
            return isConnected;
        }
        /**
         * Reads only the OpenVPN service state, whatever protocol is selected. WireGuard or SSL
         * sessions therefore do not count here.
         */
        public static

         boolean isOpenVpnConnected() {
            return OpenVPNService.lastState.equals("CONNECTED");
        }
            /**
             * Applies the stored language before any resources are loaded, so layouts inflated
             * later use that locale.
             */
            @Override
            public final void attachBaseContext(Context base) {
                String languageCode = AppSettings.getLanguage();
                Locale locale = new Locale(languageCode);
                Locale.setDefault(locale);
                // Above API 24 a new configuration context wraps base. API 24 and below instead
                // mutate the shared Resources configuration in place.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    Configuration conf = new Configuration(base.getResources().getConfiguration());
                    conf.setLocale(locale);
                    base = base.createConfigurationContext(conf);
                } else {
                    Resources res = base.getResources();
                    Configuration conf = res.getConfiguration();
                    conf.locale = locale;
                    res.updateConfiguration(conf, res.getDisplayMetrics());
                }
                super.attachBaseContext(base);
            }

        /**
         * Receives the answer to the VpnService.prepare consent screen that connectVpn opens with
         * request code 1. requestCode is not checked, so every returned result is handled the same
         * way.
         */
        @Override
        public final void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            // On refusal or cancel, everything is torn down and the disconnected screen is shown.
            // On RESULT_OK, connectVpn runs again; prepare now returns null, so it goes straight
            // on to start the tunnel.
            if (resultCode != RESULT_OK) {

                stopAll();
                onDisconnected();
                Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();


            }
            else { connectVpn();}
        }

        /**
         * Brings the screen in line with the live tunnel state, for example after onResume.
         */
        public final void checkConnectionState() {
            // When offline, the tunnels are stopped and the no-internet runnable follows 300 ms
            // later, but the state sync below still runs.
            if (!AppSettings.isOnline()){
                stopAll();
                new Handler().postDelayed(new NoInternetRunnable(2, this), 300);
            }
            // The VPN family replays the OpenVPN service's last state through handleState. For
            // V2Ray, a running connection shows as connected; otherwise the proxy starts
            // listening, and its answers arrive later in V2rayReceiver.
            if (AppSettings.isVpnProtocol()) {
                handleState(OpenVPNService.lastState);
            } else if (AppSettings.isV2rayProtocol()) {

                // Only isRunningConnected is checked here; a session that only passes isRunningAng
                // is left to the broadcasts.
                if (AppSettings.proxy.isRunningConnected()) {

                    handleState("CONNECTED");

                } else AppSettings.proxy.startListenBroadcast(App.instance);

            }

        }
        /**
         * Handles the integer "state" extra of V2Ray broadcasts. When the extra is missing it
         * reads as 0, which matches no case, so the broadcast is ignored.
         */
        class V2rayReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Cases 11, 31 and 61 form a handshake through AppSettings.connectifyChecked and
                // AppSettings.v2rayStarted. Case 61 sets v2rayStarted and restarts V2Ray, and a
                // later 31 consumes it to show the connected state.
                int state = intent.getIntExtra("state", 0);
                switch (state) {
                    // If the proxy already reports a connection, the screen switches to connected
                    // without vibrating. Otherwise DelayedConnect, 200 ms later, sets
                    // connectifyChecked and asks the proxy to check again; a following 61 then
                    // reads that flag.
                    case 11: {
                        AppSettings.proxy.OnServiceCheckGO();
                        if (AppSettings.proxy.isRunningConnected()) {

                            AppSettings.vibrateOnConnect = false;
                            onConnected();

                        } else {

                            new Handler().postDelayed(new DelayedConnect(), 200);


                        }
                        break;
                    }
                    // Clears the handshake flag so a later 61 restarts V2Ray instead of reporting
                    // connected.
                    case 12: {

                        AppSettings.connectifyChecked = false;
                        AppSettings.proxy.OffServiceCheck();

                        break;
                    }
                    // ServiceStateRunnable(2) is posted only while no V2Ray start from case 61 is
                    // pending.
                    case 41: {

                        AppSettings.connectifyChecked = false;
                        if (!AppSettings.v2rayStarted) {
                            new Handler().postDelayed(new ServiceStateRunnable(2, this), 100);
                        }
                        break;
                    }
                    // The "result" extra is read but not used. With connectifyChecked set this is
                    // the final answer and the screen shows connected. Otherwise V2Ray is
                    // restarted, v2rayStarted is set for case 31, and V2rayRestartRunnable(3)
                    // follows 120 ms later.
                    case 61: {

                        String first = String.valueOf(intent.getLongExtra("result", 0));

                        if (AppSettings.connectifyChecked) {
                            AppSettings.vibrateOnConnect = false;
                            onConnected();
                        } else {

                            // Replaces any pending scheduler, so repeated 61 broadcasts never
                            // leave more than one ScheduledTask waiting.
                            if (scheduler != null) {
                                scheduler.shutdownNow();
                                scheduler = null;
                            }
                            scheduler = Executors.newSingleThreadScheduledExecutor();
                            scheduler.schedule(new ScheduledTask(1), Long.parseLong(NativeUtils.From("Mw==")), TimeUnit.HOURS);
                            AppSettings.v2rayStarted = true;
                            AppSettings.proxy.startV2Ray(App.instance, true, true);
                            new Handler().postDelayed(new V2rayRestartRunnable(3, this), 120);
                        }
                        break;
                    }

                    // Shows the connecting look without arming a countdown. Two seconds later it
                    // switches to the next server, but only if the screen is visible, isBusy is
                    // false and no switch has run in this same second.
                    case 62: {
                        AppSettings.connectifyChecked = false;
                        String first = String.valueOf(intent.getLongExtra("result", 0));
                        showConnecting(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // time_skip_config keeps the second of the last switch. For
                                    // example, two 62 broadcasts whose checks both fall in second
                                    // 42: the first stores 42 and switches, and the second finds
                                    // 42 and does nothing. connectVpn resets the value to 1000
                                    // before each manual connect.
                                    if (
                                            AppSettings.db.getInt("time_skip_config") != Integer.parseInt(AppSettings.getSecond()) && !isBusy && isVisible) {
                                        AppSettings.db.putInt("time_skip_config", Integer.parseInt(AppSettings.getSecond()));

                                        if (autoConnectTimer != null) {
                                            autoConnectTimer.cancel();
                                            isCountdownRunning = false;
                                        }

                                        // The old session is torn down before
                                        // ServerSelector.selectNext so the reconnect posted 200 ms
                                        // later starts from a clean state. Any exception,
                                        // including a failed parseInt of the second, is caught and
                                        // the switch is dropped.
                                        stopAll();

                                        if (VpnStatus.isVPNActive()) OpenVPNService.stop(App.instance);
                                        Toast.makeText(MainActivity.this, R.string.change_server_auto2, Toast.LENGTH_LONG).show();

                                        ServerSelector.selectNext();
                                        refreshServer();
                                        showConnecting(true);
                                        new Handler().postDelayed(new ReconnectRunnable(MainActivity.this), 200);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }, 2000);

                        break;
                    }


                    // With the Y2hlY2tfYW5n flag off, the check is handed to AngCheckRunnable.
                    // With it on, a pending start from case 61 becomes a vibrating connect;
                    // otherwise V2rayCheckRunnable asks again after 200 ms.
                    case 31: {

                        AppSettings.connectifyChecked = false;

                        if (!AppSettings.db.getBoolean("Y2hlY2tfYW5n")) {
                            new Handler().postDelayed(new AngCheckRunnable(this), 200);
                        } else {

                            // Under V2Ray, showConnecting never arms a countdown, because its
                            // timer only starts when isVpnProtocol() is true.
                            showConnecting(true);
                            if (AppSettings.v2rayStarted) {
                                AppSettings.v2rayStarted = false;
                                AppSettings.proxy.OnServiceCheck();
                                AppSettings.vibrateOnConnect = true;
                                onConnected();

                            } else
                                new Handler().postDelayed(new V2rayCheckRunnable(), 200);
                        }
                        break;
                    }
                    case 34:
                        Log.e("SpeedV2", "listenccccccc2222");
                        break;

                }
            }
        }

        /**
         * Acts only when the user has left the screen while a connection was still being set up,
         * which is told by the visible connecting animation. A session that is already connected
         * is not touched.
         */
        public final void disconnectOnStop() {
            if (powerOffAnim.getVisibility() == View.VISIBLE && !isVisible) {
                AppSettings.proxy.startV2Ray(App.instance, true, true);
                if (autoConnectTimer != null) {
                    autoConnectTimer.cancel();
                    isCountdownRunning = false;
                }
                // Each VPN-family tunnel is stopped separately before stopAll, because stopAll
                // only stops some of them, depending on the OpenVPN state.
                if (AppSettings.isVpnProtocol() && VpnStatus.isVPNActive()) OpenVPNService.stop(App.instance);
                if (AppSettings.isVpnProtocol() && AppSettings.isWireguard())
                    AppSettings.stopWireguard();
                if (AppSettings.isVpnProtocol() && AppSettings.isSsl()) {
                    SslTunnel.stop();
                }

                stopAll();

                if (autoConnectTimer != null) {
                    autoConnectTimer.cancel();
                    isCountdownRunning = false;
                }

                // Under V2Ray with the Y2hlY2tfYW5n flag off, the abandoned server is also
                // skipped: resetConnection selects the next one and posts ResetRunnable.
                if (!AppSettings.db.getBoolean("Y2hlY2tfYW5n") && AppSettings.isV2rayProtocol()) {

                    resetConnection();

                }

                // A 100 ms vibration now, then VibrateRunnable 180 ms later, lets the user feel
                // that the attempt was cancelled.
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                new Handler().postDelayed(new VibrateRunnable(1, this, vibrator), 180);
            }
        }
        /**
         * Runs at most once per value of AppSettings.getSecond(). The countdown ticks every 1000
         * ms and connectVpn both call this, so a second call in the same second returns at once.
         * For example, a start at second 10 stores 10, a tick still in second 10 returns, and the
         * tick at second 11 runs.
         */
        public final void startOpenVpn() {
            if (AppSettings.db.getInt("openvpn_runner") == Integer.parseInt(AppSettings.getSecond())) return;
            AppSettings.db.putInt("openvpn_runner", Integer.parseInt(AppSettings.getSecond()));

            App app = App.instance;
            // Any active VPN is stopped before the config is handed over through the static
            // OpenVPNService.vpnConfig field and the service is started with the startTunnel
            // action.
            String config = AppSettings.db.qD7aJWEZzj9d3KRXgnjmRa5gfuAHDKq7H4eQqxbqTLnFNVEQk9VP3hw4256UcbQUchhfaKneg7HMLYQMDeuKKxug285KUwCcYp2jXrHS5B6M7HtkPwFjUb8hFMH5sjqGV6NYGAQdDpFFhAX7JmjhzFtBs8FLqbkgQHsN2m84xUQneTGqj5FDt8ssXSk8Cwes6VHksnPZDx5JjeHzTmdsUKKQqPfq9tJduPLyvVKUAqQsv7L6mA5t62R2YWN2kpSf();
            if (VpnStatus.isVPNActive()) {
                VpnStopper.stop(app);
            }
            OpenVPNService.vpnConfig = config;
            Intent intent = new Intent(app, OpenVPNService.class);
            intent.setAction("com.hydra.service:startTunnel");
            StateLog.states.clear();
            // From API 26 a service started while the app may be in the background has to be
            // started as a foreground service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(app, intent);
            } else {
                app.startService(intent);
            }
            // No countdown is armed here, because the callers that need one call
            // startAutoConnectTimer themselves.
            showConnecting(false);

        }

        /**
         * Reads the selected server from the bmV0d29ya3M= preferences and redraws the city name
         * and flag. It also carries out a pending server change that was marked with the
         * "newServer" flag.
         */
        @SuppressLint("SetTextI18n")
        public final void refreshServer() {

            SharedPreferences sharedPreferences = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
            String storedCity=sharedPreferences.getString("Y2l0eQ==", "Qk9TVE9O");
            serverCity = NativeUtils.From(storedCity);
            // The decoded country value is discarded; the flag comes from the image key below.
            NativeUtils.From(sharedPreferences.getString("Y291bnRyeQ==", "VVNB"));
            String code = sharedPreferences.getString("aW1hZ2U=", "dW5pdGVkc3RhdGVz");
            serverCountry = NativeUtils.From(code);



                if (isAnyConnected()) {
                    quickDialog.setVisibility(View.GONE);
                    quickDialogArrow.setVisibility(View.GONE);
                }
                cityName.setText(serverCity);


                // The decoded image key must match one of these lowercase names exactly. Any other
                // value, including a decoding miss, shows the Germany flag.
                switch (serverCountry) {
                    case

                            "singapore":
                        countryImage.setImageResource(R.drawable.ic_flag_singapore);

                        break;
                    case

                            "japan":
                        countryImage.setImageResource(R.drawable.ic_flag_japan);

                        break;
                    case

                            "vietnam":
                        countryImage.setImageResource(R.drawable.ic_flag_vietnam);

                        break;
                    case

                        "switzerland":
                        countryImage.setImageResource(R.drawable.ic_flag_switzerland);

                        break;
                    case

                        "luxemburg":
                        countryImage.setImageResource(R.drawable.ic_flag_luxemburg);

                        break;
                    case

                        "canada":
                        countryImage.setImageResource(R.drawable.ic_flag_canada);

                        break;
                    case

                            "unitedstates":
                        countryImage.setImageResource(R.drawable.ic_flag_united_states);

                        break;
                    case

                            "france":
                        countryImage.setImageResource(R.drawable.ic_flag_france);

                        break;
                    case

                            "spain":
                        countryImage.setImageResource(R.drawable.ic_flag_spain);

                        break;
                    case

                            "thailand":
                        countryImage.setImageResource(R.drawable.ic_flag_thailand);

                        break;
                    case

                            "germany":
                        countryImage.setImageResource(R.drawable.ic_flag_germany);

                        break;
                    case

                            "russia":
                        countryImage.setImageResource(R.drawable.ic_flag_russia);
                        break;
                    case

                            "poland":
                        countryImage.setImageResource(R.drawable.ic_flag_poland);

                        break;
                    case

                            "netherlands":
                        countryImage.setImageResource(R.drawable.ic_flag_netherlands);

                        break;
                    case

                            "unitedkingdom":
                        countryImage.setImageResource(R.drawable.ic_flag_united_kingdom);

                        break;
                    case

                            "italy":
                        countryImage.setImageResource(R.drawable.ic_flag_italy);

                        break;
                    case

                            "finland":
                        countryImage.setImageResource(R.drawable.ic_flag_finland);

                        break;
                    case

                            "southkorea":
                        countryImage.setImageResource(R.drawable.ic_flag_south_korea);

                        break;
                    case

                            "australia":
                        countryImage.setImageResource(R.drawable.ic_flag_australia);

                        break;
                    default:
                        countryImage.setImageResource(R.drawable.ic_flag_germany);

                        break;
                }

                // "newServer" is a one-shot flag: it is cleared first, so a later refresh does not
                // reconnect again.
                if (AppSettings.db.getBoolean("newServer")) {
                    AppSettings.db.putBoolean("newServer", false);
                    stopAll();
                    // This test runs after stopAll, so it sees what is still up after the
                    // teardown. A session that still counts as connected goes to
                    // NewServerRunnable, any other to ConnectRunnable, both 1.5 s later.
                    if (isAnyConnected()) {
                        Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new NewServerRunnable(1, this), 1500);

                    } else {
                        Toast.makeText(this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new ConnectRunnable(1, this), 1500);

                    }
                }
            }


        /**
         * i is the total length in milliseconds, counted down in 1 s ticks. The callers pass 12000
         * for most VPN-family connects, 20000 for SSL and 13000 for OpenVPN from connectVpn. A
         * countdown that is already running, or a connected OpenVPN session, blocks a new one; in
         * those cases only the quick dialog is hidden.
         */
        public final void startAutoConnectTimer(int i) {

            if (!isCountdownRunning &&
                !isOpenVpnConnected()
                ){

                autoConnectTimer = new CountDownTimer(i, 1000) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onTick(final long millisUntilFinished) {
                        // Only the OpenVPN paths of connectVpn pass 13000, so only they retry
                        // startOpenVpn on each tick while VpnStatus.isVPNActive() is false.
                        if (i == 13000) {
                            if (!VpnStatus.isVPNActive()) {
                                startOpenVpn();
                            }
                        }

                        // The running flag is set on the first tick, so startAutoConnectTimer
                        // refuses a second countdown from then on.
                        isCountdownRunning = true;
                    // A connection that arrives early ends the countdown quietly, so onFinish
                    // never runs.
                    if (isAnyConnected()) {
                        quickDialog.setVisibility(View.GONE);
                        quickDialogArrow.setVisibility(View.GONE);
                        isCountdownRunning = false;
                        cancel();
                        return;
                    }
            // Puts the connecting look back if something hid it while the countdown was still
            // running.
            if ( powerOffAnim != null && powerOffAnim.getVisibility() != View.VISIBLE) {
                showConnecting(false);
            }

                    // Countdowns do not apply to V2Ray, which has its own retry path in
                    // V2rayReceiver, so the timer stops on its first tick there.
                    if ( AppSettings.isV2rayProtocol()) {
                            isCountdownRunning = false;
                        if (VpnStatus.isVPNActive()) OpenVPNService.stop(App.instance);
                            cancel();
                        }
                        // If the user leaves mid-countdown, the attempt is abandoned through
                        // disconnectOnStop instead of retrying.
                        if (!isVisible) {
                            cancel();
                            disconnectOnStop();
                        }
                    }

                    // Runs only when no tick saw a connection or cancelled the timer. If still
                    // unconnected, the current city's failure count is raised by one, the next
                    // server is chosen and the old tunnel is stopped. Then TimerReconnectRunnable,
                    // given this countdown object, starts the retry 2 s later.
                    @Override public void onFinish() {

                        isCountdownRunning = false;

                        if (!isAnyConnected())
                        try {
                            stopAll();

                            ProtectDb db = AppSettings.db;
                            String serverName="";
                            // Failure counts are keyed by the trimmed city text on screen. For
                            // example, "Paris" failing twice stores 2, and onConnected sets it
                            // back to 0.
                            serverName=cityName.getText().toString().trim();
                            db.putInt(serverName, db.getInt(serverName)+1);
                            Toast.makeText(MainActivity.this, R.string.change_server_auto2, Toast.LENGTH_SHORT).show();
                            ServerSelector.selectNext();
                            refreshServer();
                            if (AppSettings.isOpenVpn())
                                VpnStopper.stop(App.instance);

                            if (AppSettings.isWireguard())
                                AppSettings.stopWireguard();
                            if (AppSettings.isSsl())
                                SslTunnel.stop();

                            showConnecting(false);
                            new Handler().postDelayed(new TimerReconnectRunnable(this), 2000);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                };
                autoConnectTimer.start();
            }
                else {
                quickDialog.setVisibility(View.GONE);
                quickDialogArrow.setVisibility(View.GONE);
            }
        }
        /**
         * The first step always runs for the VPN family when OpenVPN is not connected. After that,
         * exactly one branch updates the screen: a connected OpenVPN session, then V2Ray, then any
         * other VPN-family state. If none of them applies, the screen is left as it is.
         * Exceptions, such as views not yet bound, are caught and dropped.
         */
        public final void stopAll() {
            try {
                if (!isOpenVpnConnected() && AppSettings.isVpnProtocol()) {
                    try {
                        AppSettings.stopWireguard();
                        OpenVpnControl.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AppSettings.proxy.startV2Ray(App.instance, true, true);

                // A connected OpenVPN session is stopped through the control channel and the
                // service, and WireGuard and SSL are stopped too.
                if (isOpenVpnConnected()) {
                    OpenVpnControl.stop();

                            if (VpnStatus.isVPNActive()) OpenVPNService.stop(App.instance);
                            if (AppSettings.isWireguard())
                                AppSettings.stopWireguard();
                            if (AppSettings.isSsl())
                                SslTunnel.stop();

                            onDisconnected();
                            setStatusText("connect");

                } else    if (AppSettings.isV2rayProtocol()) {
                        // The hours-long ScheduledTask from V2Ray state 61 is cancelled with the
                        // session.
                        if (VpnStatus.isVPNActive()) OpenVPNService.stop(App.instance);

                    if (scheduler != null) {
                        scheduler.shutdownNow();
                        scheduler = null;
                    }

                    AppSettings.proxy.startV2Ray(App.instance, true, true);
                    onDisconnected();
                    setStatusText("connect");

                }
                    else if (AppSettings.isVpnProtocol()) {
                        // OpenVpnControl.stop is called only in the WAIT, AUTH and RECONNECTING
                        // states, where a half-built OpenVPN session may still be in progress.
                        String state = OpenVPNService.lastState;
                        boolean isConnected = state.equals("WAIT") || state.equals("AUTH") || state.equals("RECONNECTING");
                        if (isConnected) OpenVpnControl.stop();
                        onDisconnected();
                        setStatusText("connect");
                        AppSettings.stopWireguard();


                        return;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * Maps OpenVPN state strings onto the screen. A null state and the states without their
         * own branch below are ignored.
         */
        public final void handleState(String state) {
            if (state != null) {
                switch (state) {
                    case "CONNECTED":
                        setStatusText("connected");
                        onConnected();
                        break;

                    case "DISCONNECTED":
                      setStatusText("connect");
                        // Clearing lastState makes isOpenVpnConnected and isAnyConnected report
                        // false until the service sends a new state. The notification built here
                        // reopens this activity.
                        OpenVPNService.lastState = "";
                        onDisconnected();
                        Intent notifyIntent = new Intent(Intent.ACTION_MAIN);
                        notifyIntent.setComponent(new ComponentName(getApplicationContext().getPackageName(), "de.telsalia.free.activity.MainActivity"));

                        AppSettings.showNotification(true, false, "you are not protect!",
                                "Click to connect, Hold VPN", notifyIntent);
                        break;

                    // Only the fourth VPN kind shows "connecting" while reconnecting. For OpenVPN,
                    // WireGuard and SSL the reconnect is stopped if the screen is not visible.
                    case "RECONNECTING":
                        if (!AppSettings.isOpenVpn() && !AppSettings.isWireguard() && !AppSettings.isSsl())
                            setStatusText("connecting");
                        else {
                            try {
                                if (!isVisible)
                                    OpenVpnControl.stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;

                    case "CONNECTRETRY":
                        break;
                    case "EXITING":
                        break;
                    case "AUTH":
                        break;
                    case "AUTH_FAILED":
                        break;
                    // Both states re-enter the connecting look and arm a countdown, so a network
                    // that stays down ends in a server switch.
                    case "WAIT":
                    case "NONETWORK":
                        showConnecting(true);
                        break;
                }
            }
        }
        /**
         * Unknown keys leave the text unchanged. "connected" also leaves it, because onConnected
         * writes the connected text itself.
         */
        public final void setStatusText(String text) {
            switch (text) {
                case "connect":
                    centerText.setText(getString(R.string.connect));
                    break;
                case "connecting":
                    centerText.setText(getString(R.string.connecting));
                    break;
                case "connected":
                    break;
                case "tryDifferentServer":
                    centerText.setText("Try Different\nServer");
                    break;
                case "loading":
                    centerText.setText("Loading Server..");
                    break;
                case "invalidDevice":
                    centerText.setText("Invalid Device");
                    break;
                case "authenticationCheck":
                    centerText.setText("Authentication \n Checking...");
                    break;
            }
        }
        /**
         * Builds the tunnel text for the VPN kind that VpnLauncher starts and hands it over
         * together with the country and credentials. Any failure, such as a non-numeric server id
         * or a decoding error, is caught, and nothing is launched.
         */
        public final void shareConfig() {





            try {
                SharedPreferences sharedPreferences = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
                // The parsed id is not used further, but a value that is not a number still ends
                // the whole method through the catch.
                int serverId = Integer.parseInt(sharedPreferences.getString("aWQ=","0"));
                // The config is decoded with resolveInfo(2), while the username, password and DNS
                // lines use resolveInfo(1).
                String configBase = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2), sharedPreferences.getString("ZmlsZQ==", "")));
                String serverCountry = NativeUtils.From(sharedPreferences.getString("Y291bnRyeQ==", "VVNB"));

                // Makes the next onConnected vibrate and run ExitDelayRunnable.
                AppSettings.vibrateOnConnect = true;
                String username = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1), sharedPreferences.getString("dXNlcm5hbWU=", "")));
                String password = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1), sharedPreferences.getString("cGFzc3dvcmQ=", "")));
                String dns = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1), sharedPreferences.getString("c2VydmVycw==", "")));
                // Short values are references that still have to be resolved into the full config
                if (configBase.length() <= 20) {
                    configBase = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2), ConfigResolver.resolve(configBase)));
                }
                String ovpnConfig = configBase;

                if (AppSettings.isOpenVpn()) {
                    // For OpenVPN an extra decoded line is appended, with every "XXX" replaced by
                    // a space and followed by the local port number stored in the database.
                    String kesh = "\n" + StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1), "YjA1ZjY1N2FiY2Y5ZTQ5M+2kmKugTYSX9fCVzQm+TM47OCkBT1o+Kg3xDAtGxs3h").value.replace("XXX", " ") + " " + AppSettings.db.getInt("bG9jYWxwb3J0");
                    ovpnConfig = configBase + kesh;
                }




                // The DNS block comes first, then a newline, then the config.
                VpnLauncher.start(MainActivity.this, dns+"\n"+ovpnConfig, serverCountry, username, password);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        /**
         * Does nothing unless isAnyConnected is true, so a stray CONNECTED broadcast cannot show
         * the connected look without a live tunnel.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void onConnected() {
            if (!isAnyConnected()) {
                return;
            }
                // The protocol of this successful session is remembered under
                // last_connected_proto.
                AppSettings.db.putInt("last_connected_proto", Integer.parseInt(AppSettings.getProtocol()));
                connectBtnLayout.setVisibility(View.VISIBLE);
                centerText.setText(R.string.connected_set);
                centerText.setTextColor(getResources().getColor(R.color.colorGreen2));
                centerText.clearAnimation();
                connectBtnLayout.setBackgroundResource(R.drawable.shape_circuler_connect);

                // Vibration, the stored connected state and ExitDelayRunnable happen only once per
                // connect: the flag is cleared right after, so repeated CONNECTED broadcasts stay
                // silent.
                if (AppSettings.vibrateOnConnect) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(200);

                    AppSettings.setConnectedState(true);

                    new Handler().postDelayed(new ExitDelayRunnable(MainActivity.this, 1), 100);
                }
                AppSettings.vibrateOnConnect = false;
                TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -1000);
                animate.setDuration(800);
                animate.setFillAfter(true);
                // Notification 1571 is cancelled, and the connecting animation gives way to the
                // key image.
                NotificationManager notificationManager = (NotificationManager) App.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(1571);
                powerOffAnim.setVisibility(View.GONE);
                powerOffAnim.cancelAnimation();
                foxImage.setVisibility(View.VISIBLE);
                foxImage.setImageResource(R.drawable.key);
                foxAnim.setVisibility(View.GONE);
                spacemanImage.setVisibility(View.VISIBLE);
                // The spaceman fades in over 1 s, and a second animation starting at 1 s fades it
                // out again over the next second.
                Animation fateAnimation = new AlphaAnimation(0.0f, 1.0f);
                fateAnimation.setInterpolator(new DecelerateInterpolator());
                fateAnimation.setDuration(1000);
                Animation fateAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                fateAnimation2.setInterpolator(new AccelerateInterpolator());
                fateAnimation2.setStartOffset(1000);
                fateAnimation2.setDuration(1000);
                AnimationSet animateSet = new AnimationSet(false);
                animateSet.addAnimation(fateAnimation);
                animateSet.addAnimation(fateAnimation2);
                spacemanImage.setAnimation(animateSet);

                // A successful connect resets the failure count that onFinish and connectVpn raise
                // for this city.
                if (cityName != null) {
                    ProtectDb db = AppSettings.db;
                    String name = cityName.getText().toString().trim();
                    db.putInt(name, 0);
                }
                // The share row appears only for V2Ray and only when the cHJveHlfc2hhcmU= flag is
                // on; onDisconnected hides it under the same flag.
                if (AppSettings.isV2rayProtocol() && AppSettings.db.getBoolean("cHJveHlfc2hhcmU=")) {
                    countryLine.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.VISIBLE);
                }

        }
        /**
         * Resets the screen to the disconnected look, with the traffic texts cleared and the sleep
         * animation looping. Unlike onConnected, it runs whatever the tunnel reports.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void onDisconnected() {

                centerText.setText(R.string.disconnected);
                centerText.setTextColor(getResources().getColor(R.color.white));
                centerText.clearAnimation();
                connectBtnLayout.setBackgroundResource(R.drawable.shape_circuler_not_connect);
                if (autoConnectTimer != null && isAnyConnected()) {
                }
                foxImage.setVisibility(View.GONE);
                downloadText.setText(R.string.nullmb);
                uploadText.setText(R.string.nullmb);
                powerOffAnim.setVisibility(View.GONE);
                powerOffAnim.cancelAnimation();
                foxImage.setVisibility(View.VISIBLE);
                foxImage.setImageResource(R.drawable.power_ic);
                quickDialog.setVisibility(View.GONE);
                quickDialogArrow.setVisibility(View.GONE);
                connectBtnLayout.setVisibility(View.VISIBLE);
                // ServiceStateRunnable(1) follows 200 ms later.
                new Handler().postDelayed(new ServiceStateRunnable(1, this), 200);

                if (AppSettings.db.getBoolean("cHJveHlfc2hhcmU=")) {
                    countryLine.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                }
                spacemanImage.setVisibility(View.GONE);
                foxAnim.setVisibility(View.VISIBLE);
                foxAnim.setAnimation(R.raw.sleep);
                foxAnim.setRepeatCount(Integer.MAX_VALUE);
                foxAnim.playAnimation();

                // time_connected goes back to 0 here and in onPause and onCreate.
                AppSettings.db.putInt("time_connected", 0);


        }
        /**
         * Starts a connection for the selected protocol after a full stopAll. Both families first
         * need VPN consent: while VpnService.prepare returns an intent, the consent screen is
         * opened instead, and onActivityResult calls this method again.
         */
        public final void connectVpn() {

                // Lets the next V2Ray state-62 failure switch servers even if one was already
                // switched in the current second.
                AppSettings.db.putInt("time_skip_config", 1000);
                stopAll();
            if (AppSettings.isV2rayProtocol()) {

                Intent vpnService = VpnService.prepare(MainActivity.this);
                if (vpnService != null) {
                    startActivityForResult(vpnService, 1);

                } else {
                    showConnecting(true);
                    SharedPreferences sharedPreferences1 = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
                    // The stored YW5n value is either a full config or an id. An id is looked up
                    // through getConfig before import, and StartV2rayRunnable starts the proxy 270
                    // ms later.
                    String fileAng = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2), sharedPreferences1.getString("YW5n", "")));
                    AppSettings.proxy.importProxyAppManuel(AppSettings.isConfigId(fileAng) ? AppSettings.proxy.getConfig(fileAng) : fileAng, App.instance);
                    new Handler().postDelayed(new StartV2rayRunnable(), 270);


                }
                return;
            }

                // A session that is already connected is not restarted, but the "connecting"
                // status text below is still set.
                if (AppSettings.isVpnProtocol()) {
                    if (!isAnyConnected()) {
                        Intent vpnService = VpnService.prepare(MainActivity.this);
                        if (vpnService != null) {
                            startActivityForResult(vpnService, 1);
                        } else if (AppSettings.isOpenVpn() && !VpnStatus.isVPNActive()) {
                            startOpenVpn();
                            startAutoConnectTimer(13000);
                        } else {

                            // The fourth VPN kind is launched through shareConfig. WireGuard
                            // starts its service unless it is already running, and neither arms a
                            // countdown.
                            if (!AppSettings.isOpenVpn() && !AppSettings.isWireguard() && !AppSettings.isSsl())
                                shareConfig();
                            else {
                                if (AppSettings.isWireguard()) {
                                    if (!WireguardService.isRunning) {
                                        Intent i = new Intent(App.instance, WireguardService.class);
                                        App.instance.startService(i);
                                    }
                                    showConnecting(false);
                                } else if (AppSettings.isSsl()) {


                                    try {
                                        SharedPreferences sharedPreferences = getSharedPreferences("bmV0d29ya3M=", MODE_PRIVATE);
                                        // The decoded SSL value must hold at least 17 parts
                                        // separated by "@@", in the fixed order of the variables
                                        // below. With fewer parts the index read throws, the catch
                                        // skips every write, and the SSL start below still runs on
                                        // the values stored before.
                                        String[] shufflevpnMessage=       String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(2),sharedPreferences.getString("U1NM", ""))).split("@@");
                                        String app_current_remote_server_selected=shufflevpnMessage[0];
                                        String auth_mode=shufflevpnMessage[1];
                                        String ciphers=shufflevpnMessage[2];
                                        String current_server_tag=shufflevpnMessage[3];
                                        String dual_https_config=shufflevpnMessage[4];
                                        String dual_https_pairs=shufflevpnMessage[5];
                                        String dummy_data_config=shufflevpnMessage[6];
                                        String headerCount=shufflevpnMessage[7];
                                        String http_header=shufflevpnMessage[8];
                                        String http_remote_so_timeout=shufflevpnMessage[9];
                                        String kanda_mrugam_chattam_v2=shufflevpnMessage[10];
                                        String multi_ssl_protocol=shufflevpnMessage[11];
                                        String selected_server_location_id=shufflevpnMessage[12];
                                        String shuffle=shufflevpnMessage[13];
                                        String socket_time_out=shufflevpnMessage[14];
                                        String ssl_protocol=shufflevpnMessage[15];
                                        String taffic_cutoff=shufflevpnMessage[16];

                                        AppSettings.db.putString("YXBwX2N1cnJlbnRfcmVtb3RlX3NlcnZlcl9zZWxlY3RlZA==", app_current_remote_server_selected);

                                        AppSettings.db.putString("YXV0aF9tb2Rl",auth_mode);

                                        AppSettings.db.putString("Y2lwaGVycw==",ciphers);

                                        AppSettings.db.putString("Y3VycmVudF9zZXJ2ZXJfdGFn",current_server_tag);

                                        AppSettings.db.putString("ZHVhbF9odHRwc19jb25maWc=",dual_https_config);

                                        AppSettings.db.putString("ZHVhbF9odHRwc19wYWlycw==",dual_https_pairs);

                                        AppSettings.db.putString("ZHVtbXlfZGF0YV9jb25maWc=",dummy_data_config);

                                        AppSettings.db.putString("aGVhZGVyQ291bnQ=",headerCount);

                                        AppSettings.db.putString("aHR0cF9oZWFkZXI=",http_header);

                                        AppSettings.db.putString("aHR0cF9yZW1vdGVfc29fdGltZW91dA==",http_remote_so_timeout);

                                        AppSettings.db.putString("a2FuZGFfbXJ1Z2FtX2NoYXR0YW1fdjI=",kanda_mrugam_chattam_v2);

                                        AppSettings.db.putString("bXVsdHlfc3NsX3Byb3RvY29s",multi_ssl_protocol);

                                        AppSettings.db.putString("c2VsZWN0ZWRfc2VydmVyX2xvY2F0aW9uX2lk",selected_server_location_id);

                                        AppSettings.db.putString("c2h1ZmZsZQ==",shuffle);

                                        AppSettings.db.putString("c29ja2V0X3RpbWVfb3V0",socket_time_out);

                                        AppSettings.db.putString("c3NsX3Byb3RvY29s",ssl_protocol);

                                        AppSettings.db.putString("dGFmZmljX2N1dG9mZg==",taffic_cutoff);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // StartSslRunnable starts the tunnel 100 ms after the settings
                                    // are written.
                                    showConnecting(false);
                                    new Handler().postDelayed(new StartSslRunnable(MainActivity.this), 100);
                                } else if (AppSettings.isOpenVpn()) {
                                    // Reached for OpenVPN when VpnStatus.isVPNActive() is true. The current
                                    // server gets a failure count, and the next one starts with a
                                    // 13 s countdown.
                                    OpenVPNService.stop(App.instance);

                                        ProtectDb db = AppSettings.db;
                                        String name = cityName.getText().toString().trim();
                                        db.putInt(name, db.getInt(name)+1);


                                    ServerSelector.selectNext();
                                    refreshServer();

                                    startOpenVpn();

                                    startAutoConnectTimer(13000);
                                }
                            }
                        }
                    setStatusText("connecting");
                } else {
                    // With neither protocol family selected, stopAll runs again and nothing is
                    // started.
                    stopAll();


                }
                }

            }

        /**
         * Shows a cancelable dialog with no title, using the rating layout. Rating changes go to
         * RatingChangeListener, and the button closes the dialog; the window background is made
         * transparent so only the layout's own shape shows.
         */
        public void OpenTelegram(View v) {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_rate);
            ratingBar = dialog.findViewById(R.id.rateBarDialog);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(MainActivity.this));
            LinearLayout btndialog = dialog.findViewById(R.id.btn_dialog);
            btndialog.setOnClickListener(new DialogCloseListener(1, dialog));
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
            /**
             * The countdown is cancelled so it cannot fire onFinish, which touches views and
             * switches servers, after the screen has finished.
             */
            @Override
            public final void onBackPressed() {
                super.onBackPressed();
                if (autoConnectTimer != null) {
                    autoConnectTimer.cancel();
                    isCountdownRunning = false;

                }
                finish();
            }

        @Override
        public final void onStart() {
            super.onStart();
            isVisible = true;
        }

        @Override
        public final void onStop() {
            super.onStop();
            isVisible = false;
            // Only an attempt that is still connecting is torn down when the screen leaves view.
            // An established session keeps running.
            disconnectOnStop();
        }

        @Override
    public final void onPause() {
        super.onPause();
        AppSettings.db.putInt("time_connected", 0);
        if (typeWriter != null) {
            // Stops the pending character callback and any typing sound, and shows the whole text
            // at once, so the splash text is complete when the user returns.
            typeWriter.handler.removeCallbacks(typeWriter.characterAdder);
            if (typeWriter.withMusic) {
                MediaPlayer player = typeWriter.mediaPlayer;
                if (player != null && player.isPlaying()) typeWriter.mediaPlayer.stop();
            }
            typeWriter.animationRunning = false;
            typeWriter.setText(typeWriter.fullText);
        }
    }


        /**
         * On every return to the screen it refreshes the server, brings the connecting or
         * connected look in line with the tunnel, and runs the daily and hourly jobs below.
         */
        @Override
        public final void onResume() {
            super.onResume();
            isVisible = true;
            refreshServer();
            // Compares the screen text with the literal "CONNECTING…" to spot a look left over
            // from a connect that has since completed.
            if (centerText.getText().toString().equals("CONNECTING\u2026") && OpenVPNService.lastState.equals("CONNECTED")) {
                onConnected();
            }
            if (centerText.getText().toString().equals(getString(R.string.connecting)) && isAnyConnected()) {

                showConnecting(true);
            }
            // Runs once per value of AppSettings.getDay(). When admob_main_random is on, the first
            // such day only sets init_customInts, and each later day loads an interstitial into
            // InterstitialLoadCallback.
            if (!(AppSettings.db.getInt("current_days") == AppSettings.getDay())) {

            AppSettings.db.putInt("current_days", AppSettings.getDay());
            if (AppSettings.db.getBoolean("admob_main_random")) {
                    if (!AppSettings.db.getBoolean("init_customInts")) {
                        AppSettings.db.putBoolean("init_customInts", true);
                } else {
                        if (AppSettings.isInterstitialEnabled() && AppSettings.getInterstitialAdId(true) != null && !AppSettings.getInterstitialAdId(true).isEmpty()){
                    AdRequest request = new AdRequest.Builder().build();
                            InterstitialAd.load(this, AppSettings.getInterstitialAdId(false), request, new InterstitialLoadCallback(this));


                }
                }
            }
            }
            AppSettings.proxy.isRunningAng();
            
            // Posting with a 100 ms delay lets the resume finish before checkConnectionState
            // touches the views.
            new Handler().postDelayed(this::checkConnectionState, 100);
           // The server list is refreshed once per value of AppSettings.getHour(). When offline,
           // the method returns here, which also skips the native ad load below.
           if (!(AppSettings.db.getInt("last_update_configs_tired") == Integer.parseInt(AppSettings.getHour()))) {
                if (!AppSettings.isOnline()){
                    return;
           }
                serverProgressDialog = new ProgressDialog(MainActivity.this);
                serverProgressDialog.setCancelable(false);
                serverProgressDialog.setMessage("Receiving new servers...");
                if (serverProgressDialog != null) {
                    new Handler().postDelayed(new ShowServerDialogRunnable(), 100);
                    new Handler().postDelayed(new HideServerDialogRunnable(), 5000);
                }
                AppSettings.loadServers("");
            }

            // A native ad is requested only while none is held.
            if (nativeAdHolder == null) loadNativeAd();
        }


        /**
         * Fills the ad slot in one of three ways. The internal house ad is built from strings
         * stored in the database. Nothing happens if a network native ad was already requested in
         * the current minute. Otherwise an AdMob native ad is loaded.
         */
        public final void loadNativeAd() {

            if (AppSettings.db.getBoolean("internal_ads")) {
                skeletonLayout.setVisibility(View.GONE);
                LinearLayout ad_internal = findViewById(R.id.ad_internal);
                ImageView internal_icon = findViewById(R.id.internal_icon);
                ImageView internal_banner = findViewById(R.id.internal_banner);
                TextView internal_title = findViewById(R.id.internal_title);
                TextView internal_message = findViewById(R.id.internal_message);
                Button internal_btn = findViewById(R.id.internal_btn);
                ad_internal.setVisibility(View.VISIBLE);
                internal_title.setText(String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1) , AppSettings.db.getString("internal_ads_title"))));
                internal_message.setText(String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1) ,AppSettings.db.getString("internal_ads_message"))));
                internal_btn.setText(String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1) ,AppSettings.db.getString("internal_ads_btn_text"))));

                // Load the ad icon into the image view, picking the transformation from its scale type
                RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
                String iconUrl = String.valueOf(StringCodec.decode(AppSettings.connectedActivity.resolveInfo(1) ,AppSettings.db.getString("internal_ads_icon")));
                // A Drawable request for the decoded icon URL. The steps below pick the options
                // and target the same way Glide's into(ImageView) does.
                RequestBuilder requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(iconUrl);
                Util.assertMainThread();
                Preconditions.checkNotNull(internal_icon);
                BaseRequestOptions options;
                // Scale-type options are applied only when no transformation has been set yet and
                // transformations are allowed; otherwise the builder's own options are used.
                if (!BaseRequestOptions.isSet(requestBuilder.fields, 2048) && requestBuilder.isTransformationAllowed && internal_icon.getScaleType() != null) {
                    switch (internal_icon.getScaleType()) {
                        case CENTER_CROP:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
                            break;
                        case CENTER_INSIDE:
                        case FIT_XY:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
                            options.isScaleOnlyOrNoTransform = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            options = requestBuilder.clone().optionalTransform(DownsampleStrategy.FIT_CENTER, new FitCenter());
                            options.isScaleOnlyOrNoTransform = true;
                            break;
                        default:
                            options = requestBuilder;
                            break;
                    }
                } else {
                    options = requestBuilder;
                }
                // This request transcodes to Drawable, so the drawable target is chosen. The
                // exception can only come from a request built for some other transcode class.
                Class transcodeClass = requestBuilder.transcodeClass;
                ImageViewTarget target;
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new BitmapImageViewTarget(internal_icon);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new DrawableImageViewTarget(internal_icon);
                }
                requestBuilder.into(target, options);

                internal_banner.setVisibility(View.GONE);
                internal_btn.setOnClickListener(new InternalAdButtonClickListener(this));
                ad_internal.setOnClickListener(new InternalAdClickListener(this));
            }

            else

            if (Integer.parseInt(AppSettings.getMinute()) == AppSettings.db.getInt("lastMinLoadNativeAd")) {
                String min=AppSettings.getMinute();
                String last=String.valueOf(AppSettings.db.getInt("lastMinLoadNativeAd"));
            }
            else if (AppSettings.db.getBoolean("admob_is_native") && !AppSettings.getNativeAdId(true).isEmpty()) {

                // The skeleton placeholder runs while the ad loads; both listener callbacks
                // onAdFailedToLoad and onAdLoaded stop and hide it.
                skeletonLayout.post(new SkeletonLayoutRunnable(skeletonLayout));
                // The minute is stored before the load starts and again after, so another call in
                // the same minute takes the early branch above and does not request a second ad.
                AppSettings.db.putInt("lastMinLoadNativeAd", Integer.parseInt(AppSettings.getMinute()));

                String nativeId = AppSettings.getNativeAdId(false);

                NativeAdLoaderFactory loaderFactory = NativeAdSdkHolder.instance.loaderFactory;
                final hu nativeAdOptions = new hu();
                // The loader is created for the native ad id with empty hu options, and
                // NativeAdLoadedListener receives the loaded ad.
                NativeAdLoaderHandle nativeLoaderHandle = (NativeAdLoaderHandle) new NativeAdLoaderBuilder(loaderFactory, this, nativeId, nativeAdOptions).create(this, false);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
                try {
                    nativeLoaderHandle.addNativeAdListener(new dx(loadedListener));
                } catch (RemoteException e) {
                    v30.h("Failed to add google native ad listener", e);
                }

                AdListener adListener = (new AdListener() {


                    @Override
                    public final void onAdFailedToLoad(LoadAdError failed) {
                        skeletonLayout.stopLoading();
                        skeletonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onAdLoaded() {
                        skeletonLayout.stopLoading();
                        skeletonLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public final void onAdClicked() {
                    }

                });

                try {nativeLoaderHandle.setAdListener(new NativeAdListenerWrapper(adListener));
                } catch (
                        RemoteException e) {
                    v30.h("Failed to set AdListener.", e);
                }
                      AdLoader adLoader;

                // If building the loader fails, a loader built from NativeAdWrapper is used instead, so the
                // request call below still runs.
                try {adLoader = new AdLoader(MainActivity.this, nativeLoaderHandle.build());
                } catch (
                        RemoteException e) {
                    v30.e("Failed to build AdLoader.", e);
                    adLoader = new AdLoader(MainActivity.this, new NativeAdWrapper(new NativeAdErrorBuilder()));
                }
                adLoader.loadAd(new AdRequest.Builder().build());
                AppSettings.db.putInt("lastMinLoadNativeAd", Integer.parseInt(AppSettings.getMinute()));

            }

        }

        /**
         * Builds the screen, loads servers and starts the ads and the in-app update check. It then
         * picks one of three start paths: already connected, splash screen, or a running V2Ray
         * session that skips the splash.
         */
        @Override
        public final void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            isVisible = true;
            // The request_count key for the current minute is reset to 0.
            AppSettings.db.putInt("request_count" + AppSettings.getMinute(), 0);
            AppSettings.loadServers("");
            setContentView(R.layout.activity_mains);
            instance = this;
            {
                // Applies the stored language to the application's resources as well, since
                // App.instance contexts outlive this activity.
                String languageToLoad = AppSettings.getLanguage();
                Context context = App.instance;
                Resources resources = context.getResources();
                Configuration config = resources.getConfiguration();
                DisplayMetrics dm = resources.getDisplayMetrics();

                Locale locale = new Locale(languageToLoad);
                config.setLocale(locale);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    context.createConfigurationContext(config);
                } else {
                    resources.updateConfiguration(config, dm);
                }
            }
            // The back-press and connection-time values start fresh on every launch.
            AppSettings.db.putBoolean("onePressBack", false);
            AppSettings.db.putInt("time_connected", 0);
            if (!AppSettings.db.getBoolean("init"))
                AppSettings.db.putBoolean("init", true);

            // Ads are initialized only when an ads app id is set.
            if (!AppSettings.getAdsAppId().isEmpty())
                MobileAds.initialize(this, new AdsInitListener());

            AppSettings.adController = new AdController(this);

            centerText = findViewById(R.id.centerImage);

            foxImage = findViewById(R.id.fox_img);
            spacemanImage = findViewById(R.id.img_spaceman);
            countryImage = findViewById(R.id.img_country);
            countryLayout = findViewById(R.id.layout_country);
            cityName = findViewById(R.id.city_name);
            mainLayout = findViewById(R.id.layout_main);
            splashLayout = findViewById(R.id.splash_layout);
            RelativeLayout waitLayout = findViewById(R.id.wait_layout);
            quickDialog = findViewById(R.id.quick_dialog2);
            quickDialogArrow = findViewById(R.id.quick_dialog_arrow2);
            LinearLayout btnRestart = findViewById(R.id.btn_restart);
            TextView btnDismiss = findViewById(R.id.btn_dismiss);
            TextView txtRestart = findViewById(R.id.txt_restart);
            downloadText = findViewById(R.id.txt_download);
            uploadText = findViewById(R.id.txt_upload);
            refreshBtn = findViewById(R.id.refrshBtn);
            skeletonLayout = findViewById(R.id.skeletonLayout);
            TextView pbText = findViewById(R.id.pbText);
            TextView pbLoadingText = findViewById(R.id.pbText);
            connectBtnLayout = findViewById(R.id.layout_connect_btn_sec);
            powerOffAnim = findViewById(R.id.power_off_anim_id);
            final LottieAnimationView chartAnim = findViewById(R.id.chart_anim);
            foxAnim = findViewById(R.id.fox_animx);
            countryLine = findViewById(R.id.line_country);
            shareLayout = findViewById(R.id.layout_share);
            reviewManager = ReviewManagerFactory.create(MainActivity.this);
            typeWriter = findViewById(R.id.typeWriterView);

            // With a live session the splash is skipped and setupAds runs at once. The V2Ray
            // scheduler is shut down here, so no ScheduledTask carries over from an earlier
            // state-61 start.
            if (isAnyConnected()) {
                AppSettings.adController.init();
                AppSettings.adController.load();
                splashLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                setupAds();
                if (scheduler != null) {
                    scheduler.shutdownNow();
                    scheduler = null;
                }
            } else if (!(AppSettings.isV2rayProtocol() && AppSettings.proxy.isRunningAng())) {
                // This path covers a screen with no connection and no running V2Ray session; it
                // shows the typing splash before the main layout.
                mainLayout.setVisibility(View.GONE);
                splashLayout.setVisibility(View.VISIBLE);

                String message = getString(R.string.fast_unlimited_safe);
                typeWriter.setDelay(21);
                typeWriter.setWithMusic(false);
                // Start typing the splash text unless the view is already typing
                if (!typeWriter.animationRunning) {
                    typeWriter.animationRunning = true;
                    typeWriter.textToType = message;
                    typeWriter.fullText = message;
                    typeWriter.index = 0;
                    if (typeWriter.withMusic) {
                        (typeWriter.mediaPlayer = MediaPlayer.create(typeWriter.getContext(), R.raw.typing)).setLooping(true);
                        typeWriter.mediaPlayer.start();
                    }
                    typeWriter.setText("");
                    Handler typeHandler = typeWriter.handler;
                    Runnable typeRunnable = typeWriter.characterAdder;
                    typeHandler.removeCallbacks(typeRunnable);
                    typeHandler.postDelayed(typeRunnable, typeWriter.delay);
                } else {
                    Toast.makeText(null, "Typewriter busy typing: " + typeWriter.textToType, Toast.LENGTH_SHORT).show();
                }
                AppSettings.adController.init();
                AppSettings.adController.load();

                // When offline, neither SplashRunnable nor setupAds is posted; only the refresh
                // button, with SpeedUpClickListener, is shown.
                if (!AppSettings.isOnline()) {
                    Toast.makeText(this, "No Internet Connection! ", Toast.LENGTH_LONG).show();
                        refreshBtn.setVisibility(View.VISIBLE);
                        refreshBtn.setOnClickListener(new SpeedUpClickListener(MainActivity.this, 1));

                } else {
                    int storedVersion = AppSettings.db.getInt("app_version_update");
                    int last_version_update = AppSettings.getVersionCode();

                    // The update dialog needs a stored version above the installed one, both
                    // non-zero, with update_dialog on. It cannot be dismissed; its only button is
                    // "Update now". Without it the splash timer runs as usual.
                    if (storedVersion > last_version_update) {

                        boolean updateDialog = AppSettings.db.getBoolean("update_dialog");

                        String title = AppSettings.db.getString("update_title");
                        String updateTitle = NativeUtils.From(title);

                        String storedMessage = AppSettings.db.getString("update_message");
                        String updateMessage = NativeUtils.From(storedMessage);

                        String storedLink = AppSettings.db.getString("update_link");
                        String update_link = NativeUtils.From(storedLink);

                        String storedPn = AppSettings.db.getString("update_pn");
                        String update_pn = NativeUtils.From(storedPn);

                        int versionCheckDialog = AppSettings.db.getInt("app_version_update");

                        if (AppSettings.getVersionCode() != 0 && versionCheckDialog != 0 && updateDialog) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setTitle(updateTitle);
                                builder.setIcon(R.mipmap.ic_launcher);
                                builder.setCancelable(false);
                                builder.setMessage(updateMessage).setCancelable(false).setPositiveButton("Update now", new UpdateClickListener(MainActivity.this, update_link, update_pn));
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                        } else {
                            // After 12 s SplashRunnable(2) ends the splash, and ads are set up at
                            // once.
                            new Handler().postDelayed(new SplashRunnable(MainActivity.this, 2), 12000);
                            setupAds();
                        }
                    } else {
                        new Handler().postDelayed(new SplashRunnable(MainActivity.this, 2), 12000);
                        setupAds();
                    }
                }

            } else {
                // A running V2Ray session skips the splash and goes straight to setupAds.
                setupAds();
            }

            // All four receivers are registered here and removed in onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(connectionState, new IntentFilter("connectionState"));
            LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, new IntentFilter("connectionState"));
            LocalBroadcastManager.getInstance(this).registerReceiver(v2rayReceiver, new IntentFilter("connectionStateV2ray"));
            LocalBroadcastManager.getInstance(this).registerReceiver(hydraReceiver, new IntentFilter("connectionStateHydra"));

            // In-app update check in immediate mode
            if (UpdateManager.instance == null) {
                // Screens alive at once share one UpdateManager; onDestroy releases it.
                UpdateManager.instance = new UpdateManager(this);
            }
            Log.d("InAppUpdateManager", "Instance created");
            UpdateManager manager = UpdateManager.instance;
            Log.d("InAppUpdateManager", "Set update mode to : ".concat("IMMEDIATE"));
            // The following log line calls mode 1 "IMMEDIATE".
            manager.mode = 1;
            updateManager = manager;
            Log.d("InAppUpdateManager", "Checking for updates");
            UpdateCheckListener updateListener = new UpdateCheckListener(manager);
            UpdateInfoTask updateInfoTask = manager.appUpdateInfoTask;
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            // Two listeners are attached to the same update info task before finish is called on
            // it. UpdateCheckListener handles the update flow, and VersionCodeListener passes the
            // version code to VersionCheckListener.
            updateInfoTask.listeners.add(new ExecutorListener(mainExecutor, updateListener));
            updateInfoTask.finish();
            VersionCodeListener versionListener = new VersionCodeListener(new VersionCheckListener());
            UpdateInfoTask versionTask = updateManager.appUpdateInfoTask;
            versionTask.listeners.add(new ExecutorListener(mainExecutor, versionListener));
            versionTask.finish();
            String.valueOf(NativeUtils.iDd(App.instance));


        }
        /**
         * Releases the native ad, stops a VPN that is still being set up but not connected, and
         * stops WireGuard unless OpenVPN is connected. It also cancels the countdown and
         * unregisters every receiver registered in onCreate.
         */
        @Override
    public final void onDestroy() {
            if (nativeAdHolder != null) {
                nativeAdHolder.destroy();
            }
        isVisible = false;
            // A connected OpenVPN session is left running. Only a half-built one is stopped when
            // the screen is destroyed.
            if (VpnStatus.isVPNActive() && !isOpenVpnConnected()) {
                OpenVPNService.stop(App.instance);
                if (isOpenVpnConnected()) {

                    OpenVpnControl.stop();


                }
            }
            if (!isOpenVpnConnected()) {
                try {
                    AppSettings.stopWireguard();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        if (autoConnectTimer != null) {
            autoConnectTimer.cancel();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionState);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(v2rayReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(hydraReceiver);
        // Clearing the shared instance makes the next onCreate build a new UpdateManager.
        UpdateManager.instance = null;

        super.onDestroy();
    }
        /**
         * Shares this app's store link through the system chooser.
         */
        public void ShareApp(View v) {
            Intent sendIntent = new Intent();
            String appPackageName = "https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hold VPN");
            sendIntent.putExtra(Intent.EXTRA_TEXT, appPackageName);
            startActivity(Intent.createChooser(sendIntent, "Share Hold VPN with friends"));
        }

        /**
         * Switches the screen to the connecting look. When checkTimer is true and the VPN family
         * is selected, it also arms the countdown that later switches servers.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        public final void showConnecting(boolean checkTimer) {

            // For V2Ray, the connecting look is shown only while isRunningAng is true; otherwise
            // the call does nothing.
            if (AppSettings.isV2rayProtocol() && !AppSettings.proxy.isRunningAng()) return;

            // SSL gets 20 s before the switch and other VPN kinds 12 s. While a countdown is
            // already running, startAutoConnectTimer ignores the call.
            if (AppSettings.isVpnProtocol() && checkTimer) {


                if (AppSettings.isSsl()) {
                    startAutoConnectTimer(20000);

                } else {
                    startAutoConnectTimer(12000);
                }

            }

            // INVISIBLE rather than GONE keeps the button's space in the layout, so the connecting
            // animation takes its place without shifting anything.
            connectBtnLayout.setVisibility(View.INVISIBLE);
            centerText.setText(R.string.connecting);
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, +50);

            animate.setDuration(300);
            animate.setFillAfter(true);
            powerOffAnim.setVisibility(View.VISIBLE);
            powerOffAnim.playAnimation();
            foxImage.setVisibility(View.GONE);
            spacemanImage.setVisibility(View.GONE);
            foxAnim.setVisibility(View.VISIBLE);
            foxAnim.setAnimation(R.raw.connecting);
            foxAnim.setRepeatCount(Integer.MAX_VALUE);
            foxAnim.playAnimation();
        }
        /**
         * Passes OpenVPN state broadcasts to handleState and shows the byteIn and byteOut extras
         * as traffic text. A failure in the state step does not stop the traffic update.
         */
        public class StateReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    handleState(intent.getStringExtra("state"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String downloadTv = "";
                String uploadTv = "";

                try {
                    intent.getStringExtra("duration");
                    downloadTv = intent.getStringExtra("byteIn");
                    uploadTv = intent.getStringExtra("byteOut");
                    downloadText.setText(downloadTv);
                    uploadText.setText(uploadTv);
                } catch (Exception e) {
                    // If reading the extras throws, both texts end as "N/A KB/s".
                    downloadText.setText(downloadTv);
                    uploadText.setText(uploadTv);
                    downloadText.setText("N/A KB/s");
                    uploadText.setText("N/A KB/s");
                    e.printStackTrace();
                }
            }
        }
        /**
         * Only CONNECTED and HydraPlusConnected go on to shareConfig, after any running countdown
         * has been cancelled. Every other state returns at once.
         */
        public class HydraReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent) {
                String status = intent.getStringExtra("state");
                switch (status) {

                    case "CONNECTED": {
                        if (autoConnectTimer != null) {
                            autoConnectTimer.cancel();
                            isCountdownRunning = false;
                        }
                        break;
                    }
                    case "DISCONNECTED": {
                        return;
                    }
                    case "HydraPlusConnected": {
                        if (autoConnectTimer != null) {
                            autoConnectTimer.cancel();
                            isCountdownRunning = false;
                        }
                        break;
                    }
                    default:
                        return;
                }
                shareConfig();
            }
        }
        /**
         * Completes startup: the ads SDK is initialized on the first run ever, guarded by
         * admobFirstInit. Then the native ad, the server view and the connection state are
         * refreshed, and the click listeners are wired up.
         */
        public final void setupAds() {
            if (!AppSettings.getAdsAppId().isEmpty()) {
                if (!AppSettings.db.getBoolean("admobFirstInit")) {
                    AppSettings.db.putBoolean("admobFirstInit", true);
                    MobileAds.initialize(MainActivity.this, new FirstAdsInitListener());
                    AppSettings.adController.init();
                    if (!isAnyConnected()) {

                        // Ads are preloaded only while no tunnel is up.
                        AppSettings.adController.load();
                    }

                }
            }

            AppSettings.db.putBoolean("first_setup_servers", true);
            loadNativeAd();
            refreshServer();
            checkConnectionState();
            connectBtnLayout.setOnClickListener(new ConnectClickListener(MainActivity.this , 1));
            powerOffAnim.setOnClickListener(new PowerClickListener(MainActivity.this , 1));
            connectBtnLayout.setOnLongClickListener(new ConnectLongClickListener());
            i5_2.b();
            countryLayout.setOnClickListener(new CountryClickListener(MainActivity.this));
            shareLayout.setOnClickListener(new ShareClickListener(MainActivity.this));

        }
        /**
         * Moves to the next server, and ResetRunnable(3) runs 200 ms later; an exception is caught
         * and only printed.
         */
        public final void resetConnection() {
            try
            {
                ServerSelector.selectNext();
                new Handler().postDelayed(new ResetRunnable(3,this), 200);

            }
                catch(Exception e){
                    e.printStackTrace();
                }
        }
    }
