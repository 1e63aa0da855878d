/*
 * Pairs a value with an enabled flag, an optional action and a required label callback.
 */
package com.draririo.puncher.ui.free

class LabeledAction(
    val value: Any?,
    val enabled: Boolean = true,
    val action: Function2<Boolean?, *, Unit>? = null,
    val label: Function2<CharSequence, *, Unit>
)
