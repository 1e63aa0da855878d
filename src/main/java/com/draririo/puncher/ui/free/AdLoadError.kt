package com.draririo.puncher.ui.free

/** Why an ad load failed, as [AdLoadListener.onAdLoadFailed] gets it. */
class AdLoadError(val code: Int, val message: String?)
