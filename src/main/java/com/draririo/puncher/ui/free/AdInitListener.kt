/*
 * Handles the result of the MBridge SDK init started in AdInitManager.initMBridge. Failures are
 * only logged, and the first success marks the ad SDKs ready and starts loadRewardedAd and
 * loadSplashAd.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.mbridge.msdk.out.SDKInitStatusListener

class AdInitListener : SDKInitStatusListener {
    override fun onInitFail(msg: String?) {
        LogUtils.eTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), msg ?: StringFog.decrypt("", ""))
        )
    }

    override fun onInitSuccess() {
        LogUtils.wTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), AdInitManager.adSdkReady))
        // Later success callbacks return here, so the bidding managers are not added twice.
        if (AdInitManager.adSdkReady) {
            return
        }
        AdInitManager.adSdkReady = true
        AdInitManager.loadRewardedAd()
        AdInitManager.loadSplashAd()
    }
}
