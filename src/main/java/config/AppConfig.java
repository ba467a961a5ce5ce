package config;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

import prefs.AdPolicy;

/**
 * App-wide flags and the shared alarm player. The ad and premium flags are filled on the splash
 * screen from the stored remote config values (see DispatchingCallback); until then they are
 * false. Each "Enable" flag turns an ad slot on, and its "Priority" flag picks the source: true
 * for AdMob, false for Facebook.
 */
public class AppConfig {

    // Interstitials
    public static boolean interSplashEnable, interSplashPriority;
    public static boolean interPickPocketEnable, interPickPocketPriority;
    public static boolean interIntruderEnable, interIntruderPriority;
    public static boolean interChargerEnable, interChargerPriority;
    public static boolean interAntiTouchEnable, interAntiTouchPriority;
    public static boolean interWrongPassEnable, interWrongPassPriority;
    public static boolean interBatteryEnable, interBatteryPriority;
    public static boolean interExitEnable, interExitPriority;

    // Banner, shared by every screen that shows one
    public static boolean bannerEnable, bannerPriority;

    // Native ads
    public static boolean nativeMainEnable, nativeMainPriority;
    public static boolean nativeChargerEnable, nativeChargerPriority;
    public static boolean nativeIntruderEnable, nativeIntruderPriority;
    public static boolean nativePocketEnable, nativePocketPriority;
    public static boolean nativeSettingEnable, nativeSettingPriority;
    public static boolean nativeWrongPassEnable, nativeWrongPassPriority;
    public static boolean nativeMotionEnable, nativeMotionPriority;

    // Premium screen after the splash, after the intruder screen and after the wrong password
    // screen
    public static boolean premiumAfterSplash, premiumAfterIntruder, premiumAfterWrongPass;

    public static boolean piracyCheckerEnable;

    /**
     * Seconds the splash waits before opening the next screen; remote config key "at_sp_time".
     */
    public static long splashDelay = 5;

    /**
     * Set when the splash hands over, so the main screen shows the interstitial loaded there once.
     */
    public static boolean splashPending;

    /**
     * Set when a password screen is to follow the premium screen instead of the main screen.
     */
    public static boolean passwordSet;

    /**
     * The older screens pick between their current and their first layouts.
     */
    public static boolean useNewLayout = true;

    // Custom ads of the main screen's slider: one title, description, link and icon each, several
    // joined with "@@@".
    public static String customAdTitle = "", customAdDesc = "", customAdLink = "", customAdIcon = "";

    /**
     * The alarm sounds in the order of the tone picker, tone 1 first.
     */
    public static Integer[] ringtoneIds = {R.raw.alarm1, R.raw.alarm2, R.raw.alarm3, R.raw.mosquitoes_sound, R.raw.bike_horn, R.raw.whistle_sound};

    /**
     * Tilt in degrees from the first reading beyond which the anti-touch alarm sounds.
     */
    public static int threshold = 10;

    /**
     * Set by the anti-touch sensitivity level: 120 for levels 1 and 2, 90, 55 and 40 for 3 to 5.
     */
    public static int motionIntervalSeconds = 120;

    /**
     * Armed once the phone is in the pocket; the pocket service sounds the alarm only while set.
     */
    public static boolean pocketAlarmOn;

    /**
     * The one alarm sound of the app. Each arm puts its looping player here, and playAlarm and
     * stopAlarm act on whichever is set.
     */
    public static MediaPlayer mediaPlayer;

    public static void playAlarm() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Pauses and rewinds rather than stops, so the same player can be started again by the next
     * playAlarm.
     */
    public static void stopAlarm() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * True when the active network has Wi-Fi, cellular or Ethernet transport.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /**
     * Ads are requested only for a user without premium and with a network.
     */
    public static boolean isAdsAllowed(Context context) {
        return !AdPolicy.getInstance(context).isPremium() && isNetworkAvailable(context);
    }

    /**
     * Passed to native ad loading as its no-media-view switch: true on screens under 600 dp high,
     * where the native ad is shown without its media view.
     */
    public static boolean isMediaViewOmitted(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }

    /**
     * Records that a screen was opened as the analytics event "screen_view". A failing analytics
     * call is ignored.
     */
    public static void logScreen(Activity activity, String screenName) {
        Log.d("AppConfig", "screen: " + screenName);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(activity).logEvent("screen_view", bundle);
    }
}
