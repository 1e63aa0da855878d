/*
 * Assigns the device a random bucket and remembers it.
 */
package com.draririo.puncher.ui.free

import kotlin.random.Random

/** The device's bucket in 1..100: drawn once, then kept across starts. */
object RandomBucket {
    fun currentBucket(): Int {
        var bucket = SettingsStore.randomBucket
        // 0 means no bucket yet; draws are 1 to 100, so a stored bucket is never redrawn.
        if (bucket == 0) {
            bucket = Random.nextInt(1, 101)
            SettingsStore.randomBucket = bucket
        }
        return bucket
    }
}
