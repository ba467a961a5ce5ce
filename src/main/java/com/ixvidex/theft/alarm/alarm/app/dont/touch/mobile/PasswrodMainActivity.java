/*
 * Lets the user set the PIN that the alarm screen later checks, then opens MainActivity. Empty
 * text or text shorter than four characters is refused with a toast. Otherwise the text is stored
 * under "setPass", the "switch" flag is set to false, and this screen finishes.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;
import config.AppConfig;

public class PasswrodMainActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppConfig.useNewLayout) {
            setContentView(R.layout.activity_passwrodmain);
        }else{
            setContentView(R.layout.activity_passwrodmain_3);
        }
        final Button btnset;
        final
        EditText edtxt;
        btnset = findViewById(R.id.btn_setpass_main);
        edtxt = findViewById(R.id.enter_text_main);
        final SharedPreferences prefs = getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();



        btnset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String getPsss = edtxt.getText().toString();
                if (getPsss.isEmpty()) {
                    Toast.makeText(PasswrodMainActivity.this, "Please enter pin code first.", Toast.LENGTH_SHORT).show();

                } else {
                    // Only a lower bound is checked: "123" is refused, while "1234" and "12345"
                    // are both stored.
                    if (getPsss.length() < 4) {
                        Toast.makeText(PasswrodMainActivity.this, "Password length must be 4 digit.", Toast.LENGTH_SHORT).show();

                    } else {

                        // Written through the BaseActivity preferences helper, the same store
                        // EnterPin reads "setPass" from.
                        preferences.prefs.edit().putString("setPass", getPsss).apply();

                        int set_attempt = DEFAULT_VALUE;
                        preferences.prefs.edit().putBoolean("switch", false).apply();
                        startActivity(new Intent(PasswrodMainActivity.this, MainActivity.class));
                        // finish removes this screen from the stack, so going back from
                        // MainActivity does not return here.
                        finish();
                    }
                }
            }
        });

    }
}
