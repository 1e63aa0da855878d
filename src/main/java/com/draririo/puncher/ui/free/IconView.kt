/*
 * Image view that tints its drawable with a MULTIPLY colour filter when its pressed, enabled,
 * clickable or checked state changes. The colour setters only store values, so they must be called
 * before the state changes they should affect. A colour left at 0 turns off tinting for that
 * state. All states write to the same drawable filter, so the most recent state change decides the
 * tint.
 */
package com.draririo.puncher.ui.free

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class IconView : AppCompatImageView
{
    private var pressedColorRes = 0

    private var normalColor = 0

    private var nonClickableColor = 0

    private var disabledColor = 0

    private var checkedColor = 0

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun applyCheckedTint(isChecked: Boolean)
    {
        // Checked tinting stays off until a checked colour is set; unchecked falls back to
        // normalColor.
        if (checkedColor == 0) return

        drawable?.apply()
        {
            setColorFilter(if (isChecked) checkedColor else normalColor, PorterDuff.Mode.MULTIPLY)
            // invalidate here is the view's own method, redrawing it with the new filter.
            invalidate()
        }
    }

    fun setCheckedColor(color: Int)
    {
        checkedColor = color
    }

    fun setNormalColor(color: Int)
    {
        normalColor = color
    }

    fun setPressedColorRes(colorRes: Int)
    {
        pressedColorRes = colorRes
    }

    fun setNonClickableColor(color: Int)
    {
        nonClickableColor = color
    }

    fun setDisabledColor(color: Int)
    {
        disabledColor = color
    }

    override fun setClickable(clickable: Boolean)
    {
        super.setClickable(clickable)
        if (nonClickableColor == 0) return

        drawable?.apply()
        {
            setColorFilter(
                if (clickable) normalColor
                else nonClickableColor, PorterDuff.Mode.MULTIPLY)
            invalidate()
        }
    }

    override fun setEnabled(enabled: Boolean)
    {
        super.setEnabled(enabled)
        if (disabledColor == 0) return

        drawable?.apply()
        {
            setColorFilter(
                if (enabled) normalColor
                else disabledColor, PorterDuff.Mode.MULTIPLY)
            invalidate()
        }
    }

    override fun setPressed(pressed: Boolean)
    {
        super.setPressed(pressed)
        if (pressedColorRes == 0) return

        drawable?.apply()
        {
            setColorFilter(
                if (pressed) resources.getColor(pressedColorRes, context.theme)
                else normalColor, PorterDuff.Mode.MULTIPLY)
            invalidate()
        }
    }
}
