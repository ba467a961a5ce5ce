/*
 * Screen for viewing and saving the PIN, with an eye icon that shows or hides the typed text. The
 * field starts with the saved value, or "1234" when none is saved. The save button writes the
 * value back after a length check. An ad is loaded into the root layout only when PinStore reports
 * both its PIN and its recovery key as empty.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

/**
 * Lets the user edit the PIN, which is stored under "setPass" in "prefrences".
 */
public class ChangePinCode extends AppCompatActivity {

    /**
     * The eye toggle flips this flag. It starts as false, so the first tap on the icon shows the
     * text.
     */
    public boolean passwordVisible = false;
    public ImageView backButton;
    public Button saveButton;
    public EditText pinEditText;
    public SharedPreferences prefs;
    public String pinText;
    public TextView headerText;
    public PinStore pinStore;
    public LinearLayout rootLayout;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);

        pinStore = new PinStore(this);
        rootLayout = findViewById(R.id.root_layout);

            // Both values must be empty for the ad to load; if either one is set, the ad is
            // skipped.
            if(pinStore.getPin().equals("") && pinStore.getRecoveryKey().equals("")){
                adManager = new AdManager(this, 9);
                adManager.loadAd(rootLayout);
            }

        saveButton = findViewById(R.id.save_button);
        pinEditText = findViewById(R.id.pin);
        backButton = findViewById(R.id.back);
        headerText = findViewById(R.id.info);

        prefs = getSharedPreferences("prefrences", MODE_PRIVATE);
        // One editor is made here and reused by every save click. apply writes asynchronously.
        SharedPreferences.Editor editor = getSharedPreferences("prefrences", MODE_PRIVATE).edit();
        // When nothing is saved yet, the field shows the default "1234", which is not written
        // until the user saves.
        pinText = prefs.getString("setPass","1234");
        pinEditText.setText(pinText);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinText = pinEditText.getText().toString();
                Toast toast;
                // Only the length is checked here. "123" is rejected with a toast, and any text of
                // four or more characters is stored.
                if(!pinText.isEmpty() && pinText.length()>=4){
                    editor.putString("setPass",pinText);
                    editor.apply();
                    toast = Toast.makeText(ChangePinCode.this, R.string.pin_successfully_changed,
                            Toast.LENGTH_SHORT);

                }else{
                    toast = Toast.makeText(getApplicationContext(),
                            "Please enter pin code 4 digits.", Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePinCode.this.finish();
            }
        });

        pinEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 picks the right drawable from getCompoundDrawables, which returns left,
                // top, right and bottom.
                final int DRAWABLE_RIGHT = 2;

                if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release within the icon's width from the field's right edge toggles
                    // visibility; both are measured in the field's own coordinates.
                    if(motionEvent.getX() >= (pinEditText.getWidth() - pinEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // Example: with a field 600 px wide and a 48 px icon, a release at x 560
                        // toggles and one at x 500 falls through to return false. Hiding shows the
                        // gray icon and showing uses the plain one; the transformation method does
                        // the masking.
                        if (passwordVisible) {
                            pinEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open_gray, 0);
                            pinEditText.setTransformationMethod(new PasswordTransformationMethod());
                            passwordVisible = false;
                        } else {
                            pinEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye_open, 0);
                            pinEditText.setTransformationMethod(null);
                            passwordVisible = true;
                        }
                        // Returning true consumes the release, so the field does not handle it as
                        // a normal tap.
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
