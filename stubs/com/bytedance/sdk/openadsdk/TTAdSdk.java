package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the TT ad SDK (an ad service, not served): it loads an ad for any placement code
 * once initialised with an app id, and fails to load an empty code.
 */
public final class TTAdSdk {
    public interface LoadListener {
        void onError(int code, String message);

        void onAdLoad(TTAd ad);
    }

    private static String appId;

    public static void init(String appId) {
        TTAdSdk.appId = appId;
    }

    /**
     * A rewarded ad reports the reward when the player closes it.
     */
    public static void loadAd(String codeId, boolean rewarded, LoadListener listener) {
        if (appId == null || appId.isEmpty()) {
            listener.onError(4000, "TTAdSdk is not initialised");
        } else if (codeId == null || codeId.isEmpty()) {
            listener.onError(40006, "empty code id");
        } else {
            listener.onAdLoad(new TTAd(codeId, rewarded));
        }
    }
}
