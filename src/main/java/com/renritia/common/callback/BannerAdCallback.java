/*
 * Banner outcome: onAdShow once placed, onAdFailed with the message.
 */
package com.renritia.common.callback;

public interface BannerAdCallback {
    void onAdShow();

    void onAdFailed(String errorMessage);
}
