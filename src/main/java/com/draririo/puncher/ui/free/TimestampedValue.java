/*
 * Immutable pair of a text and a long timestamp, both fixed at construction.
 */
package com.draririo.puncher.ui.free;

public final class TimestampedValue {
    public final String text;
    public final long timestamp;

    public TimestampedValue(String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }
}
