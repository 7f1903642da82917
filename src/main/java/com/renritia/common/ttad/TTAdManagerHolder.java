/*
 * Loads every ad through TTAdSdk.loadAd with a code from the config's current AdParam, fetched
 * afresh per request so a later setAdParam applies to the next ad. Insert, full video and reward
 * ads share showDialogAd, which can park a loaded ad in preloaded for the next request with the
 * same key. Banner and splash ads go straight into the caller's container. bannerContainer
 * remembers where the last banner went so hideBannerAd can empty it.
 */
package com.renritia.common.ttad;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.renritia.common.AdParam;
import com.renritia.common.RwAdConstant;
import com.renritia.common.base.IAdSdk;
import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.DFInitCallback;
import com.renritia.common.callback.SplashCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The back end that drives the TT ad SDK: each ad is loaded by its code in the config's AdParam,
 * and the SDK's callbacks are handed on to the caller's listener.
 */
public class TTAdManagerHolder extends IAdSdk {
    private static TTAdManagerHolder instance;
    // loaded ads not shown yet, by reward flag and code
    private final Map<String, TTAd> preloaded = new HashMap<>();
    private FrameLayout bannerContainer;

    public static TTAdManagerHolder getInstance() {
        if (instance == null) {
            instance = new TTAdManagerHolder();
        }
        return instance;
    }

    private AdParam adParam() {
        return getAdSdkConfig().getAdParam();
    }

    @Override
    public void init(Context context, Map<String, Object> param, DFInitCallback callback) {
        // The SDK is initialised with the app id before super.init reports completion, so the
        // callback fires only after TTAdSdk.init returns.
        TTAdSdk.init(adParam().getAd_app_id());
        super.init(context, param, callback);
    }

    @Override
    public void prepareAllAd(Activity activity, Map<String, Object> param) {
        // Both calls only store an ad and pass no listener. Their flags, false and true, match the
        // keys that showInsertAd (when isRewardAd is unset) and showRewardAd look up later.
        showDialogAd(activity, adParam().getInteraction_code(), false, true, null);
        showDialogAd(activity, adParam().getReward_video_code(), true, true, null);
    }

    /**
     * Shows the preloaded ad of the code, or loads one; with onlySetReward it only keeps it.
     */
    private void showDialogAd(Activity activity, String code, boolean rewarded, boolean onlySetReward, CommonAdListener commonAdListener) {
        // A null caller listener is replaced by one with the empty defaults, so the callbacks
        // below never need a null check.
        CommonAdListener listener = commonAdListener != null ? commonAdListener : new CommonAdListener() {
        };
        // The key is the flag's text followed by the code: rewarded true with code "same" gives
        // "truesame", and false gives "falsesame". This keeps an insert ad and a reward ad that
        // share one code apart.
        String key = rewarded + code;
        TTAdSdk.LoadListener loadListener = new TTAdSdk.LoadListener() {
            @Override
            public void onError(int errorCode, String message) {
                listener.onAdFailedToLoad(errorCode, message);
            }

            @Override
            public void onAdLoad(TTAd ad) {
                listener.onAdLoaded();
                // Stored, not shown; the next request with this key takes it instead of loading.
                if (onlySetReward) {
                    preloaded.put(key, ad);
                    return;
                }
                ad.setInteractionListener(new TTAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdOpened();
                    }

                    @Override
                    public void onRewardVerify() {
                        // A reward fires both the completed and the verify events, in that order.
                        listener.onRewardedCompleted();
                        listener.onRewardVerify();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onAdClosed();
                    }
                });
                ad.showAdDialog(activity);
            }
        };
        // Removing the ad before use means a stored ad is handed out only once. If the new request
        // is again onlySetReward, onAdLoad puts it back under the same key, and onAdLoaded fires
        // again either way.
        TTAd ad = preloaded.remove(key);
        if (ad != null) {
            loadListener.onAdLoad(ad);
        } else {
            TTAdSdk.loadAd(code, rewarded, loadListener);
        }
    }

    // RwAdConstant.isRewardAd makes this insert ad a reward ad, and is used up
    @Override
    public void showInsertAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        // Read and cleared before loading, so the flag covers only this one request even if the
        // load then fails.
        boolean rewarded = RwAdConstant.isRewardAd;
        RwAdConstant.isRewardAd = false;
        showDialogAd(activity, adParam().getInteraction_code(), rewarded, onlySetReward, commonAdListener);
    }

    @Override
    public void showFullVideoAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        showDialogAd(activity, adParam().getFull_video_code(), false, onlySetReward, commonAdListener);
    }

    @Override
    public void showRewardAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        showDialogAd(activity, adParam().getReward_video_code(), true, onlySetReward, commonAdListener);
    }

    @Override
    public void showBannerAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, BannerAdCallback bannerAdCallback, int wPx, int hPx) {
        TTAdSdk.loadAd(adParam().getBanner_code(), false, new TTAdSdk.LoadListener() {
            @Override
            public void onError(int code, String message) {
                bannerAdCallback.onAdFailed(message);
            }

            @Override
            public void onAdLoad(TTAd ad) {
                bannerContainer = adContainer;
                // Clearing first makes a repeated show replace the previous banner instead of
                // stacking it.
                adContainer.removeAllViews();
                // wPx and hPx become the view's layout width and height in pixels.
                adContainer.addView(ad.getAdView(activity), wPx, hPx);
                bannerAdCallback.onAdShow();
            }
        });
    }

    @Override
    public void hideBannerAd(Map<String, Object> param) {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
    }

    @Override
    public void showSplashAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, SplashCallback splashCallback) {
        TTAdSdk.loadAd(adParam().getSplash_code(), false, new TTAdSdk.LoadListener() {
            @Override
            public void onError(int code, String message) {
                // A load error ends the splash at once, so SplashActivity, which finishes on this
                // callback, closes straight away.
                splashCallback.onSplashAdEnd();
            }

            @Override
            public void onAdLoad(TTAd ad) {
                ad.setInteractionListener(new TTAd.InteractionListener() {
                    @Override
                    public void onAdClose() {
                        splashCallback.onSplashAdEnd();
                    }
                });
                adContainer.addView(ad.getAdView(activity));
            }
        });
    }
}
