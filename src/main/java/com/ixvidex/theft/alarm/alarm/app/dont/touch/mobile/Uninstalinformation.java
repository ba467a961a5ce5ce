/*
 * A screen with a single continue button. Both that button and the back key start MainActivity and
 * finish this activity.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class Uninstalinformation extends AppCompatActivity {
    public Button continueButton;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this,MainActivity.class));
        finish();
        // This runs after MainActivity has been started and finish() has marked this activity as
        // finishing, so AppExit.handleBack receives an activity that is already closing.
        AppExit.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_info);
        continueButton=(Button)findViewById(R.id.continue_uninstaliinfo);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Uninstalinformation.this, MainActivity.class));
                // Unlike back, continue does not call AppExit.handleBack.
                finish();
            }
        });
    }
}
