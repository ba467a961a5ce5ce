package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Intent;

import config.AppConfig;

/**
 * The splash screen's start: it leaves the splash for the premium screen when remote config asks
 * for it after the splash, else for the password screen while password protection is on, else
 * for the main screen. The main screen then shows the interstitial the splash loaded.
 */
public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity splashActivity = this.activity;
        if (splashActivity.isFinishing()) {
            return;
        }
        splashActivity.delayPending = false;
        AppConfig.splashPending = true;
        // The premium screen reads passwordSet to choose between the password and the main screen
        // when it closes.
        AppConfig.passwordSet = splashActivity.settings.isPasswordProtection();
        Class<?> next;
        if (AppConfig.premiumAfterSplash && !splashActivity.settings.isPremium()) {
            next = GetPremiumScreen.class;
        } else if (AppConfig.passwordSet) {
            next = PasswordMainActivity.class;
        } else {
            next = MainActivity.class;
        }
        splashActivity.startActivity(new Intent(splashActivity, next));
        splashActivity.finish();
    }
}
