package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.activities;

import android.os.Bundle;

import c.b.k.h_2;

import com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile.R;

public class PrivacyPolicyActivity extends h_2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacypolicy);
	}
}
