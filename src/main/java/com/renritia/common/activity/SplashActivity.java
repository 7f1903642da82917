/*
 * onCreate makes an empty FrameLayout the content view and hands it to the facade's showSplashAd,
 * passing finish as the SplashCallback.
 */
package com.renritia.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;

/**
 * Shows the splash ad full screen and finishes when it ends or fails.
 */
public class SplashActivity extends Activity {

    /**
     * Launches a fresh instance from the given activity, with nothing passed in the intent.
     */
    public static void startForExitAd(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout adContainer = new FrameLayout(this);
        setContentView(adContainer);
        DfGameAdSdk.getInstance().showSplashAd(this, null, adContainer, this::finish);
    }
}
