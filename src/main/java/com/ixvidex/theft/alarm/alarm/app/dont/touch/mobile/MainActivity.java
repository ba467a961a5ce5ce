/*
 * Home screen. onCreate uses premium state and isAdsAllowed to decide whether the auto-scrolling
 * ViewPager2, native ad and premium button are shown, and binds each menu entry to
 * MainActivityClickListener with its own index. The pager path creates handler, slideRunnable and
 * remoteConfig, whose fetch result goes to DispatchingCallback with this activity. Back press does
 * not finish; it preloads the exit interstitial and shows a rating dialog whose controls get
 * ActionClickListener and RatingChangeListener. adHelper follows the pause, resume and destroy
 * lifecycle.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ads.AdManager;
import ads.InterstitialHelper;

import adapters.MainPagerAdapter;

import config.AppConfig;

import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AnimatedActivity;
import app.alarm.ui.AutoScrollRunnable;
import app.alarm.ui.DispatchingCallback;
import app.alarm.ui.MainActivityClickListener;
import app.alarm.ui.RatingChangeListener;

@SuppressWarnings("deprecation")
public class MainActivity extends AnimatedActivity {
    
    public AdManager adHelper;
    public static final int DEFAULT_STATE = 0;

    /**
     * slideIndex, slideCount, handler and slideRunnable are set only when the pager is shown, so
     * they stay 0 or null for premium users and when ads are not allowed.
     */
    public ViewPager2 idViewPager;
    public Handler handler;
    public int slideIndex, slideCount;
    public Runnable slideRunnable;

    public LinearLayout menuLayout;

    public MainPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Inflated on the first back press and reused by every later rating dialog.
     */
    public AlertDialog ratingDialog;

    public View ratingDialogView;

    @Override
    public void onBackPressed() {
        // This local AdManager shadows the adHelper field, so the dialog listeners get a fresh
        // instance rather than the one that onPause, onResume and onDestroy manage.
        AdManager adHelper;
        adHelper = new AdManager(this);

        // Nothing in this method calls finish, so the activity stays open while the rating dialog
        // is up.
        InterstitialHelper.INSTANCE.loadInterstitial(
                this,
                AppConfig.interExitEnable,
                AppConfig.interExitPriority,
                false,          // exit_ads
                "EXIT_"       // Sharedpref value
        );

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (ratingDialogView == null) ratingDialogView = LayoutInflater.from(this).inflate(R.layout.rating_dialog, null);



        // The reused layout may still sit in the previous dialog's container; it is detached there
        // because a view with a parent cannot be passed to setView again.
        if (ratingDialogView.getParent() != null)
            ((ViewGroup)ratingDialogView.getParent()).removeAllViews();

        Button dismiss = ratingDialogView.findViewById(R.id.dismiss);
        Button cancel = ratingDialogView.findViewById(R.id.Cancel);
        RatingBar ratingBar =  ratingDialogView.findViewById(R.id.ratingbar);
        // dismiss and the rating bar receive the local AdManager, while cancel receives the rating
        // bar itself.
        dismiss.setOnClickListener(new ActionClickListener(this, adHelper));
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, adHelper));
        cancel.setOnClickListener(new ActionClickListener(this, ratingBar));


        builder.setView( ratingDialogView);
        ratingDialog = builder.create();
        // Back closes this dialog, but touches outside it do not, because of
        // setCanceledOnTouchOutside(false) below.
        ratingDialog.setCancelable(true);
        if(ratingDialog.getWindow() != null) {
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ratingDialog.setCanceledOnTouchOutside(false);
        ratingDialog.show();

    }
    public LinearLayout bannerLayout;
    public FirebaseRemoteConfig remoteConfig;
    public int tapLock = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bannerLayout = findViewById(R.id.bannerLayout);
        adHelper = new AdManager(this);


        adHelper.largeNativeAd = true;

        idViewPager = findViewById(R.id.idViewPager);

        // Premium users and devices where ads are not allowed both get the pager hidden and its
        // setup skipped; only the remaining case creates handler, slideRunnable and remoteConfig.
        if (settings.isPremium()) {
            idViewPager.setVisibility(View.GONE);

        } else if (!AppConfig.isAdsAllowed(this)) {
            idViewPager.setVisibility(View.GONE);
        } else {
            slideIndex = 0;
            slideCount = 0;
            handler = new Handler();
            slideRunnable = new AutoScrollRunnable(this);
            // Any exception from the Remote Config calls is swallowed, so a failure in e, a or b
            // skips the rest of this block and onCreate carries on.
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance();

                // Load values from XML into Remote Config
                remoteConfig.e(R.xml.remote_config_defaults);

                // Fetch from server
                remoteConfig.a()
                        .b(new DispatchingCallback(this));

            } catch (Exception ignored) {
            }
        }

        // Handle ads based on premium status
        if (settings.isPremium()) {
            // Destroy any loaded ads and hide ad containers
            adHelper.destroy();
            bannerLayout.setVisibility(View.GONE);
            findViewById(R.id.getPremiumBtn1).setVisibility(View.GONE);
            findViewById(R.id.fl_adplaceholder).setVisibility(View.GONE);

        } else {
            // Non-premium: ads are allowed, load normally
            if (AppConfig.splashPending) {
                // splashPending is cleared right after the show, so the splash interstitial runs
                // only on the first non-premium creation after the flag was set; later creations
                // such as rotations skip it.
                InterstitialHelper.INSTANCE.showAndLoadInterstitial(
                        this,
                        AppConfig.interSplashEnable,
                        AppConfig.interSplashPriority,
                        true,           // exit_ads = true for this screen
                        "SPLASH_"
                );
                AppConfig.splashPending = false;
            }

            bannerLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.getPremiumBtn1).setVisibility(View.VISIBLE);
            findViewById(R.id.fl_adplaceholder).setVisibility(View.VISIBLE);

            // false is passed in the argument position where the other screens pass their
            // isAdsAllowed result.
            boolean exitAds = false;
            adHelper.loadNativeAd(
                    AppConfig.nativeMainEnable,
                    AppConfig.nativeMainPriority,
                    findViewById(R.id.fl_adplaceholder),
                    getString(R.string.NativeAd),
                    getString(R.string.NativeAdFb),
                    exitAds,
                    "MAIN_"
            );
        }

        // Check if ads are globally allowed before showing
        LinearLayout adLayout = findViewById(R.id.adView);
        // The banner is gated on bannerEnable and isAdsAllowed only, independently of the premium
        // branch above.
        if (AppConfig.bannerEnable && AppConfig.isAdsAllowed(this)) {
            adLayout.setVisibility(View.VISIBLE);
            adHelper.loadBannerAd(
                    AppConfig.bannerEnable,
                    AppConfig.bannerPriority,
                    adLayout,
                    getString(R.string.BannerAd),
                    getString(R.string.BannerAdFb),
                    "MAIN_SCREEN_"
            );
        } else {
            adLayout.setVisibility(View.GONE);
        }


        RelativeLayout intruderLayout = findViewById(R.id.intruder_layout);
        RelativeLayout antiTheftLayout = findViewById(R.id.antitouch_layout);
        RelativeLayout chargeAlarmLayout = findViewById(R.id.chargingAlarm_layout);
        RelativeLayout pocketAlarmLayout = findViewById(R.id.pocket_layout);
        RelativeLayout batteryLayout = findViewById(R.id.battery_layout);
        LinearLayout shareLayout = findViewById(R.id.share_layout);
        LinearLayout faceluckLayout = findViewById(R.id.faceluck_layout);
        LinearLayout policylayout = findViewById(R.id.policylayout);
        menuLayout = findViewById(R.id.menubtn);
        LinearLayout closeMenuloayout = findViewById(R.id.close_menuloayout);
        LinearLayout profileLayout = findViewById(R.id.profile_layout);
        LinearLayout rateLayout = findViewById(R.id.rate_layout);


        // On API 28 and later, this process-wide VM policy logs each non-SDK API use; penaltyLog
        // only writes to the log and does not stop the app.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectNonSdkApiUsage().penaltyLog().build());
        }

        // Each entry passes its own index to MainActivityClickListener; menuLayout and
        // closeMenuloayout share index 10.
        shareLayout.setOnClickListener(new MainActivityClickListener(this, 5));


        faceluckLayout.setOnClickListener(new MainActivityClickListener(this, 3));

        policylayout.setOnClickListener(new MainActivityClickListener(this, 7));

        findViewById(R.id.getPremiumBtn1).setOnClickListener(new MainActivityClickListener(this, 8));

        pocketAlarmLayout.setOnClickListener(new MainActivityClickListener(this, 2));

        chargeAlarmLayout.setOnClickListener(new MainActivityClickListener(this, 0));

        antiTheftLayout.setOnClickListener(new MainActivityClickListener(this, 4));

        intruderLayout.setOnClickListener(new MainActivityClickListener(this, 1));

        batteryLayout.setOnClickListener(new MainActivityClickListener(this, 11));

        menuLayout.setOnClickListener(new MainActivityClickListener(this, 10));

        closeMenuloayout.setOnClickListener(new MainActivityClickListener(this, 10));

        profileLayout.setOnClickListener(new MainActivityClickListener(this, 9));

        rateLayout.setOnClickListener( new MainActivityClickListener(this, 6));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adHelper != null) {
            adHelper.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * Builds the Play Store details URL by appending this app's package name after id=. When no
     * installed app handles the intent, resolveActivity returns null and nothing is started.
     */
    public void rateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }catch (Exception ignored) {
            System.out.println();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
