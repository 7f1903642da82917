package com.renritia.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.FrameLayout;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;

/**
 * A dialog on the main activity that holds a banner ad of the current back end. The listener's
 * onAdClosed is told whenever the dialog goes, also when no ad came.
 */
public class AdsDialog {
    public static void show(CommonAdListener listener, boolean canceledOnTouchOutside, boolean cancelable) {
        Activity mainActivity = DfGameAdSdk.getInstance().getMainActivity();
        FrameLayout adContainer = new FrameLayout(mainActivity);
        AlertDialog dialog = new AlertDialog.Builder(mainActivity).setView(adContainer).setPositiveButton("关闭", null)
                .setOnDismissListener(d -> listener.onAdClosed()).create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.show();
        DfGameAdSdk.getInstance().showBannerAd(mainActivity, null, adContainer, new BannerAdCallback() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(String errorMessage) {
                dialog.dismiss();
            }
        }, 600, 400);
    }
}
