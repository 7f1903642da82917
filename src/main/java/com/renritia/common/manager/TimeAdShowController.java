/*
 * Drives the repeating insert ad. The runnable shows one ad through the facade with no listener,
 * then schedules itself again, so a single chain runs until stop() removes it.
 */
package com.renritia.common.manager;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.RwAdConstant;

/**
 * After start(), an insert ad every RwAdConstant.showAdTimeInterval seconds until stop().
 */
public class TimeAdShowController {
    private static final Runnable showAd = new Runnable() {
        @Override
        public void run() {
            DfGameAdSdk sdk = DfGameAdSdk.getInstance();
            sdk.showInsertAd(sdk.getMainActivity(), null, false, null);
            sdk.runMain(this, RwAdConstant.showAdTimeInterval * 1000);
        }
    };

    public static void start() {
        // Cancelling first keeps repeated start() calls to a single chain.
        stop();
        DfGameAdSdk.getInstance().runMain(showAd, RwAdConstant.showAdTimeInterval * 1000);
    }

    public static void stop() {
        DfGameAdSdk.getInstance().mHandler.removeCallbacks(showAd);
    }
}
