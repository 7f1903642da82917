/*
 * Routes every ad and analytics call to one backend chosen from the stored SDK type, and applies
 * channel rules on top. mustFirstInit reads the channel and app key from the manifest, sets the
 * shared flags (isCanShowAds, bNeedMoreGame, showAdTimeInterval) and pre-inits the analytics SDK.
 * init restores saved ad parameters and registers activity lifecycle callbacks. Those callbacks
 * prepare ads when the main activity is created, drive the start-ad and timed-ad controllers, and
 * attach or detach the floating view. The show* methods check isCanShowAds first and then delegate
 * to the backend that getIAdSdk returns.
 */
package com.renritia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renritia.common.activity.AdsConfirmDialog;
import com.renritia.common.activity.AdsDialog;
import com.renritia.common.activity.AdsexitDialog;
import com.renritia.common.activity.SplashActivity;
import com.renritia.common.base.DefaultAdSdk;
import com.renritia.common.base.IAdSdk;
import com.renritia.common.callback.AdsConfimCallback;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;
import com.renritia.common.callback.UserAgreeCallback;
import com.renritia.common.floating.FloatingView;
import com.renritia.common.floating.MoreGameView;
import com.renritia.common.manager.StartAdShowController;
import com.renritia.common.manager.TimeAdShowController;
import com.renritia.common.ttad.TTAdManagerHolder;
import com.renritia.common.utils.AppSpUtil;

import java.util.Map;

public class DfGameAdSdk extends IAdSdk {

    private static DfGameAdSdk instance;


    /**
     * Lazy singleton: the first call creates the instance and also publishes it as
     * RwAdConstant.iAdSdk, so code that reads that field sees this wrapper.
     */
    public static DfGameAdSdk getInstance() {
        if (instance == null) {
            RwAdConstant.iAdSdk = instance = new DfGameAdSdk();
        }
        return instance;
    }

    @Override
    public void mustFirstInit(Context context, DFInitCallback callback) {
        // The cast means the context passed in must be the Application itself, not an Activity.
        String UMENG_CHANNEL = getInstance().getMetaDataString((Application) context, "UMENG_CHANNEL");
        String UMENG_APPKEY = getInstance().getMetaDataString((Application) context, "UMENG_APPKEY");
        UMConfigure.preInit(context, UMENG_APPKEY, UMENG_CHANNEL);
        // Channel rules: vivo and yyb skip the logo permission request, and yyb and mmy count as
        // game apps. oppo turns ads off through versionNoads, so every show* call below returns
        // early. mmy uses the floating view instead of the more-game view.
        getInstance().bNeedLogoRequestPermission = !(UMENG_CHANNEL.equals("vivo") || UMENG_CHANNEL.equals("yyb"));
        setIsGameApp(UMENG_CHANNEL.equals("yyb") || UMENG_CHANNEL.equals("mmy"));

        versionNoads = UMENG_CHANNEL.equals("oppo");
        isCanShowAds = !versionNoads;
        RwAdConstant.bNeedMoreAdsForExit = true;
        getInstance().bNeedMoreGame = !UMENG_CHANNEL.equals("mmy");

        if (UMENG_CHANNEL.equals("mmy")) {
            RwAdConstant.showAdTimeInterval = 60;
        }
        // Channel flags are set before delegating, so the backend's own init already sees them.
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());

        iAdSdk.mustFirstInit(context, callback);
    }

    /**
     * When the config allows ads, both branches of the ternary return TTAdManagerHolder's
     * instance, and DefaultAdSdk is used only if that throws. With ads disabled, DefaultAdSdk is
     * always used.
     */
    private IAdSdk getIAdSdk(AppSpUtil.SDKTYPE sdktype) {
        IAdSdk iAdSdk;
        if (getAdSdkConfig().isShowAd()) {
            try {
                iAdSdk = sdktype == AppSpUtil.SDKTYPE.TTAD ? TTAdManagerHolder.getInstance() : TTAdManagerHolder.getInstance();
            } catch (Exception e) {
                e.printStackTrace();
                iAdSdk = DefaultAdSdk.getInstance();
            }
        } else {
            //获取默认广告渠道
            iAdSdk = DefaultAdSdk.getInstance();
        }
        return iAdSdk;
    }

    @Override
    public void init2(Context context, Map<String, Object> param, DFInitCallback callback) {
        // Analytics is fully initialized here, after the preInit done in mustFirstInit, and then
        // the chosen backend's init runs.
        initUM(context);
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.init(context, param, callback);
    }

    @Override
    public void initUM(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        //统计页面，"自动采集"
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(getAdSdkConfig().getDebug());
    }

    @Override
    public void init(Context context, Map<String, Object> param, DFInitCallback callback) {

        // Only the application context is kept, so this long-lived singleton does not hold an
        // Activity.
        application = context.getApplicationContext();
        Utils.init((Application) application);
        logoActivityName = RwAdConstant.splashActivityName;
        AdParam savedAdParam = AppSpUtil.getAdParam();
        if (savedAdParam != null) {
            // A saved ad parameter set is applied under the saved SDK type if one exists,
            // otherwise under the configured type.
            AppSpUtil.SDKTYPE sdktype = AppSpUtil.getSdkType() == null ? getAdSdkConfig().getSDKTYPE() : AppSpUtil.getSdkType();
            getInstance().getAdSdkConfig().setAdParam(sdktype, savedAdParam);
        }
        // The callback fires before the lifecycle callbacks are registered, so activities created
        // after it returns are still tracked.
        if (callback != null) {
            callback.onInitCompleted();
        }

        ((Application) application).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are matched by fully qualified class name. Only the main activity
                // triggers prepareAllAd, but both the main and logo activities become
                // mainActivity, which onBackPress and showRewardAd later use for runOnUiThread.
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
                    iAdSdk.prepareAllAd(activity, null);
                    mainActivity = activity;
                } else if (activity.getClass().getName().equals(logoActivityName)) {
                    mainActivity = activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Any activity start allows the start ad again, and the next resume of any
                // activity asks the controller to show it.
                StartAdShowController.setCanShowStartAd(true);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StartAdShowController.showStartAd(activity);
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    mainActivityVisible = true;
                    // The timed-ad controller runs only while the main activity is resumed;
                    // onActivityPaused stops it.
                    TimeAdShowController.start();
                    if (bNeedMoreGame) {
                        MoreGameView.get().attach();
                    } else {
                        FloatingView.get().attach();
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    TimeAdShowController.stop();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    //退出应用时
                    StartAdShowController.recoredLeaveAppTime();
                }
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    mainActivityVisible = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity.getClass().getName().equals(getMainActivityName())) {
                    // Detaches whichever view onActivityResumed attached, chosen by the same
                    // bNeedMoreGame flag.
                    if (!bNeedMoreGame) {
                        FloatingView.get().detach();
                    } else {
                        MoreGameView.get().detach();
                    }
                }
            }
        });
    }

    @Override
    public void onTerminate(Context context) {
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.onTerminate(context);
    }

    @Override
    public void onUserAgreed(Activity mainActivity) {
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.onUserAgreed(mainActivity);
    }

    @Override
    public void registerUserAgreedCallBack(UserAgreeCallback userAgreeCallback) {
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.registerUserAgreedCallBack(userAgreeCallback);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {

    }

    public void recoredLeaveAppTime() {

    }

    /**
     * Two things can happen on back press. The exit dialog is posted to mainActivity's UI thread,
     * preceded by an ad dialog when bNeedMoreAdsForExit is set and the channel is not mmy.
     * Independently, when ads are allowed, an exit splash ad is started from target.
     */
    public void onBackPress(Activity target) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RwAdConstant.bNeedMoreAdsForExit && !getInstance().isMmy()) {
                    AdsDialog.show(new CommonAdListener() {
                        @Override
                        public void onAdClosed() {
                            DfGameAdSdk.getInstance().showExitDialog();
                        }
                    }, false, true);
                } else {
                    DfGameAdSdk.getInstance().showExitDialog();
                }
            }
        });
        if (isCanShowAds && adSdkConfig.isShowAd())
            SplashActivity.startForExitAd(target);
    }

    @Override
    public void requestPermissionIfNecessary(Context context) {
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.requestPermissionIfNecessary(context);
    }


    /**
     * Posts to the shared main handler; a delay of 0 or less posts at once, otherwise the delay is
     * in milliseconds (for example 500 runs it half a second later).
     */
    public void runMain(Runnable runnable, int delay) {
        if (delay <= 0) {
            mHandler.post(runnable);
        } else {
            mHandler.postDelayed(runnable, delay);
        }
    }

    @Override
    public void hideBannerAd(Map<String, Object> param) {
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.hideBannerAd(param);
    }

    @Override
    public void showBannerAd(final Activity activity, final Map<String, Object> param, final FrameLayout adContainer, final BannerAdCallback bannerAdCallback, final int wPx, final int hPx) {
        if (!isCanShowAds) {
            return;
        }
        int width = wPx;
        int height = hPx;

        // For the ATAD backend both dimensions are tripled before delegating: a 360x60 px request
        // becomes 1080x180.
        if (getAdSdkConfig().getSDKTYPE() == AppSpUtil.SDKTYPE.ATAD) {
            width = (int) (wPx * 3.0);
        }
        if (getAdSdkConfig().getSDKTYPE() == AppSpUtil.SDKTYPE.ATAD) {
            height = (int) (hPx * 3.0);
        }
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.showBannerAd(activity, param, adContainer, bannerAdCallback, width, height);
    }

    public void showExitDialog() {
        AdsexitDialog.show();
    }

    @Override
    public void showFullVideoAd(final Activity activity, final Map<String, Object> param, final boolean onlySetReward, final CommonAdListener commonAdListener) {
        if (!isCanShowAds) {
            return;
        }
        // Full-video requests are served through the backend's insert-ad call with the same
        // arguments.
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.showInsertAd(activity, param, onlySetReward, commonAdListener);
    }

    @Override
    public void showInsertAd(final Activity activity, final Map<String, Object> param, final boolean onlySetReward, final CommonAdListener commonAdListener) {
        // With ads off, the call still goes through only when isMustNeedShowAds is set and a
        // listener is given; otherwise it returns silently.
        if (!isCanShowAds) {
            if (isMustNeedShowAds) {
                if (commonAdListener == null) {
                    return;
                }
            } else {
                return;
            }
        }

        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.showInsertAd(activity, param, onlySetReward, commonAdListener);
    }

    @Override
    public void showRewardAd(final Activity activity, final Map<String, Object> param, final boolean onlySetReward, final CommonAdListener commonAdListener) {
        // With ads off, oppo and yyb get the reward without any ad. A normal call shows a tip and
        // fires opened, completed, verify and closed in that order, while an onlySetReward call
        // fires only onAdLoaded. Other channels get nothing. vivo and huawei fall through to the
        // backend even with ads off.
        if (!isCanShowAds) {
            if (!isVivo() && !isHuawei()) {
                if (isOppo() || isVivo() || isYyb() || isHuawei()) {
                    if (!onlySetReward) {
                        showTips("已获得奖励");
                        if (commonAdListener != null) {
                            commonAdListener.onAdOpened();
                            commonAdListener.onRewardedCompleted();
                            commonAdListener.onRewardVerify();
                            commonAdListener.onAdClosed();
                        }
                    } else {
                        if (commonAdListener != null) {
                            commonAdListener.onAdLoaded();
                        }
                    }
                }
                return;
            }
        }
        IAdSdk iAdSdk;
        if (isHuawei()) {
            iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
            iAdSdk.showRewardAd(activity, param, onlySetReward, commonAdListener);
            return;
        }

        // When the reward code equals the interaction code, the reward is served as an insert ad
        // and isRewardAd marks it as a reward for the code that handles it.
        if (getAdSdkConfig().getAdParam().getReward_video_code().equals(getAdSdkConfig().getAdParam().getInteraction_code())) {
            RwAdConstant.isRewardAd = true;
            iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
            iAdSdk.showInsertAd(activity, param, onlySetReward, commonAdListener);

        } else {
            // The confirmation dialog is skipped for preload-only calls or when
            // needAdsConfirmDialog is off. Otherwise the reward ad starts only on confirm, and
            // cancel fires no listener callback.
            if (onlySetReward || !RwAdConstant.needAdsConfirmDialog) {
                iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
                iAdSdk.showRewardAd(activity, param, onlySetReward, commonAdListener);
                return;
            }
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdsConfirmDialog.show("观看", "不了", "观看完广告可获取奖励", new AdsConfimCallback() {
                        @Override
                        public void confirm() {
                            IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
                            iAdSdk.showRewardAd(activity, param, onlySetReward, commonAdListener);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            });
        }
    }

    @Override
    public void showSplashAd(Activity mainActivity, Map<String, Object> param, FrameLayout adContainer, SplashCallback splashCallback) {
        // With ads off the splash ends at once.
        if (!isCanShowAds) {
            splashCallback.onSplashAdEnd();
            return;
        }
        // splashCallback must be non-null when ads are off, since onSplashAdEnd is called on it
        // directly.
        IAdSdk iAdSdk = getIAdSdk(getAdSdkConfig().getSDKTYPE());
        iAdSdk.showSplashAd(mainActivity, param, adContainer, splashCallback);
    }

}
