/*
 * Supplies a ripple effect hosted in the nearest ViewGroup of the current Android View, and reuses
 * one instance across recompositions as long as the interaction source, this ripple and that
 * container stay the same.
 */
package com.draririo.puncher.ui.free

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

class AndroidRippleImpl(
    bounded: Boolean,
    radius: Float,
    color: ValueState
) : RippleBase(bounded, radius, color) {

    @Composable
    override fun rememberUpdatedRippleInstance(
        interactionSource: InteractionStream,
        bounded: Boolean,
        radius: Float,
        color: ValueState,
        rippleAlpha: ValueState,
    ): RippleEffect {
        val viewGroup = nearestViewGroup(LocalView.current)
        // Only these three values are remember keys; bounded, radius, color and rippleAlpha are
        // captured when the effect is first created and do not recreate it by themselves.
        return remember(interactionSource, this, viewGroup) {
            ViewRippleEffect(
                bounded = bounded,
                radius = radius,
                color = color,
                rippleAlpha = rippleAlpha,
                rippleContainer = viewGroup
            )
        }
    }
}
