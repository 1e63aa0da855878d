/*
 * Edge glow that also keeps a running pull total fed by accumulatePull and releases itself when
 * the absolute total exceeds threshold; every platform pull, absorb or release first clears the
 * total.
 */
package com.draririo.puncher.ui.free;

import android.content.Context;
import android.widget.EdgeEffect;

public final class PullEdgeEffect extends EdgeEffect {
    public final float threshold;
    public float pullDistance;

    public PullEdgeEffect(Context context) {
        super(context);
        this.threshold = ScreenMetrics.from(context).toPx(Dp.of(1));
    }

    @Override
    public void onAbsorb(int velocity) {
        this.pullDistance = 0;
        super.onAbsorb(velocity);
    }

    @Override
    public void onPull(float deltaDistance, float displacement) {
        this.pullDistance = 0;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public void onPull(float deltaDistance) {
        this.pullDistance = 0;
        super.onPull(deltaDistance);
    }

    @Override
    public void onRelease() {
        this.pullDistance = 0;
        super.onRelease();
    }

    // Releases the effect once the accumulated pull exceeds the threshold in either direction.
    public final void accumulatePull(float deltaDistance) {
        // Deltas of either sign add up, so opposite pulls cancel; with threshold 3, deltas 2 and 2
        // give 4 and trigger onRelease, which resets the total to zero.
        this.pullDistance += deltaDistance;
        if (Math.abs(this.pullDistance) > this.threshold) {
            this.onRelease();
        }
    }
}
