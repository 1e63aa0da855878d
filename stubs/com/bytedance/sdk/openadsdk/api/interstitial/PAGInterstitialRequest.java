// Stand-in for Pangle SDK (ad SDK, not served): PAGInterstitialRequest.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.content.Context;

public class PAGInterstitialRequest {
    public PAGInterstitialRequest(Context context) {}
}
