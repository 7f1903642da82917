package com.renritia.common.callback;

/**
 * Every event has an empty default, so a caller overrides only the ones it needs.
 */
public interface CommonAdListener {
    default void onAdLoaded() {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }

    default void onRewardedCompleted() {
    }

    default void onRewardVerify() {
    }

    default void onAdFailedToLoad(int errorCode, String errorMessage) {
    }
}
