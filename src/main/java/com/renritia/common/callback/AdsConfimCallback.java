/*
 * The player's answer to AdsConfirmDialog: ok confirms, cancel cancels.
 */
package com.renritia.common.callback;

public interface AdsConfimCallback {
    void confirm();

    void cancel();
}
