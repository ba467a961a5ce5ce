/*
 * Displays the privacy policy layout; onCreate does nothing beyond inflating
 * activity_privacypolicy.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacypolicy);
	}
}
