/*
 * Types for a ripple indication drawn by views. A RippleBase carries bounded, radius and color
 * and, from composition, remembers a RippleEffect for an interaction source. ViewRippleEffect adds
 * the alpha and the ViewGroup whose child views draw the ripple, and nearestViewGroup finds that
 * container from any view.
 */
package com.draririo.puncher.ui.free

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable

/** A value held for the ripple (its color or alpha). */
class ValueState(val value: Any?)

/** Source of the press and hover interactions that start ripples. */
interface InteractionStream

/** Ripple indication: bounded or not, its radius and color; each platform makes its instance. */
abstract class RippleBase(val bounded: Boolean, val radius: Float, val color: ValueState) {
    @Composable
    abstract fun rememberUpdatedRippleInstance(
        interactionSource: InteractionStream,
        bounded: Boolean,
        radius: Float,
        color: ValueState,
        rippleAlpha: ValueState,
    ): RippleEffect
}

/** One ripple instance, as remembered by a RippleBase. */
abstract class RippleEffect(val bounded: Boolean, val color: ValueState)

/** A ripple drawn by views inside [rippleContainer]. */
class ViewRippleEffect(
    bounded: Boolean,
    val radius: Float,
    color: ValueState,
    val rippleAlpha: ValueState,
    val rippleContainer: ViewGroup,
) : RippleEffect(bounded, color)

/** The view itself when it is a ViewGroup, else its nearest ancestor that is one. */
fun nearestViewGroup(initialView: View): ViewGroup {
    var view: View = initialView
    /**
     * Walks up the parent chain; a view that is itself a ViewGroup returns at once.
     */
    while (view !is ViewGroup) {
        val parent = view.parent
        // Throws IllegalArgumentException when the chain reaches a parent that is not a View, such
        // as the view root, or a null parent on a detached view.
        require(parent is View) { "Couldn't find a valid parent for $view" }
        view = parent
    }
    return view
}
