package com.renritia.common.activity;

import android.app.AlertDialog;

import com.renritia.common.DfGameAdSdk;
import com.renritia.common.callback.AdsConfimCallback;

/**
 * Asks the player on the main activity before an ad: ok confirms, cancel cancels.
 */
public class AdsConfirmDialog {
    public static void show(String ok, String cancel, String message, AdsConfimCallback callback) {
        new AlertDialog.Builder(DfGameAdSdk.getInstance().getMainActivity()).setMessage(message).setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> callback.confirm())
                .setNegativeButton(cancel, (dialog, which) -> callback.cancel()).show();
    }
}
