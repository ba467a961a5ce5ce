/*
 * Shows the privacy_policy layout and nothing else; onCreate only inflates it after the
 * BaseActivity setup.
 */
package com.ixvidex.theft.alarm.alarm.app.dont.touch.mobile;

import android.os.Bundle;

import base.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
    }
}
