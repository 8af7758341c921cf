/*
 * Drives the main screen of a VPN client that can run OpenVPN, V2Ray or WireGuard, whichever
 * VpnHelper reports as selected, and keeps the screen in step with that tunnel. onCreate binds the
 * views, chooses between the splash and main layouts, and registers local broadcast receivers.
 * Those receivers and the polling in checkConnectionState feed state strings into handleVpnState,
 * which picks showConnected, showConnecting or showDisconnected. startConnection first runs
 * stopConnection, then decrypts the selected server's settings from the preference entries written
 * by saveServerPrefs and starts the chosen protocol. When OpenVPN does not connect within 12
 * seconds, or a back end reports failure, startAutoSwitchTimer and switchServer stop the tunnel
 * and post a reconnect, sharing connectTimer, autoSwitchPending and VpnHelper.pendingConnect
 * between these paths.
 */
package de.gallafen.free.activity;

import aglibs.loading.skeleton.layout.SkeletonRelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.graphics.Color;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import callbacks.AdsInitListener;
import callbacks.AfterConnectTask;
import callbacks.AutoSwitchConnectTask;
import callbacks.ConnectClickListener;
import callbacks.ConnectedScreenTask;
import callbacks.ConnectLongClickListener;
import callbacks.CountryClickListener;
import callbacks.DisconnectedStateTask;
import callbacks.DismissServersDialogTask;
import callbacks.FirstAdsInitListener;
import callbacks.InternalAdButtonListener;
import callbacks.InternalAdLayoutListener;
import callbacks.InterstitialLoadCallback;
import callbacks.IpErrorListener;
import callbacks.IpRequest;
import callbacks.IpResponseListener;
import callbacks.NativeAdLoadedListener;
import callbacks.NewServerConnectTask;
import callbacks.NewServerReconnectTask;
import callbacks.NoInternetTask;
import callbacks.PowerAnimationClickListener;
import callbacks.RefreshClickListener;
import callbacks.ScreenHooks;
import callbacks.ServerSwitchUiTask;
import callbacks.ShareClickListener;
import callbacks.ShowServersDialogTask;
import callbacks.SplashEndTask;
import callbacks.SwitchReconnectTask;
import callbacks.V2RayConnectTask;
import callbacks.V2RayRestartTask;
import callbacks.V2RayRetryTask;
import callbacks.V2RayStartTask;
import callbacks.WireConnectTask;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import com.wireguard.config.InetEndpoint;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.gallafen.free.Api.ConnectionState;
import de.gallafen.free.App;
import de.gallafen.free.R;


import helper.ActivityHelper;
import helper.UpdateDialogListener;
import helper.V2RayTasks;
import helper.VpnHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Optional;
import java.util.Scanner;


import launcher.OpenVpnLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import servers.ConfigResolver;

import skeleton.SkeletonLayoutRunnable;

import tools.CryptoUtils;
import tools.VpnControl;

import tunnel.WireState;


/**
 * Views, timers and flags are public fields, and every callback object created here receives
 * MainActivity.this, so those classes work on the same screen state as the activity. The receiver
 * fields are created once with the activity, so the same instances can be registered and later
 * unregistered.
 */
public class MainActivity extends AppCompatActivity {

    public TextView downloadText;
    public TextView uploadText;
    public ImageView countryImage, foxImage, spacemanImage;

    /**
     * Points at the most recently created activity. onCreate assigns it right after setting the
     * layout and before any view lookup.
     */
    public static MainActivity instance;

    public static ProgressDialog loadingDialog;
    /**
     * Created in onResume only when the server list is due for a refresh. Two posted tasks show it
     * and later dismiss it.
     */
    public static ProgressDialog receivingDialog;

    public AnimatorSet animatorSet;
    public ObjectAnimator inAnimator;
    public ObjectAnimator outAnimator;

    /**
     * The twelve-second auto-switch countdown created by startAutoSwitchTimer. It is cancelled on
     * back press, on destroy, on a CONNECTED broadcast, on a server switch, and once a connection
     * is confirmed.
     */
    public CountDownTimer connectTimer;
    /**
     * Both fields stay "NULL" until refreshServerUi reads the selected server from preferences.
     * countryCode then selects the flag image.
     */
    public String cityLabel = "NULL";
    public String countryCode = "NULL";

    public RelativeLayout mainLayout, splashLayout, quickDialog;
    public LinearLayout connectButtonLayout, quickDialogArrow;
    public LinearLayout refreshButtonLayout;
    public TextView statusText;

    /**
     * Registered for the same "connectionState" action as receiver, so each broadcast with that
     * action reaches both objects.
     */
    public final ConnectionState connectionStateReceiver = new ConnectionState();
    /**
     * Rebuilds the base context around the language from VpnHelper.language() before the activity
     * loads any resources, so layouts and strings inflate in that language. It also changes the
     * JVM default Locale. Above API 24 (the strict > excludes 24 itself), a copy of the
     * configuration gets the locale and a new configuration context becomes the base. On 24 and
     * below, the shared Resources configuration is updated in place and the original context is
     * kept.
     */
    @Override
    public final void attachBaseContext(Context con) {
        Locale newLocale = new Locale(VpnHelper.language());
        Locale.setDefault(newLocale);

        Context context;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            android.content.res.Configuration conf = new android.content.res.Configuration(
                    con.getResources().getConfiguration());
            conf.setLocale(newLocale);
            context = con.createConfigurationContext(conf);
        } else {
            Resources resources = con.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = newLocale;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            context = con;
        }

        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zeroes the request counter for the current minute only. The key is "request_count"
        // followed by VpnHelper.currentMinute(), so counters stored under other minutes are left
        // untouched.
        VpnHelper.protectDb.putInt(("request_count" + VpnHelper.currentMinute()), 0);
        VpnHelper.loadServers();
        setContentView(R.layout.activity_mains);
        instance = this;

        String lang = VpnHelper.language();
        Resources res = App.instance.getResources();
        Configuration conf = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        Locale locale = new Locale(lang);
        int sdk = Build.VERSION.SDK_INT;

        // Applies the same language to the application-wide Resources, so contexts other than this
        // activity also resolve strings in it. In both branches the locale is set on the
        // Configuration object returned by getConfiguration().
        if (sdk > Build.VERSION_CODES.N) {
            conf.setLocale(locale);
            App.instance.createConfigurationContext(conf);
        } else {
            conf.setLocale(locale);
            res.updateConfiguration(conf, dm);
        }

        // Reset on every creation, so a value left by an earlier activity does not carry over.
        VpnHelper.protectDb.putBoolean(("onePressBack"), false);

        if (!(VpnHelper.protectDb.getBoolean(("init")))) {
            VpnHelper.protectDb.putBoolean(("init"), true);
        }

        // The ads SDK is initialised here only when an app id is configured. setupMainUi may run a
        // second, one-time initialisation with a different listener.
        if (!VpnHelper.admobAppId().isEmpty()) {
            MobileAds.initialize(this, AdsInitListener.INSTANCE);
        }

        // The helper is rebuilt for each activity instance and stored statically in VpnHelper.
        // Each start path below calls prepare() and then start() on it.
        VpnHelper.activityHelper = new ActivityHelper(MainActivity.this);

        statusText = findViewById(R.id.centerImage);
        foxImage = findViewById(R.id.fox_img);
        spacemanImage = findViewById(R.id.img_spaceman);
        countryImage = findViewById(R.id.img_country);
        countryLayout = findViewById(R.id.layout_country);
        cityName = findViewById(R.id.city_name);
        mainLayout = findViewById(R.id.layout_main);
        splashLayout = findViewById(R.id.splash_layout);
        RelativeLayout walayout = findViewById(R.id.wait_layout);
        quickDialog = findViewById(R.id.quick_dialog2);
        quickDialogArrow = findViewById(R.id.quick_dialog_arrow2);
        LinearLayout quickDialogButton = findViewById(R.id.btn_restart);
        TextView closeDialog = findViewById(R.id.btn_dismiss);
        TextView quickDialogText = findViewById(R.id.txt_restart);
        downloadText = findViewById(R.id.txt_download);
        uploadText = findViewById(R.id.txt_upload);
        refreshButtonLayout = findViewById(R.id.refrshBtn);
        skeletonLayout = findViewById(R.id.skeletonLayout);
        TextView skeLoading = findViewById(R.id.pbText);
        TextView downloadCount = findViewById(R.id.pbText);
        connectButtonLayout = findViewById(R.id.layout_connect_btn_sec);
        powerOffAnimation = findViewById(R.id.power_off_anim_id);
        LottieAnimationView graphAnimation = findViewById(R.id.chart_anim);
        foxAnimation = findViewById(R.id.fox_animx);
        countryDivider = findViewById(R.id.line_country);
        shareLayout = findViewById(R.id.layout_share);

        // Must run after every findViewById above, because the hook receives this activity with
        // its view fields already bound.
        ScreenHooks.afterViewsBound(MainActivity.this);

        // There are three start paths. If a tunnel is already reported connected, the splash is
        // skipped and the main UI is built at once. If a V2Ray process is running that
        // isConnected() does not count as connected, which can happen with the connectivity check
        // on, the main UI is built without changing layout visibility. Otherwise the splash is
        // shown while the network and update checks run.
        if (isConnected()) {
            VpnHelper.activityHelper.prepare();
            VpnHelper.activityHelper.start();
            splashLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            setupMainUi();
        }

        else if (VpnHelper.isV2Ray() && VpnHelper.v2ray.isRunning()) {
            setupMainUi();
        }

        else {
            mainLayout.setVisibility(View.GONE);
            splashLayout.setVisibility(View.VISIBLE);
            VpnHelper.activityHelper.prepare();
            VpnHelper.activityHelper.start();

            // Without a network, setupMainUi is not called, so the connect, country and share
            // listeners stay unwired and the refresh button is the only control offered.
            if (!VpnHelper.isNetworkAvailable()) {
                Toast.makeText(MainActivity.this, "No Internet Connection! ", Toast.LENGTH_LONG).show();
                refreshButtonLayout.setVisibility(View.VISIBLE);

                refreshButtonLayout.setOnClickListener(new RefreshClickListener(MainActivity.this));
            }

            else if (VpnHelper.protectDb.getInt("app_version_update") > VpnHelper.appVersion()) {
                boolean isUpdate = VpnHelper.protectDb.getBoolean("update_dialog");
                String updateTitle = CryptoUtils.decode(VpnHelper.protectDb.getString("update_title"));
                String updateText = CryptoUtils.decode(VpnHelper.protectDb.getString("update_message"));
                String updateLink = CryptoUtils.decode(VpnHelper.protectDb.getString("update_link"));
                String updatePN = CryptoUtils.decode(VpnHelper.protectDb.getString("update_pn"));
                int appVersionUpdate = VpnHelper.protectDb.getInt("app_version_update");

                if (VpnHelper.appVersion() != 0 && appVersionUpdate != 0 && isUpdate) {

                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    alertDialogBuilder.setTitle(updateTitle);
                    alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
                    alertDialogBuilder.setCancelable(false);

                    // Setting Dialog Message
                    alertDialogBuilder.setMessage(updateText)
                            .setCancelable(false)
                            .setPositiveButton("Update now", new UpdateDialogListener(updateLink, updatePN, MainActivity.this));

                    // Showing Alert Message
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // the dialog buttons only exist once the dialog is shown
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.GREEN);
                } else {
                    // The splash stays up for 12000 ms through SplashEndTask while setupMainUi
                    // runs at once, so ads, the server label and the listeners are ready behind
                    // it.
                    new Handler().postDelayed(new SplashEndTask(MainActivity.this, 2), 12000);
                    setupMainUi();
                }
            }

            else {
                new Handler().postDelayed(new SplashEndTask(MainActivity.this, 2), 12000);
                setupMainUi();
            }
        }

        VpnHelper.protectDb.getConfig();

        // connectionStateReceiver and receiver both listen on "connectionState", and upReceiver
        // listens on "connectionStateHydra". upStateReceiver is not registered here;
        // startConnection registers it for "connectionStateWire" when a WireGuard tunnel starts.
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(connectionStateReceiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(receiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(actionReceiver, new IntentFilter(""));
        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(upReceiver, new IntentFilter("connectionStateHydra"));
    }

    /**
     * Releases the loaded native ad and disconnects an OpenVPN service that is active but has not
     * reached CONNECTED. It also cancels the countdown, so its onFinish cannot stop and restart a
     * connection after the activity is gone.
     */
    @Override
    public final void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (OpenVPNService.isActive() && !isOpenVpnConnected()) {
            OpenVPNService.disconnect(App.instance);
            if (isOpenVpnConnected()) {
                VpnControl.stopOpenVpn();
            }
        }

        if (connectTimer != null) {
            connectTimer.cancel();
        }
        // Unregisters all four receivers from onCreate, plus upStateReceiver, which
        // startConnection may have registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(upReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(upStateReceiver);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Cancelling the countdown and clearing autoSwitchPending keeps a pending automatic server
        // switch from firing after the activity has finished.
        super.onBackPressed();
        if (connectTimer != null) {
            connectTimer.cancel();
            autoSwitchPending = false;
        }
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * refreshServerUi runs first, so a server chosen while the activity was paused is shown, and a
     * set newServer flag starts its reconnect before the state checks below.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshServerUi();

        // Repairs a stale status label. The first check compares against a literal text and moves
        // to the connected view once OpenVPN reports CONNECTED. The second compares against the
        // localised connecting string.
        if (statusText.getText().toString().equals("CONNECTING\u2026") && OpenVPNService.lastState.equals("CONNECTED")) {
            showConnected();
        }

        if (statusText.getText().toString().equals(getString(R.string.connecting)) && isConnected()) {
            showConnecting(true);
        }

        // Runs once per day. When the stored day differs from VpnHelper.currentDay(), it is
        // overwritten, so a second resume on the same day skips this block. With admob_main_random
        // on, the first such day only sets init_customInts; on later days an interstitial is
        // requested if ads are enabled and a unit id is configured.
        if (VpnHelper.protectDb.getInt("current_days") != VpnHelper.currentDay()) {
            VpnHelper.protectDb.putInt("current_days", VpnHelper.currentDay());
            if (VpnHelper.protectDb.getBoolean("admob_main_random")) {
                if (!(VpnHelper.protectDb.getBoolean(("init_customInts")))) {
                    VpnHelper.protectDb.putBoolean(("init_customInts"), true);
                } else {
                    if (VpnHelper.isAdsEnabled()) {
                        if (VpnHelper.interstitialAdUnit(true) != null && !VpnHelper.interstitialAdUnit(true).isEmpty()) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            AdRequest adRequest = builder.build();
                            InterstitialAd.load(MainActivity.this, VpnHelper.interstitialAdUnit(false), adRequest, new InterstitialLoadCallback(MainActivity.this));
                        }
                    }
                }
            }
        }

        VpnHelper.v2ray.isRunning();
        // The state check is posted 100 ms later instead of being called directly, so it runs
        // after the rest of onResume has updated the screen.
        new Handler().postDelayed(this::checkConnectionState, 100);

        // Refreshes the server list when the stored period differs from
        // VpnHelper.currentUpdatePeriod(), which must parse as an int. Without a network the
        // method returns here, which also skips the native ad load at the end.
        if (VpnHelper.protectDb.getInt("last_update_configs_tired") != Integer.parseInt(VpnHelper.currentUpdatePeriod())) {
            if (!VpnHelper.isNetworkAvailable()) {
                return;
            }
            receivingDialog = new ProgressDialog(this);
            receivingDialog.setCancelable(false);
            receivingDialog.setMessage("Receiving new servers...");

            // The dialog is shown at 100 ms and dismissed at 5000 ms by the two tasks. This is a
            // fixed window that does not depend on how long loadServers takes.
            if (receivingDialog != null) {
                new Handler().postDelayed(ShowServersDialogTask.INSTANCE, 100);
                new Handler().postDelayed(DismissServersDialogTask.INSTANCE, 5000);
            }
            VpnHelper.loadServers();
        }

        // Ads are requested only while no native ad is held. loadAds also limits AdMob native
        // requests to one per minute.
        if (nativeAd == null) {
            loadAds();
        }
    }

    /**
     * Reads the selected server's city label and country key from preferences, then updates the
     * label and flag. If the newServer flag is set, it consumes the flag and reconnects to the
     * newly chosen server.
     */
    public final void refreshServerUi() {
        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);

        cityLabel = CryptoUtils.decode(prefs.getString("", ""));
        CryptoUtils.decode(prefs.getString("", "VVNB"));
        countryCode = CryptoUtils.decode(prefs.getString("", ""));

        // A live connection hides the quick dialog that the auto-switch path may have left on
        // screen.
        if (isConnected()) {
            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);
        }

        cityName.setText(cityLabel);

        // Maps the decoded country key to a flag drawable. Any key not listed falls to the default
        // branch, which uses the same image as germany.
        switch (countryCode) {
            case "singapore":
                countryImage.setImageResource(2131230886);
                break;
            case "poland":
                countryImage.setImageResource(2131230884);
                break;
            case "unitedkingdom":
                countryImage.setImageResource(2131230891);
                break;
            case "thailand":
                countryImage.setImageResource(2131230890);
                break;
            case "italy":
                countryImage.setImageResource(2131230880);
                break;
            case "russia":
                countryImage.setImageResource(2131230885);
                break;
            case "vietnam":
                countryImage.setImageResource(2131230894);
                break;
            case "japan":
                countryImage.setImageResource(2131230881);
                break;
            case "finland":
                countryImage.setImageResource(2131230877);
                break;
            case "unitedstates":
                countryImage.setImageResource(2131230892);
                break;
            case "switzerland":
                countryImage.setImageResource(2131230889);
                break;
            case "australia":
                countryImage.setImageResource(2131230875);
                break;
            case "france":
                countryImage.setImageResource(2131230878);
                break;
            case "netherlands":
                countryImage.setImageResource(2131230883);
                break;
            case "luxemburg":
                countryImage.setImageResource(2131230882);
                break;
            case "southkorea":
                countryImage.setImageResource(2131230887);
                break;
            case "canada":
                countryImage.setImageResource(2131230876);
                break;
            case "spain":
                countryImage.setImageResource(2131230888);
                break;
            case "germany":
                countryImage.setImageResource(2131230879);
                break;
            default:
                countryImage.setImageResource(2131230879);
                break;
        }

        // The flag is cleared before reconnecting, so later resumes do not repeat the reconnect.
        // stopConnection runs first. If isConnected() still reports true afterwards,
        // NewServerReconnectTask is used; otherwise NewServerConnectTask is used. Both are posted
        // after 1500 ms.
        if (VpnHelper.protectDb.getBoolean("newServer")) {
            VpnHelper.protectDb.putBoolean("newServer", false);

            stopConnection();
            if (isConnected()) {
                Toast.makeText(MainActivity.this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new NewServerReconnectTask(this, 1), 1500);
            }

            else {
                Toast.makeText(MainActivity.this, R.string.connecting_new_server, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new NewServerConnectTask(this), 1500);
            }
        }
    }

    /**
     * Turns the selected protocol's current state into one of the strings handleVpnState
     * understands. With no network it stops the tunnel and posts NoInternetTask after 300 ms, but
     * it still goes on to the protocol checks below.
     */
    public final void checkConnectionState() {
        if (!VpnHelper.isNetworkAvailable()) {
            stopConnection();
            new Handler().postDelayed(new NoInternetTask(MainActivity.this, 1), 300);
        }

        // OpenVPN
        if (VpnHelper.isOpenVpn()) {
            handleVpnState(OpenVPNService.lastState);
        }

        // V2Ray
        else if (VpnHelper.isV2Ray()) {
            // For V2Ray, a connected tunnel maps to CONNECTED. A process that is running but not
            // yet connected optionally triggers a connectivity check and maps to WAIT. A stopped
            // process starts listening for service broadcasts and maps to DISCONNECTED.
            if (isConnected()) {
                handleVpnState("CONNECTED");
            } else if (VpnHelper.v2ray.isRunning()) {
                if (VpnHelper.useConnectivityCheck()) {
                    VpnHelper.v2ray.checkConnectify(App.instance);
                }
                handleVpnState("WAIT");
            } else {
                VpnHelper.v2ray.startListenBroadcast(App.instance);
                handleVpnState("DISCONNECTED");
            }
        }

        // WireGuard
        else if (VpnHelper.isWireGuard()) {
            // wgalive is set once a WireGuard tunnel has come up. UP becomes CONNECTED and DOWN
            // becomes DISCONNECTED; for example, "DOWN" passes the first line unchanged and is
            // replaced by the second. Any other status string is passed on as it is, and
            // handleVpnState ignores strings it has no case for. Without wgalive, the result is
            // WAIT.
            if (VpnHelper.protectDb.getBoolean(("wgalive"))) {
                String wgState = WireState.status;
                wgState = !wgState.equals("UP") ? wgState : "CONNECTED";
                wgState = !WireState.status.equals("DOWN") ? wgState : "DISCONNECTED";
                handleVpnState(wgState);
            } else {
                handleVpnState("WAIT");
            }
        }
    }

    /**
     * Asks the back end of the selected protocol. For V2Ray with the connectivity check on, a
     * running process counts only once isRunningConnected() agrees; otherwise running is enough.
     * Returns false when no protocol is selected.
     */
    public final boolean isConnected() {
        if (VpnHelper.isOpenVpn()) {
            return OpenVPNService.lastState.equals("CONNECTED");
        }
        else if (VpnHelper.isV2Ray()) {
            if (VpnHelper.useConnectivityCheck()) {
                VpnHelper.v2ray.isRunningConnected();
                return VpnHelper.v2ray.isRunningConnected();
            }
            return VpnHelper.v2ray.isRunning();
        }
        else if (VpnHelper.isWireGuard()) {
            return WireState.status.equals("UP");
        }
        return false;
    }

    /**
     * Unlike isConnected, this checks OpenVPN whatever protocol is selected. That lets
     * stopConnection shut down an OpenVPN session left over from an earlier protocol choice.
     */
    public final boolean isOpenVpnConnected() {
        return OpenVPNService.lastState.equals("CONNECTED");
    }

    /**
     * Returns at once unless isConnected() agrees, so a stale CONNECTED string cannot switch the
     * screen. The value from VpnHelper.protocol() must parse as an int before it is stored as the
     * last connected protocol.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showConnected() {
        if (!isConnected()) {
            return;
        }

        VpnHelper.protectDb.putInt("last_connected_proto", Integer.parseInt(VpnHelper.protocol()));

        connectButtonLayout.setVisibility(View.VISIBLE);

        statusText.setText(R.string.connected_set);
        statusText.setTextColor(getResources().getColor(R.color.colorGreen));
        statusText.clearAnimation();

        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_connect);

        // pendingConnect separates a connection the user just started from a later resync. Only
        // for a fresh connection does the device vibrate, VpnHelper record the connection, and
        // ConnectedScreenTask get posted. The flag is cleared right after, so repeated calls from
        // polling or broadcasts do this only once.
        if (VpnHelper.pendingConnect) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
            VpnHelper.setConnected(true);

            new Handler().postDelayed(new ConnectedScreenTask(MainActivity.this, 2), 100);
        }

        VpnHelper.pendingConnect = false;

        Animation animationRTL = new TranslateAnimation(0, 0, 0, -1000);
        animationRTL.setDuration(800);
        animationRTL.setFillAfter(true);

        NotificationManager manager = (NotificationManager) App.instance.getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(1571);

        powerOffAnimation.setVisibility(View.GONE);
        powerOffAnimation.cancelAnimation();

        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.key);

        foxAnimation.setVisibility(View.GONE);
        spacemanImage.setVisibility(View.VISIBLE);

        // The spaceman fades in over 1000 ms and fades out over the next 1000 ms, because the
        // fade-out has a 1000 ms start offset. AnimationSet(false) lets each part keep its own
        // interpolator.
        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1000);

        Animation fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(1000);
        fadeOutAnimation.setDuration(1000);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        spacemanImage.setAnimation(animation);

        // Resets the failure count stored under the displayed city name to 0. The countdown's
        // onFinish adds one to it each time that city fails to connect in time.
        if (cityName != null) {
            String con = cityName.getText().toString().trim();
            VpnHelper.protectDb.putInt(con, 0);
        }

        // The share row appears only for V2Ray connections with the stored flag on.
        // showDisconnected hides it under the same flag.
        if (VpnHelper.isV2Ray() && VpnHelper.protectDb.getBoolean("")) {
            countryDivider.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only OpenVPN starts the auto-switch countdown, and only when startTimer is true; V2Ray and
     * WireGuard get the same connecting visuals without a timer. The connecting animation repeats
     * Integer.MAX_VALUE times, which in practice loops until another animation replaces it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showConnecting(boolean startTimer) {
        if (VpnHelper.isOpenVpn()) {
            if (startTimer) {
                startAutoSwitchTimer();
            }
        }

        connectButtonLayout.setVisibility(View.INVISIBLE);
        statusText.setText(R.string.connecting);

        Animation animationLTR = new TranslateAnimation(0, 0, 0, 50);
        animationLTR.setDuration(300);
        animationLTR.setFillAfter(true);

        powerOffAnimation.setVisibility(View.VISIBLE);
        powerOffAnimation.playAnimation();

        foxImage.setVisibility(View.GONE);
        spacemanImage.setVisibility(View.GONE);


        foxAnimation.setVisibility(View.VISIBLE);
        foxAnimation.setAnimation(R.raw.connecting);
        foxAnimation.setRepeatCount(Integer.MAX_VALUE);
        foxAnimation.playAnimation();
    }

    /**
     * Resets the label, traffic counters and visuals to the idle state and hides the quick dialog.
     * It also posts DisconnectedStateTask after 200 ms and loops the sleep animation.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showDisconnected() {
        statusText.setText(R.string.disconnected);
        statusText.setTextColor(getResources().getColor(R.color.white));
        statusText.clearAnimation();
        connectButtonLayout.setBackgroundResource(R.drawable.shape_circuler_not_connect);

        if (connectTimer != null) {
            isConnected();
        }

        foxImage.setVisibility(View.GONE);
        downloadText.setText(R.string.nullmb);
        uploadText.setText(R.string.nullmb);

        powerOffAnimation.setVisibility(View.GONE);
        powerOffAnimation.cancelAnimation();

        foxImage.setVisibility(View.VISIBLE);
        foxImage.setImageResource(R.drawable.power_ic);

        quickDialog.setVisibility(View.GONE);
        quickDialogArrow.setVisibility(View.GONE);
        connectButtonLayout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new DisconnectedStateTask(MainActivity.this, 1), 200);

        if (VpnHelper.protectDb.getBoolean("")) {
            countryDivider.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }

        spacemanImage.setVisibility(View.GONE);

        foxAnimation.setVisibility(View.VISIBLE);
        foxAnimation.setAnimation(R.raw.sleep);
        foxAnimation.setRepeatCount(Integer.MAX_VALUE);
        foxAnimation.playAnimation();
    }

    /**
     * Decrypts the stored server list with keys.get(1), parses it as a JSON object, and returns
     * the element at id from the array named by the decoded key, as JSON text. Any failure returns
     * the text "NULL", which saveServerPrefs then fails to parse. Failures include a missing
     * preference, a failed decryption, or an id past the end of the array.
     */
    public static String getServerJson(int id) {
        try {
            SharedPreferences prefs = App.instance.getSharedPreferences("", Context.MODE_PRIVATE);
            String jsonText = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), prefs.getString("", "NULL")));
            JSONObject objects = new JSONObject(jsonText);
            JSONArray newArray = objects.getJSONArray(CryptoUtils.decode(""));
            return newArray.getJSONObject(id).toString();
        } catch (Exception ex) {
            return "NULL";
        }
    }

    /**
     * Performs the same lookup against the "free" array of the same decrypted object, so both
     * arrays are read with the same id.
     */
    public static String getFreeServerJson(int id) {
        try {
            SharedPreferences prefs = App.instance.getSharedPreferences("", Context.MODE_PRIVATE);
            String jsonText = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), prefs.getString("", "NULL")));
            JSONObject objects = new JSONObject(jsonText);
            JSONArray newArray = objects.getJSONArray("free");
            newArray.getJSONObject(id).toString();
            return newArray.getJSONObject(id).toString();
        } catch (Exception ex) {
            return "NULL";
        }
    }

    /**
     * Copies the fields of the server at VpnHelper.serverIndex() into separate preference entries.
     * Most are encrypted with keys.get(1) or keys.get(2), a few are encoded, and one is stored as
     * an int. Both JSON texts are parsed before any entry is written. If either array lacks that
     * index, parsing "NULL" throws, the catch logs it, apply() is never reached, and the previous
     * server's entries stay in place. The entry under "ZmlsZQ==" is the one startConnection later
     * decrypts into flKey.
     */
    public static void saveServerPrefs() {
        try {
            SharedPreferences.Editor editor = App.instance.getSharedPreferences("", Context.MODE_PRIVATE).edit();
            int id = VpnHelper.serverIndex();
            String AllJson = getServerJson(id);
            String AllFreeJson = getFreeServerJson(id);
            JSONObject json = new JSONObject(AllJson);
            JSONObject json1 = new JSONObject(AllFreeJson);
            json.toString();
            editor.putString("", String.valueOf(id));
            editor.putString("ZmlsZQ==", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(1), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(1), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(1), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(json.getString(CryptoUtils.decode(""))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", CryptoUtils.encode(json1.getString(CryptoUtils.decode(""))));
            editor.putString("", CryptoUtils.encode(json1.getString(CryptoUtils.decode(""))));
            editor.putString("", CryptoUtils.encode(json1.getString(CryptoUtils.decode(""))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putString("", String.valueOf(CryptoUtils.encrypt(VpnHelper.keys.get(2), json.getString(CryptoUtils.decode("")))));
            editor.putInt("", json.getInt(CryptoUtils.decode("")));
            String.valueOf(json.getInt(CryptoUtils.decode("")));
            editor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The connecting indicator: visible and playing while connecting, hidden otherwise, and
     * clickable through PowerAnimationClickListener.
     */
    public LottieAnimationView powerOffAnimation;

    public View countryDivider;
    public RelativeLayout shareLayout;
    public RelativeLayout countryLayout;
    public TextView cityName;

    /**
     * Destroyed in onDestroy. While it is null, onResume calls loadAds again.
     */
    public NativeAd nativeAd;

    public LottieAnimationView foxAnimation;
    public SkeletonRelativeLayout skeletonLayout;

    public InterstitialAd interstitialAd;

    /**
     * Fills the ad area from one of two sources. With internal_ads on, the title, message, button
     * text and icon URL are decrypted from stored values with keys.get(1), and the icon is loaded
     * through Glide. Otherwise an AdMob native ad is requested at most once per minute. If
     * lastMinLoadNativeAd is 42 and the current minute is 42, nothing happens; at minute 43 the
     * request goes out.
     */
    public final void loadAds() {
        if (VpnHelper.protectDb.getBoolean("internal_ads")) {
            skeletonLayout.setVisibility(View.GONE);
            LinearLayout internalLayout = findViewById(R.id.ad_internal);
            ImageView internalIcon = findViewById(R.id.internal_icon);
            ImageView internalBanner = findViewById(R.id.internal_banner);
            TextView internalTitle = findViewById(R.id.internal_title);
            TextView internalAdsMessage = findViewById(R.id.internal_message);
            Button internalAdsBtn = findViewById(R.id.internal_btn);

            internalLayout.setVisibility(View.VISIBLE);
            String title = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), VpnHelper.protectDb.getString("internal_ads_title")));
            String message = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), VpnHelper.protectDb.getString("internal_ads_message")));
            String btnText = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), VpnHelper.protectDb.getString("internal_ads_btn_text")));
            String icon = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), VpnHelper.protectDb.getString("internal_ads_icon")));

            internalTitle.setText(title);
            internalAdsMessage.setText(message);
            internalAdsBtn.setText(btnText);

            Glide.with(MainActivity.this).load(icon).into(internalIcon);
            internalBanner.setVisibility(View.GONE);

            internalAdsBtn.setOnClickListener(new InternalAdButtonListener(MainActivity.this, 1));
            internalLayout.setOnClickListener(new InternalAdLayoutListener(MainActivity.this, 1));
        }

        else {
            if (Integer.parseInt(VpnHelper.currentMinute()) == VpnHelper.protectDb.getInt("lastMinLoadNativeAd")) {
                return;
            }

            if (VpnHelper.protectDb.getBoolean("admob_is_native") && !VpnHelper.nativeAdUnit(true).isEmpty()) {
                // The skeleton placeholder animates while the ad loads, and both onAdFailedToLoad
                // and onAdLoaded hide it again. The minute stamp is written before the request is
                // sent, so a second call in the same minute returns early even while the first
                // request is still loading.
                skeletonLayout.post(new SkeletonLayoutRunnable(skeletonLayout));
                VpnHelper.protectDb.putInt("lastMinLoadNativeAd", Integer.parseInt(VpnHelper.currentMinute()));
                String nativeUnitID = VpnHelper.nativeAdUnit(false);
                AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, nativeUnitID);

                builder.forNativeAd(new NativeAdLoadedListener(MainActivity.this));

                AdLoader adLoader = builder.withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        skeletonLayout.stopLoading();
                        skeletonLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLoaded() {
                        skeletonLayout.stopLoading();
                        skeletonLayout.setVisibility(View.GONE);
                    }
                }).build();

                adLoader.loadAd(new AdRequest.Builder().build());
                VpnHelper.protectDb.putInt("lastMinLoadNativeAd", Integer.parseInt(VpnHelper.currentMinute()));
            }
        }
    }

    /**
     * Finishes building the main screen. The first time an ad app id exists, the ads SDK is
     * initialised with FirstAdsInitListener and the activity helper is prepared and started again.
     * Ads and the server label are refreshed before checkConnectionState, so the state shown
     * belongs to the current server. The click listeners are wired last, with
     * ScreenHooks.afterListenersWired running between the connect-button listeners and the country
     * and share listeners.
     */
    public final void setupMainUi() {
        if (!VpnHelper.admobAppId().isEmpty() && !VpnHelper.protectDb.getBoolean("admobFirstInit")) {
            VpnHelper.protectDb.putBoolean("admobFirstInit", true);
            MobileAds.initialize(this, FirstAdsInitListener.INSTANCE);
            VpnHelper.activityHelper.prepare();
            VpnHelper.activityHelper.start();
        }
        VpnHelper.protectDb.putBoolean("first_setup_servers", true);

        loadAds();
        refreshServerUi();

        checkConnectionState();
        connectButtonLayout.setOnClickListener(new ConnectClickListener(MainActivity.this));
        powerOffAnimation.setOnClickListener(new PowerAnimationClickListener(MainActivity.this));
        connectButtonLayout.setOnLongClickListener(new ConnectLongClickListener(MainActivity.this));

        ScreenHooks.afterListenersWired();
        countryLayout.setOnClickListener(new CountryClickListener(MainActivity.this));
        shareLayout.setOnClickListener(new ShareClickListener(MainActivity.this));
    }

    public StatsReceiver receiver = new StatsReceiver();
    public UpStateReceiver upStateReceiver = new UpStateReceiver();
    public ServiceStateReceiver actionReceiver = new ServiceStateReceiver();
    public ConnectionStateReceiver upReceiver = new ConnectionStateReceiver();

    /**
     * Handles WireGuard UP and DOWN events on "connectionStateWire". On UP it shows the connecting
     * screen, which starts no timer for WireGuard, and 100 ms later, if the tunnel counts as
     * connected, queues an IP lookup through Volley. On DOWN it clears wgalive, so the next
     * checkConnectionState reports WAIT, and shows the idle screen.
     */
    public class UpStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            if (state.equals("UP")) {
                showConnecting(true);
                new Handler().postDelayed(() -> {
                    // wire status check
                    if (isConnected()) {
                        IpRequest getIp = new IpRequest(new IpResponseListener(MainActivity.this), new IpErrorListener(MainActivity.this));
                        Volley.newRequestQueue(App.instance).add(getIp);
                    }
                }, 100);
            } else if (state.equals("DOWN")) {
                VpnHelper.protectDb.putBoolean(("wgalive"), false);
                showDisconnected();
            }
        }
    }
    /**
     * Reacts to integer events from the V2Ray service sent under the "state" extra. Values without
     * a case, including the default 0, are ignored. While v2rayRestarting is set, event 41 is
     * dropped and event 31 completes the restart instead of starting a new check.
     */
    public class ServiceStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // V2Ray service events
            int eventType = intent.getIntExtra("state", 0);

            switch (eventType) {
                // Unless a restart is in progress, posts V2RayStartTask after 100 ms.
                case 41:
                    if (VpnHelper.v2rayRestarting) {
                        return;
                    }
                    new Handler().postDelayed(new V2RayStartTask(this), 100);
                    break;

                // With the connectivity check on, a pending restart is completed here: the flag is
                // cleared, OnServiceCheck runs, and pendingConnect is set so showConnected treats
                // the connection as fresh. Without a pending restart, the check runnable from
                // V2RayTasks is posted instead. With the connectivity check off, V2RayRetryTask is
                // posted.
                case 31:
                    if (VpnHelper.useConnectivityCheck()) {
                        showConnecting(true);
                        if (VpnHelper.v2rayRestarting) {
                            VpnHelper.v2rayRestarting = false;
                            VpnHelper.v2ray.OnServiceCheck();
                            VpnHelper.pendingConnect = true;
                            showConnected();
                            return;
                        }
                        new Handler().postDelayed(V2RayTasks.checkConnection, 200);
                    } else {
                        new Handler().postDelayed(new V2RayRetryTask(this), 200);
                    }
                    break;

                // Marks a restart in progress before calling startV2Ray, so events 41 and 31
                // arriving while the flag is set take the restart branches above. V2RayRestartTask
                // is then posted after 120 ms.
                case 61:
                    VpnHelper.v2rayRestarting = true;
                    VpnHelper.v2ray.startV2Ray(App.instance, true, true);
                    new Handler().postDelayed(new V2RayRestartTask(this, 1), 120);
                    break;

                // Hands over to switchServer, which allows at most one switch per time slot.
                case 62:
                    switchServer();
                    break;
            }
        }
    }

    /**
     * On "connectionStateHydra", CONNECTED cancels any running countdown and calls
     * startConnection, which runs stopConnection and then starts the selected protocol.
     * DISCONNECTED and any other value do nothing.
     */
    public class ConnectionStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra("state");
            switch (state) {
                case "CONNECTED":
                    if (connectTimer != null) {
                        connectTimer.cancel();
                        autoSwitchPending = false;
                    }

                    startConnection();
                    break;
                case "DISCONNECTED":
                    break;
            }
        }
    }

    /**
     * The central mapping from state strings to the screen; null and unknown strings are ignored.
     * AUTH and EXITING leave the screen as it is. RECONNECTING switches server at once in
     * stored-profile mode and otherwise shows connecting without a new countdown. AUTH_FAILED
     * always switches server.
     */
    public final void handleVpnState(String state) {
        if (state != null) {
            switch (state) {
                // setStatusText("connected") changes nothing; showConnected sets the connected
                // label itself.
                case "CONNECTED":
                    setStatusText("connected");
                    showConnected();
                    break;
                case "NONETWORK":
                case "WAIT":
                    showConnecting(true);
                    break;
                case "AUTH":
                case "EXITING":
                    break;
                case "RECONNECTING":
                    setStatusText("connecting");
                    if (VpnHelper.useStoredProfile()) {
                        if (connectTimer != null) {
                            connectTimer.cancel();
                        }
                        switchServer();
                    } else {
                        showConnecting(false);
                    }
                    break;
                case "AUTH_FAILED":
                    switchServer();
                    break;
                // Resetting lastState to the empty string makes isConnected false for OpenVPN. It
                // also means later polls pass an unmatched string, so checkConnectionState does
                // not post this notification again. The notification's intent targets this
                // activity by a class name built from the package name.
                case "DISCONNECTED":
                    setStatusText("connect");
                    OpenVPNService.lastState = "";
                    showDisconnected();

                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setComponent(new ComponentName(getApplicationContext().getPackageName(), getApplicationContext().getPackageName() + ".activity.MainActivity"));

                    String disconnect = "you are not protect!";
                    String message = "Click to connect, Example Shield";
                    VpnHelper.showNotification(true, false, disconnect, message, intent);
                    break;
            }
        }
    }

    /**
     * Receives both the state and the traffic counters on "connectionState". The state is handled
     * in its own try, so a failure there does not block the traffic update. byteOut is passed as
     * download and byteIn as upload, and updateTraffic writes them crosswise, so downloadText ends
     * up showing byteIn and uploadText shows byteOut. If reading the extras throws, both counters
     * are blanked.
     */
    public class StatsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String byteOut = "";
            try {
                handleVpnState(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String lastPacketReceive = "";
            try {
                String duration = intent.getStringExtra("duration");
                lastPacketReceive = intent.getStringExtra("byteIn");
                byteOut = intent.getStringExtra("byteOut");
                updateTraffic(false, byteOut, lastPacketReceive);
            }

            catch (Exception ex) {
                updateTraffic(true, byteOut, lastPacketReceive);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Maps a status key to the label text. "connected" and unknown keys leave the label unchanged.
     */
    public final void setStatusText(String status) {
        switch (status) {
            case "connect":
                statusText.setText(getString(R.string.connect));
                break;
            case "connecting":
                statusText.setText(getString(R.string.connecting));
                break;
            case "connected":
                break;
            case "tryDifferentServer":
                statusText.setText("Try Different\nServer");
                break;
            case "loading":
                statusText.setText("Loading Server..");
                break;
            case "invalidDevice":
                statusText.setText("Invalid Device");
                break;
            case "authenticationCheck":
                statusText.setText("Authentication \n Checking...");
                break;
        }
    }

    /**
     * With initial true, both counters are blanked right after being set, so the two values passed
     * in are not shown.
     */
    @SuppressLint("")
    public final void updateTraffic(boolean initial, String download, String upload) {
        downloadText.setText(upload);
        uploadText.setText(download);

        if (initial) {
            downloadText.setText("");
            uploadText.setText("");
        }
    }

    /**
     * Receives the result of the VPN consent screen that startConnection opens with request code
     * 1; only the result code is checked. -1 is Activity.RESULT_OK, in which case startConnection
     * runs again, now finds VpnService.prepare returning null, and proceeds. Any other result
     * stops the tunnel, shows the idle screen and shows a toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            startConnection();
        } else {
            stopConnection();
            showDisconnected();
            Toast.makeText(this, "Permission Deny !! ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tears down tunnels, both when the user disconnects and at the start of every
     * startConnection, so each connect attempt passes through showDisconnected before
     * showConnecting. It first makes the V2Ray startV2Ray call with both flags true and stops a
     * connected OpenVPN session whatever protocol is selected. It then runs the selected
     * protocol's branch and returns true. If no protocol is selected or a step throws, the
     * fallback below resets WireGuard and V2Ray and the screen, then returns false.
     */
    public final boolean stopConnection() {
        try {
            VpnHelper.v2ray.startV2Ray(App.instance, true, true);
            if (isOpenVpnConnected()) {
                VpnControl.stopOpenVpn();
                if (OpenVPNService.isActive())
                    OpenVPNService.disconnect(App.instance);
            }

            if (VpnHelper.isV2Ray()) {
                if (OpenVPNService.isActive())
                    OpenVPNService.disconnect(App.instance);

                VpnHelper.v2ray.startV2Ray(App.instance, true, true);
                showDisconnected();
                setStatusText("connect");
                return true;
            }

            else if (VpnHelper.isOpenVpn()) {
                if (isOpenVpnConnected()) {
                    VpnControl.stopOpenVpn();
                }

                showDisconnected();
                setStatusText("connect");
                return true;
            }

            else if (VpnHelper.isWireGuard()) {
                // WireGuard is handed state 1 through the backend's setState; the fallback below
                // makes the same call.
                VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 1, null);
                showDisconnected();
                setStatusText("connect");
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            VpnHelper.wireBackend.setState(VpnHelper.wireTunnel, 1, null);
            VpnHelper.v2ray.startV2Ray(App.instance, true, true);
            showDisconnected();
            setStatusText("connect");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * A static check usable without an activity. For V2Ray it looks only at isRunning, so with the
     * connectivity check on it can report true where isConnected reports false.
     */
    public static boolean isVpnConnected() {
        if (VpnHelper.isOpenVpn())
            return OpenVPNService.lastState.equals("CONNECTED");
        else if (VpnHelper.isV2Ray())
            return VpnHelper.v2ray.isRunning();
        else if (VpnHelper.isWireGuard())
            return WireState.status.equals("UP");

        return false;
    }

    /**
     * Takes a View, the signature a layout click handler needs. It opens the parsed URI with
     * ACTION_VIEW in a new task.
     */
    public void OpenTelegram(View v) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
        launchBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchBrowser);
    }

    /**
     * Opens the system chooser with a store listing link built from this app's package name.
     */
    public void ShareApp(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String shareBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Example Shield");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Share Example Shield with friends"));
    }

    /**
     * Writes the current server's entries, then lets ServerSwitchUiTask update the screen 200 ms
     * later. saveServerPrefs catches its own errors.
     */
    public final void prepareServerSwitch() {
        try {
            saveServerPrefs();
            new Handler().postDelayed(new ServerSwitchUiTask(this, 1), 200);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs at most once per time slot. If time_skip_config already holds
     * VpnHelper.currentTimeSlot(), the call returns. For example, with slot 7 stored, another call
     * in slot 7 is ignored and a call in slot 8 proceeds. startConnection writes 1000 there, so
     * after a manual connect the next failure can switch unless the current slot itself is 1000.
     */
    public final void switchServer() {
        try {
            if (VpnHelper.protectDb.getInt("time_skip_config") == VpnHelper.currentTimeSlot()) {
                return;
            }

            VpnHelper.protectDb.putInt("time_skip_config", VpnHelper.currentTimeSlot());
            // Clearing autoSwitchPending lets showConnecting(true) below start a fresh OpenVPN
            // countdown. The tunnel is stopped and the current server's entries are rewritten
            // before the label is refreshed, and SwitchReconnectTask is posted after 200 ms.
            if (connectTimer != null) {
                connectTimer.cancel();
                autoSwitchPending = false;
            }

            stopConnection();
            Toast.makeText(MainActivity.this, R.string.change_server_auto2, Toast.LENGTH_LONG).show();
            saveServerPrefs();
            refreshServerUi();
            showConnecting(true);
            new Handler().postDelayed(new SwitchReconnectTask(MainActivity.this, 1), 200);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When wasRunning is true, it goes straight to switchServer. Otherwise nothing happens unless
     * the tunnel is connected. In that case the countdown is cancelled, wgalive is set so
     * checkConnectionState uses the WireGuard status, and the connected screen is shown.
     */
    public final void handleConnectionChange(boolean wasRunning) {
        if (wasRunning) {
            switchServer();
        } else {
            if (!isConnected())
                return;

            if (connectTimer != null) {
                connectTimer.cancel();
            }

            VpnHelper.protectDb.putBoolean("wgalive", true);
            autoSwitchPending = false;
            showConnected();
            if (VpnHelper.pendingConnect) {
                ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
                VpnHelper.setConnected(true);
                new Handler().postDelayed(new AfterConnectTask(MainActivity.this, 1), 600);
            }
            VpnHelper.pendingConnect = false;
        }
    }

    /**
     * Starts the selected protocol. The switch guard is reset first so switchServer can act on the
     * next failure, then stopConnection runs. Each protocol calls VpnService.prepare first. A
     * non-null intent means consent is still needed; the consent screen then opens and
     * onActivityResult calls this method again.
     */
    public final void startConnection() {
        VpnHelper.protectDb.putInt("time_skip_config", 1000);

        stopConnection();

        if (VpnHelper.isV2Ray()) {
            Intent vpnIntent = VpnService.prepare(MainActivity.this);
            if (vpnIntent != null) {
                startActivityForResult(vpnIntent, 1);
            } else {
                // For V2Ray, the config stored by saveServerPrefs is decrypted with keys.get(2)
                // and imported into the V2Ray helper. V2RayConnectTask is posted 150 ms later.
                showConnecting(true);
                SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
                String configFile = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", "")));
                VpnHelper.v2ray.importProxyAppManuel(configFile, App.instance);
                new Handler().postDelayed(V2RayConnectTask.INSTANCE, 150);
            }
        }
        else if (VpnHelper.isOpenVpn()) {
            // When OpenVPN already reports connected, this method stops it instead, so for OpenVPN
            // a connect call acts as a toggle.
            if (!isConnected()) {
                Intent i = VpnService.prepare(MainActivity.this);
                if (i != null) {
                    startActivityForResult(i, 1);
                } else if (VpnHelper.useStoredProfile() && !OpenVPNService.isActive()) {
                    if (OpenVPNService.isActive()) {
                        OpenVPNService.disconnect(App.instance);
                    }
                    App app = App.instance;
                    String config = VpnHelper.protectDb.getConfig();
                    OpenVPNService.vpnConfig = config;
                    VPNLaunchHelper.startOpenVpn(app);
                    showConnecting(false);
                    startAutoSwitchTimer();
                } else {
                    try {
                        SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
                        // The port entry must parse as an int. A bad value throws, the catch logs
                        // it, and the method returns before setStatusText, leaving the idle screen
                        // set by stopConnection.
                        int udpPort = Integer.parseInt(prefs.getString("", "0"));
                        String flKey = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("ZmlsZQ==", "")));
                        prefs.getString("", "false");
                        CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", ""));
                        CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", ""));
                        CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", ""));
                        CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", ""));
                        String premiumCountryFlag = CryptoUtils.decode(prefs.getString("", "VVNB"));
                        // Set before the launch, so showConnected later treats the connection as
                        // freshly started, vibrates and posts ConnectedScreenTask.
                        VpnHelper.pendingConnect = true;

                        String religion = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), prefs.getString("", "")));
                        String cityCountry = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), prefs.getString("", "")));
                        String countryCode = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(1), prefs.getString("", "")));

                        // A config of 20 characters or fewer is passed to ConfigResolver.resolve,
                        // and the result is decrypted with keys.get(2) again. A 12-character
                        // value, for example, goes through the resolver, while a 500-character
                        // value is used as it is.
                        if (flKey.length() <= 20) {
                            String decode = ConfigResolver.resolve(flKey);
                            flKey = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), decode));
                        }

                        // The launcher receives the country key and the config joined by a
                        // newline, plus the decoded flag value and the religion and cityCountry
                        // strings.
                        OpenVpnLauncher.start(MainActivity.this, countryCode + "\n" + flKey, premiumCountryFlag, religion, cityCountry);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }

                setStatusText("connecting");
            } else {
                stopConnection();
            }
        }
        else if (VpnHelper.isWireGuard()) {
            // For WireGuard, the tunnel is stopped again, the config is decrypted with
            // keys.get(2), and wgalive is cleared so checkConnectionState reports WAIT until the
            // tunnel comes up. Parsing and connecting run 200 ms later, while pendingConnect is
            // set at once.
            Intent i = VpnService.prepare(MainActivity.this);
            if (i != null) {
                startActivityForResult(i, 1);
            } else {
                stopConnection();
                SharedPreferences prefs = getSharedPreferences("", Context.MODE_PRIVATE);
                String configText = String.valueOf(CryptoUtils.decrypt(VpnHelper.keys.get(2), prefs.getString("", "")));
                VpnHelper.protectDb.putBoolean(("wgalive"), false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unregistering before registering keeps upStateReceiver from being
                        // registered twice when connect is pressed repeatedly.
                        LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(upStateReceiver);
                        LocalBroadcastManager.getInstance(MainActivity.this).registerReceiver(upStateReceiver, new IntentFilter("connectionStateWire"));

                        // parse the WireGuard config text line by line
                        Scanner sc = new Scanner(configText);
                        String privatekey = "";
                        String address = "";
                        String dns = "";
                        String mtu = "";
                        String publicKey = "";
                        String presharedkey = "";
                        String allowedIP = "0.0.0.0/0";
                        String endpoint = "";
                        String keepalive = "";
                        while (sc.hasNextLine()) {
                            String line = sc.nextLine();
                            if (line.startsWith("PrivateKey")) {
                                privatekey = line.replace("PrivateKey = ", "").trim();
                            }
                            if (line.startsWith("Address")) {
                                address = line.replace("Address = ", "").trim();
                            }
                            if (line.startsWith("DNS")) {
                                dns = line.replace("DNS = ", "").trim();
                            }
                            if (line.startsWith("MTU")) {
                                mtu = line.replace("MTU = ", "").trim();
                            }
                            if (line.startsWith("PublicKey")) {
                                publicKey = line.replace("PublicKey = ", "").trim();
                            }
                            if (line.startsWith("PresharedKey")) {
                                presharedkey = line.replace("PresharedKey = ", "").trim();
                            }
                            if (line.startsWith("AllowedIPs")) {
                                allowedIP = line.replace("AllowedIPs = ", "").trim();
                            }
                            if (line.startsWith("Endpoint")) {
                                endpoint = line.replace("Endpoint = ", "").trim();
                            }
                            if (line.startsWith("PersistentKeepalive")) {
                                keepalive = line.replace("PersistentKeepalive = ", "").trim();
                            }
                        }
                        sc.close();

                        Interface.Builder interfaceBuilder = new Interface.Builder();
                        Peer.Builder peerBuilder = new Peer.Builder();
                        Config.Builder configBuilder = new Config.Builder();
                        try {
                            if (!address.isEmpty()) {
                                if (address.contains(",")) {
                                    for (String i : address.split(","))
                                        interfaceBuilder.addresses.add(InetNetwork.parse(i.trim()));
                                } else {
                                    interfaceBuilder.addresses.add(InetNetwork.parse(address));
                                }
                            }

                            // Key format errors are wrapped in BadConfigException. Like every
                            // parse error in this block, it is caught below and logged, and
                            // WireConnectTask is still posted with whatever had been built.
                            if (!privatekey.isEmpty()) {
                                try {
                                    interfaceBuilder.keyPair = new KeyPair(Key.fromBase64(privatekey));
                                } catch (KeyFormatException e) {
                                    throw new BadConfigException(e);
                                }
                            }

                            if (!dns.isEmpty()) {
                                interfaceBuilder.parseDnsServers(dns);
                            }

                            if (!mtu.isEmpty()) {
                                interfaceBuilder.parseMtu(mtu);
                            }

                            if (!allowedIP.isEmpty()) {
                                if (allowedIP.contains(",")) {
                                    for (String i : allowedIP.split(","))
                                        peerBuilder.allowedIps.add(InetNetwork.parse(i.trim()));
                                } else {
                                    peerBuilder.allowedIps.add(InetNetwork.parse(allowedIP));
                                }
                            }

                            if (!endpoint.isEmpty()) {
                                peerBuilder.endpoint = Optional.of(InetEndpoint.parse(endpoint));
                            }

                            if (!publicKey.isEmpty()) {
                                try {
                                    peerBuilder.publicKey = Key.fromBase64(publicKey);
                                } catch (KeyFormatException e) {
                                    throw new BadConfigException(e);
                                }
                            }

                            if (!presharedkey.isEmpty()) {
                                try {
                                    peerBuilder.preSharedKey = Optional.of(Key.fromBase64(presharedkey));
                                } catch (KeyFormatException e) {
                                    throw new BadConfigException(e);
                                }
                            }

                            if (!keepalive.isEmpty()) {
                                int ka = Integer.parseInt(keepalive);
                                // Keepalive must lie between 0 and 65535. 0 leaves it empty, and a
                                // value such as 25 becomes Optional.of(25).
                                if (ka < 0 || ka > 65_535) {
                                    throw new BadConfigException();
                                }

                                peerBuilder.persistentKeepalive = ka == 0 ? Optional.empty() : Optional.of(ka);
                            }

                            configBuilder.interfaze = interfaceBuilder.build();

                            // A config without a PublicKey throws here, after the interface is set
                            // but before any peer is added, so the posted builder then holds no
                            // peer.
                            if (peerBuilder.publicKey == null) {
                                throw new BadConfigException();
                            }

                            Peer peer = new Peer(peerBuilder);
                            configBuilder.peers.add(peer);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // WireConnectTask receives the builder itself rather than a built Config,
                        // and runs 120 ms later.
                        new Handler().postDelayed(new WireConnectTask(configBuilder), 120);
                    }
                }, 200);

                VpnHelper.pendingConnect = true;
            }
        }
    }

    /**
     * True while a countdown is ticking. startAutoSwitchTimer refuses to start a second countdown
     * while it is set.
     */
    public boolean autoSwitchPending = false;

    /**
     * Starts the countdown that moves to another server when OpenVPN does not connect in time. It
     * returns at once, hiding the quick dialog, when a countdown is already pending or OpenVPN is
     * connected.
     */
    public final void startAutoSwitchTimer() {

        if (autoSwitchPending || isOpenVpnConnected()) {
            quickDialog.setVisibility(View.GONE);
            quickDialogArrow.setVisibility(View.GONE);
            return;
        }

        // Counts 12000 ms in 1000 ms ticks. Each tick marks the countdown pending. A confirmed
        // connection hides the quick dialog and cancels the countdown, and under V2Ray or
        // WireGuard the first tick cancels it. Cancelling does not call onFinish.
        connectTimer = new CountDownTimer(12000, 1000) {
            @SuppressLint("")
            @Override
            public void onTick(long millisUntilFinished) {

                autoSwitchPending = true;

                if (isConnected()) {
                    quickDialog.setVisibility(View.GONE);
                    quickDialogArrow.setVisibility(View.GONE);
                    autoSwitchPending = false;
                    cancel();
                    return;
                }

                if (VpnHelper.isV2Ray() || VpnHelper.isWireGuard()) {
                    autoSwitchPending = false;
                    cancel();
                }
            }

            // If there is still no connection after 12 s, the tunnel is stopped and the failure
            // count under the city name goes up by one, for example 2 becomes 3; showConnected
            // resets it to 0. The current server's entries are then rewritten, the label is
            // refreshed, and AutoSwitchConnectTask is posted after 250 ms.
            @Override
            public void onFinish() {
                autoSwitchPending = false;
                if (isConnected()) {
                    return;
                }

                try {
                    stopConnection();
                    String city = cityName.getText().toString().trim();
                    int total = VpnHelper.protectDb.getInt(city);
                    VpnHelper.protectDb.putInt(city, total + 1);
                    Toast.makeText(MainActivity.this, R.string.change_server_auto, Toast.LENGTH_SHORT).show();
                    Toast.makeText(MainActivity.this, R.string.switch_server_new, Toast.LENGTH_LONG).show();
                    saveServerPrefs();
                    refreshServerUi();
                    new Handler().postDelayed(new AutoSwitchConnectTask(this), 250);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }.start();
    }
}
