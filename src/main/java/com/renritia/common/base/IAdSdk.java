/*
 * Holds what every ad back end and the facade share: the static AdSdkConfig, the main activity, a
 * Handler on the main looper and per-channel flags that this class only stores. Subclasses supply
 * the five show methods and may override any hook. Channel checks read the UMENG_CHANNEL manifest
 * meta-data on each call, so a changed value is seen at once.
 */
package com.renritia.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.renritia.common.RwAdConstant;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;

import java.util.Map;

/**
 * Base of the facade and of each ad back end. By default the init calls report completion at once,
 * the user agreement goes to the registered callback, and every other call that is not an ad does
 * nothing.
 */
public abstract class IAdSdk {
    // shared by the facade and every back end
    public static AdSdkConfig adSdkConfig = new AdSdkConfig();

    /**
     * isChannel casts this to Application, so it must hold the application object before any
     * channel check.
     */
    public Context application;
    /**
     * Null until assigned; getMainActivity returns this field as it is.
     */
    public Activity mainActivity;
    public boolean mainActivityVisible;
    public String logoActivityName;
    public boolean isCanShowAds;
    public boolean isMustNeedShowAds;
    public boolean versionNoads;
    public boolean bNeedLogoRequestPermission;
    public boolean bNeedMoreGame;
    public boolean isGameApp;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it. TimeAdShowController cancels its timer through this handler.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Only the latest registration is kept.
     */
    private UserAgreeCallback userAgreeCallback;

    public AdSdkConfig getAdSdkConfig() {
        return adSdkConfig;
    }

    public String getMetaDataString(Application app, String key) {
        try {
            // Returns null when the package is not found or the key is absent.
            return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setIsGameApp(boolean isGameApp) {
        this.isGameApp = isGameApp;
    }

    public String getMainActivityName() {
        return RwAdConstant.gameMainActivityName;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    private boolean isChannel(String channel) {
        // The literal is the receiver of equals, so a missing channel value yields false instead
        // of throwing.
        return channel.equals(getMetaDataString((Application) application, "UMENG_CHANNEL"));
    }

    public boolean isMmy() {
        return isChannel("mmy");
    }

    public boolean isVivo() {
        return isChannel("vivo");
    }

    public boolean isHuawei() {
        return isChannel("huawei");
    }

    public boolean isOppo() {
        return isChannel("oppo");
    }

    public boolean isYyb() {
        return isChannel("yyb");
    }

    public static void showTips(String tips) {
        // Posted through ThreadUtils so it may be called from any thread; it uses the application
        // context, not an activity.
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), tips, Toast.LENGTH_SHORT).show());
    }

    public void mustFirstInit(Context context, DFInitCallback callback) {
        // A null callback is allowed and is skipped, here and in init.
        if (callback != null) {
            callback.onInitCompleted();
        }
    }

    public void init(Context context, Map<String, Object> param, DFInitCallback callback) {
        if (callback != null) {
            callback.onInitCompleted();
        }
    }

    /**
     * Unlike init, this default never calls the callback.
     */
    public void init2(Context context, Map<String, Object> param, DFInitCallback callback) {
    }

    public void initUM(Context context) {
    }

    public void prepareAllAd(Activity activity, Map<String, Object> param) {
    }

    public void onTerminate(Context context) {
    }

    public void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback) {
        this.userAgreeCallback = userAgreeCallback;
    }

    /**
     * The activity argument is ignored here, and nothing happens if no callback was registered.
     */
    public void onUserAgreed(Activity mainActivity) {
        if (userAgreeCallback != null) {
            userAgreeCallback.onUserAgreed();
        }
    }

    public void requestPermissionIfNecessary(Context context) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRestart(Activity activity) {
    }

    public void hideBannerAd(Map<String, Object> param) {
    }

    /**
     * wPx and hPx are the banner size in pixels, as TTAdManagerHolder applies them.
     */
    public abstract void showBannerAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, BannerAdCallback bannerAdCallback, int wPx, int hPx);

    public abstract void showFullVideoAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener);

    public abstract void showInsertAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener);

    public abstract void showRewardAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener);

    public abstract void showSplashAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, SplashCallback splashCallback);
}
