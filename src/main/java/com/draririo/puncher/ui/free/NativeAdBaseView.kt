/*
 * Shows native ads in a container. show builds a fresh NativeAdView each time and reports the
 * placement to the listener, update swaps the ad inside the shown view, and clear detaches it. The
 * six loader classes add nothing, so each slot kind has its own type.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/** Told when a native view shows an ad, with the show's placement. */
fun interface AdEventListener {
    fun onAdShown(placement: String)
}

/** The view a native slot loads into: an AdMob NativeAdView with the ad's headline and a close control. */
abstract class NativeAdBaseView(val context: Context) {
    private var listener: AdEventListener? = null
    /** Run when the user closes the shown ad: its loader reports the show's result. */
    var onClose: (() -> Unit)? = null
    private var adView: NativeAdView? = null
    private var headline: TextView? = null

    fun setEventListener(listener: AdEventListener) {
        this.listener = listener
    }

    fun show(ad: NativeAd, container: ViewGroup, config: AdConfig) {
        // Any earlier view is detached first, so at most one ad view per instance is ever
        // attached.
        clear()
        val text = TextView(context).apply { text = ad.headline }
        val close = Button(context).apply {
            setText(com.android.launcher3.R.string.accessibility_close)
            setOnClickListener { onClose?.invoke() }
        }
        val view = NativeAdView(context).apply {
            addView(text)
            // -2 is WRAP_CONTENT, so the button keeps its own size in the top end corner.
            addView(close, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
        }
        container.removeAllViews()
        container.addView(view)
        view.setNativeAd(ad)
        adView = view
        headline = text
        // The listener hears of the show only once the view is in place and bound.
        listener?.onAdShown(config.placement())
    }

    /**
     * True from show until clear, even while the view is off screen; isReady also needs it
     * visible.
     */
    fun hasShownAd(): Boolean = adView != null

    /** Puts a newly loaded ad in the shown view. */
    fun update(ad: NativeAd) {
        // Does nothing when no ad is shown.
        headline?.text = ad.headline
        adView?.setNativeAd(ad)
    }

    fun clear() {
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        adView = null
        headline = null
    }

    /** The shown view is on screen. */
    fun isReady(): Boolean = adView?.isShown ?: false
}

class MainAdLoader(context: Context) : NativeAdBaseView(context)
class SecondAdLoader(context: Context) : NativeAdBaseView(context)
class BannerAdLoader(context: Context) : NativeAdBaseView(context)
class ListAdLoader(context: Context) : NativeAdBaseView(context)
class AppAdLoader(context: Context) : NativeAdBaseView(context)
class ExitAdLoader(context: Context) : NativeAdBaseView(context)
