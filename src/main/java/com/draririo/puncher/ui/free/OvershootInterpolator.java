/*
 * Maps animation progress through a cubic that rises past 1 and settles back, with tension setting
 * how far it overshoots.
 */
package com.draririo.puncher.ui.free;

import android.view.animation.Interpolator;

public class OvershootInterpolator implements Interpolator {
    public final float tension;

    /**
     * Constructs an OvershootInterpolator with given tension
     */
    public OvershootInterpolator(float tension) {
        this.tension = tension;
    }

    @Override
    public float getInterpolation(float t) {
        t = t - 1.0f;
        // f(0) = 0 and f(1) = 1; with tension 2 at t = 0.75 it gives 1.078.
        return t * t * ((tension + 1) * t + tension) + 1.0f;
    }
}
