package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import prefs.AdPolicy;

/**
 * Base of the older screens: the support activity with the settings store at hand.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Null until onCreate has run.
     */
    public AdPolicy preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AdPolicy.getInstance(this);
    }
}
