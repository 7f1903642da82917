package com.renritia.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;
import com.renritia.common.activity.SplashActivity;

/**
 * Shows the splash ad again when the player comes back after at least
 * RwAdConstant.SPLASH_AD_AGAIN_TIME seconds away from the main activity, once per absence.
 */
public class StartAdShowController {
    private static boolean canShowStartAd;
    // elapsedRealtime when the main activity stopped, 0 when no absence is pending
    private static long leaveAppTime;

    public static void setCanShowStartAd(boolean canShow) {
        canShowStartAd = canShow;
    }

    public static void recoredLeaveAppTime() {
        leaveAppTime = SystemClock.elapsedRealtime();
    }

    public static void showStartAd(Activity activity) {
        boolean longAway = leaveAppTime > 0 && SystemClock.elapsedRealtime() - leaveAppTime >= RwAdConstant.SPLASH_AD_AGAIN_TIME * 1000L;
        leaveAppTime = 0;
        DfGameAdSdk sdk = DfGameAdSdk.getInstance();
        if (longAway && canShowStartAd && sdk.isCanShowAds && sdk.getAdSdkConfig().isShowAd()) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
        }
    }
}
