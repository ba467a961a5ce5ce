/*
 * Unlock screen. When password protection is off, onCreate swaps the prompt and button texts, and
 * in every case it hands the password box to ActionClickListener. disablePasswordProtection clears
 * the stored flag and returns to MainActivity.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.alarm.ui.ActionClickListener;
import app.alarm.ui.AnimatedActivity;

@SuppressLint("Registered")
public class PasswordMainActivity extends AnimatedActivity {

    public static final int DEFAULT_STATE = 0;



    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_main);
        Button unlockButton = findViewById(R.id.unlockButton);
        EditText passwordBox = findViewById(R.id.passwordBox);
        TextView noPasswordText = findViewById(R.id.passwordText);
        boolean passPref = settings.isPasswordProtection();
        if (!passPref) {
            noPasswordText.setText(R.string.passwordProtection);
            unlockButton.setText(R.string.PasswordDisable);
        }
        unlockButton.setOnClickListener(new ActionClickListener(this, passwordBox));
    }

    /**
     * The flag is cleared before MainActivity starts, and finish removes this screen so that back
     * does not return to it.
     */
    public final void disablePasswordProtection() {
        settings.setPasswordProtection(false);
        Intent increase = new Intent(PasswordMainActivity.this, MainActivity.class);
        startActivity(increase);
        finish();
    }
}
