/*
 * Told when an ad back end's init has completed.
 */
package com.renritia.common.callback;

public interface DFInitCallback {
    void onInitCompleted();
}
