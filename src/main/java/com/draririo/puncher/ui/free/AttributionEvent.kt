package com.draririo.puncher.ui.free

/** Posted by [AdjustAnalytics] once the install's attribution network is known (or given up on). */
class AttributionEvent(val isUnknown: Boolean, val network: String)
