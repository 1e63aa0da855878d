// Stand-in for Mintegral SDK (ad SDK, not served): SDKInitStatusListener.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
