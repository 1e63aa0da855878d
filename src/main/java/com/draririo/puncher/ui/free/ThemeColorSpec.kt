/*
 * Pairs a value with a composable label and context-based colors; the dark color defaults to the
 * converted light color.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import androidx.compose.runtime.Composable

class ThemeColorSpec<T>(
    val value: T,
    val label: @Composable () -> String,
    val lightColor: (Context) -> Int,
    val darkColor: (Context) -> Int = { context -> ColorUtils.toDarkColor(lightColor(context)) }
)
