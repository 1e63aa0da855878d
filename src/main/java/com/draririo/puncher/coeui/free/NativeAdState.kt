package com.draririo.puncher.coeui.free

/** Where a [NativeAdLoader]'s request stands. */
enum class AdLoadState { Idle, Loading, Loaded, Failed, Paid }

/** A shown native ad's value, handed to the show's revenue callback. */
class AdRevenueInfo(val type: String, val value: String)
