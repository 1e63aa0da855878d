// Stand-in for Pangle SDK (ad SDK, not served): PAGRewardedRequest.
package com.bytedance.sdk.openadsdk.api.reward;

import android.content.Context;

public class PAGRewardedRequest {
    public PAGRewardedRequest(Context context) {}
}
