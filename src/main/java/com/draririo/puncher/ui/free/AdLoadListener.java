/*
 * Callback contract reporting when loading an ad unit starts, succeeds or fails.
 */
package com.draririo.puncher.ui.free;

public interface AdLoadListener {
    void onAdLoadFailed(String adUnit, AdLoadError error);

    void onAdLoadStart(String adUnit);

    void onAdLoadSuccess(String adUnit, Object ad);
}
