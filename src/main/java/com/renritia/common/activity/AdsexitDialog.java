package com.renritia.common.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.renritia.common.DfGameAdSdk;

/**
 * The exit dialog on the main activity: confirming it leaves the game.
 */
public class AdsexitDialog {
    public static void show() {
        Activity mainActivity = DfGameAdSdk.getInstance().getMainActivity();
        new AlertDialog.Builder(mainActivity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> mainActivity.finish())
                .setNegativeButton("取消", null).show();
    }
}
