package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import com.blankj.utilcode.util.d
import com.mbridge.msdk.out.SDKInitStatusListener

class AdInitListener : SDKInitStatusListener {
    override fun onInitFail(msg: String?) {
        d.m(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), msg ?: StringFog.decrypt("", ""))
        )
    }

    override fun onInitSuccess() {
        d.N(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), AdInitManager.adSdkReady))
        if (AdInitManager.adSdkReady) {
            return
        }
        AdInitManager.adSdkReady = true
        AdInitManager.loadRewardedAd()
        AdInitManager.loadSplashAd()
    }
}
