package com.draririo.puncher.ui.free;

import java.util.List;

/**
 * A selection over a list of members with adjustable bounds and end points.
 */
public final class RangeSelection implements RangeMember {
    public final int count;
    public final List items;
    public Float minValue;
    public Float maxValue;
    public RangePoint startPoint;
    public RangePoint endPoint;

    /**
     * Initialize a range selection
     *
     * @param count  the count
     * @param items  the list of members
     * @param min    the minimum value
     * @param max    the maximum value
     * @param start  the start point
     * @param end    the end point
     */
    public RangeSelection(int count, List items, Float min, Float max, RangePoint start, RangePoint end) {
        this.count = count;
        this.items = items;
        this.minValue = min;
        this.maxValue = max;
        this.startPoint = start;
        this.endPoint = end;
    }

    public final RangePoint getStartPoint() {
        return startPoint;
    }

    public final Float getMinValue() {
        return minValue;
    }

    public final Float getMaxValue() {
        return maxValue;
    }

    public final int getCount() {
        return count;
    }

    public final RangePoint getEndPoint() {
        return endPoint;
    }

    public final void setStartPoint(RangePoint start) {
        this.startPoint = start;
    }

    @Override
    public boolean isIncluded() {
        return items.contains(this);
    }

    public final void setMinValue(Float min) {
        this.minValue = min;
    }

    public final void setMaxValue(Float max) {
        this.maxValue = max;
    }

    public final void setEndPoint(RangePoint end) {
        this.endPoint = end;
    }
}
