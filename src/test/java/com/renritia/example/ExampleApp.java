/*
 * Sets up the ad SDK at app start: names the game's main activity, runs the SDK's init calls, and
 * gives the TT ad type its placement codes between init and init2.
 */
package com.renritia.example;

import android.app.Application;

import com.renritia.common.AdParam;
import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.utils.AppSpUtil;

/**
 * The host's part, as a game's Application does it.
 */
public class ExampleApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        RwAdConstant.gameMainActivityName = MainActivity.class.getName();
        DfGameAdSdk sdk = DfGameAdSdk.getInstance();
        sdk.mustFirstInit(this, null);
        sdk.init(this, null, null);
        sdk.getAdSdkConfig().setAdParam(AppSpUtil.SDKTYPE.TTAD, new AdParam("5001", "insert-1", "banner-1", "splash-1", "reward-1", "full-1"));
        sdk.init2(this, null, null);
    }
}
