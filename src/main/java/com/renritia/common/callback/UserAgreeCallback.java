/*
 * Receives the call when IAdSdk.onUserAgreed runs after registration.
 */
package com.renritia.common.callback;

public interface UserAgreeCallback {
    void onUserAgreed();
}
