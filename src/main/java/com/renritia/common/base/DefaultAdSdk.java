/*
 * Answers every ad request without showing anything: banners fail, insert, full video and reward
 * requests fail with code -1, and the splash ends at once.
 */
package com.renritia.common.base;

import android.app.Activity;
import android.widget.FrameLayout;

import com.renritia.common.callback.BannerAdCallback;
import com.renritia.common.callback.CommonAdListener;
import com.renritia.common.callback.SplashCallback;

import java.util.Map;

/**
 * The back end when the config turns ads off: every ad asked of it fails at once.
 */
public class DefaultAdSdk extends IAdSdk {
    private static final String NO_ADS = "ads are off";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static DefaultAdSdk instance;

    public static DefaultAdSdk getInstance() {
        if (instance == null) {
            instance = new DefaultAdSdk();
        }
        return instance;
    }

    @Override
    public void showBannerAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, BannerAdCallback bannerAdCallback, int wPx, int hPx) {
        // Called without a null check, so callers must pass a banner callback; the same holds for
        // the splash callback below.
        bannerAdCallback.onAdFailed(NO_ADS);
    }

    @Override
    public void showFullVideoAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        // Full video and reward both delegate here, so all three report one failure with code -1
        // and NO_ADS.
        showInsertAd(activity, param, onlySetReward, commonAdListener);
    }

    @Override
    public void showInsertAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        // A null listener is tolerated, and the request is then dropped without any report.
        if (commonAdListener != null) {
            commonAdListener.onAdFailedToLoad(-1, NO_ADS);
        }
    }

    @Override
    public void showRewardAd(Activity activity, Map<String, Object> param, boolean onlySetReward, CommonAdListener commonAdListener) {
        showInsertAd(activity, param, onlySetReward, commonAdListener);
    }

    @Override
    public void showSplashAd(Activity activity, Map<String, Object> param, FrameLayout adContainer, SplashCallback splashCallback) {
        // Ending immediately lets SplashActivity, which finishes on this callback, close right
        // after it opens.
        splashCallback.onSplashAdEnd();
    }
}
