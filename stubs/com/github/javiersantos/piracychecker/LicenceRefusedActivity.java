// Stand-in for the PiracyChecker refusal screen (not served here): a plain framework screen saying the licence was refused.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds its screen in code: a centred title over the intent's reason, or a default text, padded
 * 24dp.
 */
public class LicenceRefusedActivity extends Activity {
    public static final String EXTRA_REASON = "reason";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText("Licence not valid");
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        TextView message = new TextView(this);
        String reason = getIntent().getStringExtra(EXTRA_REASON);
        message.setText(reason != null ? reason : "The licence of this app could not be verified.");
        message.setGravity(Gravity.CENTER);
        layout.addView(message);
        setContentView(layout);
    }
}
