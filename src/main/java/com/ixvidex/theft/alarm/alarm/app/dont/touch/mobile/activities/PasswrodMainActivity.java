/*
 * Shows a PIN entry screen and saves a valid entry. When the button is tapped, the text is
 * checked, stored under "setPass" in the "prefrences" file, and the "switch" flag in PinStore's
 * preferences is cleared. MainActivity then opens and this screen finishes. SplashActivity reads
 * "switch" with a default of true to decide whether to route here, so clearing it stops that
 * routing.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.MainActivity;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;
import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.storage.PinStore;

public class PasswrodMainActivity extends AppCompatActivity {

    public PinStore prefHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwrod_main);
        prefHelper= new PinStore(this);

        Button btnSet = (Button) findViewById(R.id.rateUs);
        final EditText pinInput = (EditText) findViewById(R.id.pinInput);
        // The editor is created once here and reused by every click of the button.
        final SharedPreferences prefs = getSharedPreferences("prefrences", MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = pinInput.getText().toString();


                // Empty input is checked first so it gets its own message; for example "123" then
                // fails the length check, while "1234" or "12345" pass.
                if (pin.isEmpty()) {
                    Toast.makeText(PasswrodMainActivity.this, "Please enter pin code first.", Toast.LENGTH_SHORT).show();
                } else if (pin.length() < 4) {
                    Toast.makeText(PasswrodMainActivity.this, "Password length must be 4 digit.", Toast.LENGTH_SHORT).show();
                } else {
                    editor.putString("setPass", pin);
                    editor.apply();
                    // commit() writes before returning, unlike the apply() above, so the flag is
                    // stored before MainActivity starts.
                    prefHelper.editor.putBoolean("switch", false).commit();
                    startActivity(new Intent(PasswrodMainActivity.this, MainActivity.class));
                    // Finishing removes this screen from the back stack, so Back from MainActivity
                    // does not return to PIN entry.
                    finish();

                }
            }
        });

    }
}
