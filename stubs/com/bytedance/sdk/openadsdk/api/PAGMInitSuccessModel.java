// Stand-in for Pangle SDK (ad SDK, not served): PAGMInitSuccessModel handed to a successful init.
package com.bytedance.sdk.openadsdk.api;

public class PAGMInitSuccessModel {
    public int getCode() {
        return 0;
    }
}
