package com.renritia.common.callback;

/**
 * Told once when the splash ad is over: closed by the player or failed to load.
 */
public interface SplashCallback {
    void onSplashAdEnd();
}
