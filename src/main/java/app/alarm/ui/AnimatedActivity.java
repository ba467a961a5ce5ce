/*
 * Base activity that, during onCreate, loads the enter animation and caches the AdPolicy instance
 * in settings, which subclasses can use after calling super.onCreate.
 */
package app.alarm.ui;

import android.os.Bundle;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import prefs.AdPolicy;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class AnimatedActivity extends AppCompatActivity {
    public AdPolicy settings;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AnimationUtils.loadAnimation(this, R.anim.activity_enter);
        this.settings = AdPolicy.getInstance(this);
    }
}
