package com.draririo.puncher.ui.free;

import android.util.LongSparseArray;

public abstract class SparseArrays {
    public static final LongKeyIterator keyIterator(LongSparseArray<?> longSparseArray) {
        return new LongKeyIterator() {
            public int index;

            @Override
            public boolean hasNext() {
                return this.index < longSparseArray.size();
            }

            @Override
            public long nextLong() {
                return longSparseArray.keyAt(this.index++);
            }
        };
    }
}
