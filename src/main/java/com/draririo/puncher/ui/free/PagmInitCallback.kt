/*
 * Receives the PAGMSdk init result requested in AdInitManager.initPangle. A failure is only logged
 * with its code and message, while a success starts the two Pangle-type loads.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel
import com.bytedance.sdk.openadsdk.api.init.PAGMSdk
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel

class PagmInitCallback  : PAGMSdk.PAGMInitCallback {
    override fun success(model: PAGMInitSuccessModel?) {
        LogUtils.wTag(
            StringFog.decrypt("", ""),
            String.format(StringFog.decrypt("", ""), model?.code ?: StringFog.decrypt("", ""))
        )
        // Nothing guards this, so each success callback adds two more managers to the list in
        // AdInitManager.
        AdInitManager.loadInterstitialAd()
        AdInitManager.loadBannerAd()
    }

    override fun fail(error: PAGErrorModel?) {
        LogUtils.wTag(
            StringFog.decrypt("", ""),
            String.format(
                StringFog.decrypt("", ""),
                error?.errorCode ?: StringFog.decrypt("", ""),
                error?.errorMessage ?: StringFog.decrypt("", "")
            )
        )
    }
}
