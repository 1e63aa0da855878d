/*
 * Adapts an android.util.LongSparseArray to a Kotlin LongIterator over its keys in index order,
 * which is ascending key order.
 */
package com.draririo.puncher.ui.free;

import android.util.LongSparseArray;

import kotlin.collections.LongIterator;

public abstract class SparseArrays {
    public static final LongIterator keyIterator(LongSparseArray<?> longSparseArray) {
        return new LongIterator() {
            public int index;

            @Override
            public boolean hasNext() {
                return this.index < longSparseArray.size();
            }

            @Override
            public long nextLong() {
                // Post-increment reads the key at the current index, then advances for the next
                // call.
                return longSparseArray.keyAt(this.index++);
            }
        };
    }
}
