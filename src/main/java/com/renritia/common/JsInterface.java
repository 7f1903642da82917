/*
 * Bridges the page inside an XWalkView to the ad wrapper. Page script calls the
 * @JavascriptInterface methods, the ads are shown on the wrapper's main activity, and results
 * return by running a global JS callback in the same view. The view is kept in a static field, so
 * the most recently constructed instance decides which view receives every callback.
 */
package com.renritia.common;

import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import com.renritia.common.callback.CommonAdListener;

import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkView;

public class JsInterface {
    private static XWalkView mWebView;

    public JsInterface(XWalkView webView) {
        mWebView = webView;
    }

    @JavascriptInterface
    public String sayHello() {
        return "Hello World!";
    }

    /**
     * The banner and load entry points are no-ops, so the page only gets responses for the show
     * calls below.
     */
    @JavascriptInterface
    public void showBannerAd() {
    }

    @JavascriptInterface
    public void hideAdsBanner() {
    }

    @JavascriptInterface
    public void loadRewardAd() {
    }

    @JavascriptInterface
    public void loadInsertAd() {

    }

    @JavascriptInterface
    public void showInsertAd() {
        // Only the opened and load-failure events are reported back, as
        // showInsertAdCallBack(true,'') or (false, message).
        DfGameAdSdk.getInstance().showInsertAd(DfGameAdSdk.getInstance().getMainActivity(), null, false, new CommonAdListener() {
            @Override
            public void onAdOpened() {
                evaluateJavascript("javascript:showInsertAdCallBack(true,'');");
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMessage) {
                // quote the message so it can't break out of the JS string literal
                evaluateJavascript("javascript:showInsertAdCallBack(false," + JSONObject.quote(errorMessage) + ");");
            }
        });
    }

    @JavascriptInterface
    public void showRewardAd() {
        // Success is reported only on onRewardVerify, so the page grants a reward only once the
        // backend verifies it.
        DfGameAdSdk.getInstance().showRewardAd(DfGameAdSdk.getInstance().getMainActivity(), null, false, new CommonAdListener() {
            @Override
            public void onRewardVerify() {
                evaluateJavascript("javascript:showRewardAdCallBack(true,'');");
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String errorMessage) {
                // quote the message so it can't break out of the JS string literal
                evaluateJavascript("javascript:showRewardAdCallBack(false," + JSONObject.quote(errorMessage) + ");");
                DfGameAdSdk.showTips("广告加载失败，请检查网络稍候再试！");
            }
        });
    }

    /**
     * Runs on the main activity's UI thread, because the web view must be called from there, and
     * logs whatever value the script returns.
     */
    public static void evaluateJavascript(String script) {
        DfGameAdSdk.getInstance().getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.e("evaluateJavascript", s);
                    }
                });
            }
        });
    }

    /**
     * True only when the current thread's looper is the main looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
