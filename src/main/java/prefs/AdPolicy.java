package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

/**
 * The app's settings store: one instance over the one "prefrences" file, which the older screens
 * also open by name. Screens and services read raw keys through the static prefs and the named
 * settings through the getters below. Switch states are stored as int 1 (on) and 0 (off).
 */
public class AdPolicy {
    public static final String PREFS_NAME = "prefrences";

    public static SharedPreferences prefs;
    public static AdPolicy instance;

    /**
     * Every call points prefs at the file of the given context's application (the framework
     * returns the same object for the same file), so a new application never reads through a
     * stale one; the instance itself is made once.
     */
    public static synchronized AdPolicy getInstance(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new AdPolicy();
        }
        return instance;
    }

    /**
     * Remote config flags are stored under their remote config keys, so the last fetched values
     * survive a launch without network.
     */
    public void saveFlag(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean loadFlag(String key) {
        return prefs.getBoolean(key, false);
    }

    // Premium purchase; a premium user sees no ads.

    public boolean isPremium() {
        return prefs.getBoolean("isPremium", false);
    }

    public void setPremium(boolean premium) {
        prefs.edit().putBoolean("isPremium", premium).apply();
    }

    // Sound settings. "ringtoneAlarm" is the tone the alarms play (1 to 6), "radioSelection" the
    // tone shown as chosen in the settings picker.

    public int getRingtone() {
        return prefs.getInt("ringtoneAlarm", 1);
    }

    public int getToneIndex() {
        return prefs.getInt("radioSelection", 1);
    }

    /**
     * The raw sound of the chosen ringtone, or 0 when the stored value is outside 1 to 6.
     */
    public int getAlarmTone() {
        int ringtone = getRingtone();
        Integer[] ids = AppConfig.ringtoneIds;
        return ringtone >= 1 && ringtone <= ids.length ? ids[ringtone - 1] : 0;
    }

    public boolean isVibrationEnabled() {
        return prefs.getBoolean("isVibrator", false);
    }

    // Intruder alert: the photo (device admin) switch, the ringtone switch and the failed
    // attempts before the ringtone.

    public int getIntruderAlert() {
        return prefs.getInt("setIntruderAlertValue", 0);
    }

    public void setIntruderPhotoEnabled(int value) {
        prefs.edit().putInt("setIntruderAlertValue", value).apply();
    }

    public int getIntruderMode() {
        return prefs.getInt("allowRingtoneIntruder", 0);
    }

    public int getAttemptsBeforeRingtone() {
        return prefs.getInt("ringtoneAfterAttemptsIntruder", 1);
    }

    public void setAttemptsBeforeRingtone(int attempts) {
        prefs.edit().putInt("ringtoneAfterAttemptsIntruder", attempts).apply();
    }

    // Wrong password alarm: the main (device admin) switch, the ringtone switch and the failed
    // attempts before the ringtone.

    public void setWrongPassAlertValue(int value) {
        prefs.edit().putInt("setWrongPassAlertValue", value).apply();
    }

    public int getWrongPassMode() {
        return prefs.getInt("allowRingtoneWrongPass", 0);
    }

    public void setRingtoneAfterAttempts(int attempts) {
        prefs.edit().putInt("ringtoneAfterAttemptsWrongPass", attempts).apply();
    }

    // Arms: charger removal, pocket and anti-touch switch states.

    public void setChargeRemovalState(int value) {
        prefs.edit().putInt("chargeRemovalValue", value).apply();
    }

    public int getPickpocketState() {
        return prefs.getInt("pocketAlertState", 0);
    }

    public void setPocketAlertState(int value) {
        prefs.edit().putInt("pocketAlertState", value).apply();
    }

    public int getAntiTouchState() {
        return prefs.getInt("antiTouchState", 0);
    }

    public void setAntiTouchState(int value) {
        prefs.edit().putInt("antiTouchState", value).apply();
    }

    /**
     * The anti-touch sensitivity level, 1 to 5; 0 until one is picked.
     */
    public int getSensitivityLevel() {
        return prefs.getInt("sensitivityLevel", 0);
    }

    public void setSensitivityLevel(int level) {
        prefs.edit().putInt("sensitivityLevel", level).apply();
    }

    /**
     * Password protection: while set, the splash opens the password screen first.
     */
    public boolean isPasswordProtection() {
        return prefs.getBoolean("passwordProtection", false);
    }

    public void setPasswordProtection(boolean enabled) {
        prefs.edit().putBoolean("passwordProtection", enabled).apply();
    }
}
