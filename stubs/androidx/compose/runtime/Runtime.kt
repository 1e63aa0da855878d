// Stand-in for Compose runtime (androidx.compose.runtime): @Composable, MonotonicFrameClock, CompositionLocal, remember; the composer is lm1.
package androidx.compose.runtime

import com.draririo.puncher.ui.free.lm1

/** Marks a function that composes through the stand-in composer (no compiler plugin here). */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

interface MonotonicFrameClock {
    suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R
}

/** A key whose value the composing lm1 holds in its local map. */
class CompositionLocal<T> {
    /**
     * An unprovided local throws NoSuchElementException from the composer's map here, where
     * Compose calls the local's default factory instead.
     */
    @Suppress("UNCHECKED_CAST")
    val current: T get() = lm1.current.d(this) as T
}

/** Keeps the value in the current composer's next slot; computes it again only when a key changed. */
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T {
    val composer = lm1.current
    val invalid = composer.p(key1) or composer.p(key2) or composer.p(key3)
    val value = composer.K()
    @Suppress("UNCHECKED_CAST")
    if (!invalid && value !== lm1.a_4.a()) return value as T
    return calculation().also { composer.E(it) }
}
