package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.constantt.TemplateViewRelative;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.nativeads.NativeAdListener;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

import d.f.b.b.a.c_2;
import d.f.b.b.a.d_2;
import d.f.b.b.d.n.s;
import d.f.b.b.g.a.ac2;
import d.f.b.b.g.a.hc2;
import d.f.b.b.g.a.lc2;
import d.f.b.b.g.a.s9;
import d.f.b.b.g.a.sc2;
import d.f.b.b.g.a.w3;

public class SplashActivity extends AppCompatActivity {
    public Handler handler;
    public Runnable launchRunnable;
    public PinStore prefHelper;
    public RelativeLayout splashLayout;
    public AdManager adManager;

    public int delayMillis;


    public TemplateViewRelative templateView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View Content and appear fullscreen without statusbar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        prefHelper = new PinStore(this);
        handler = new Handler();
        launchRunnable = new Runnable() { // Runnable for launching MainActivity or PasswordMainActivity based on requirements.
            @Override
            public void run() {
                if (prefHelper.prefs.getBoolean("switch", true)) {
                    startActivity(new Intent(SplashActivity.this, PasswrodMainActivity.class)); // If switch is on then launch PasswordMainActivity
                } else {
                    if(adManager != null){
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);

                        if(adManager.testDeviceIds != null && adManager.testDeviceIds.length > 0){
                            adManager.showInterstitial(0,intent,true);
                            return;
                        }
                    }
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                overridePendingTransition(R.anim.righttoleft0, R.anim.righttoleft1);
                finish();
            }
        };

        splashLayout = findViewById(R.id.splashLayout);
        templateView = findViewById(R.id.my_template);
        if (prefHelper.getPin().equals("") && prefHelper.getPassword().equals("")) {
            splashLayout.setVisibility(View.VISIBLE);

            adManager = new AdManager(this, 1);
            adManager.load();

            String adUnitId = getString(R.string.native_ad_id);
            s.a((Object) this, (Object) "context cannot be null");
            ac2 adClient = lc2.j.b;
            s9 adapterCreator = new s9();
            c_2 adLoader = null;
            sc2 adLoaderBuilder = (sc2) new hc2(adClient, this, adUnitId, adapterCreator).a(this, false);
            NativeAdListener nativeAdListener = new NativeAdListener(this);
            try {
                adLoaderBuilder.a(new w3(nativeAdListener));
            } catch (RemoteException e) {
                s.d("Failed to add google native ad listener", e);
            }
            try {
                adLoader = new c_2(this, adLoaderBuilder.D1());
            } catch (RemoteException e) {
                s.c("Failed to build AdLoader.", e);
            }
            adLoader.a(new d_2.a().a());

            delayMillis = 6000;

        } else {
            splashLayout.setVisibility(View.GONE);
            delayMillis = 2000;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
        }
        if(adManager != null)
            adManager.destroy();
    }


    @Override
    public void onPause() {
        super.onPause();

        if (handler != null && launchRunnable != null) {
            handler.removeCallbacks(launchRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (handler != null && launchRunnable != null) {
            handler.postDelayed(launchRunnable, delayMillis);
        }
    }
}
