// Stand-in for Compose layout and animation names under their obfuscated names: j50 (Arrangement), qi (Alignment), fe1/jo0 (column
// and box measure policies), gu6 (MeasurePolicy), g26 (modifier materializer), jcd (zIndex), ie1 (ColumnScopeInstance), zw7 (Orientation),
// lu/vwa (spring spec), u16/v16 (LayoutCoordinates, positionInRoot), ls7/i45 (offset and size conversions), qb5 (bounds), y74 (row content).
package com.draririo.puncher.ui.free

import androidx.compose.ui.Modifier
import kotlin.math.roundToInt

class j50 {
    fun interface m {
        fun a(): Float
    }

    /** Top: no spacing between rows. */
    fun g(): m = m { 0f }

    companion object {
        @JvmField
        val a = j50()
    }
}

class qi(val name: String) {
    class b(val name: String)

    class a {
        fun k() = b("Start")
        fun o() = qi("TopStart")
    }

    companion object {
        @JvmField
        val a_4 = a()
    }
}

data class gu6(val first: Any?, val second: Any?)

object fe1 {
    @JvmStatic
    fun a(arrangement: j50.m, alignment: qi.b, composer: lm1, changed: Int) = gu6(arrangement, alignment)
}

object jo0 {
    @JvmStatic
    fun j(alignment: qi, propagateMinConstraints: Boolean, composer: lm1, changed: Int) = gu6(alignment, propagateMinConstraints)
}

object g26 {
    @JvmStatic
    fun a(modifier: Modifier): (Any?, Any?, Any?) -> Unit = { _, composer, _ -> jm1.setModifier(composer as lm1, modifier) }
}

object jcd {
    @JvmStatic
    fun a(modifier: Modifier, zIndex: Float): Modifier = modifier.then("zIndex" to zIndex)
}

class ie1 private constructor() {
    companion object {
        @JvmField
        val a = ie1()
    }
}

enum class zw7 { Vertical }

class vwa(val dampingRatio: Float, val stiffness: Float, val visibilityThreshold: Any?)

object lu {
    /** spring() with the masked parameters at their defaults. */
    @JvmStatic
    fun j(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int, marker: Any?) = vwa(
        if (mask and 1 != 0) 1f else dampingRatio,
        if (mask and 2 != 0) 1500f else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )
}

interface u16 {
    /** The size, as an IntSize packed in a long. */
    fun f(): Long

    /** The root position of a local Offset, both packed in a long. */
    fun localToRoot(offset: Long): Long
}

object v16 {
    @JvmStatic
    fun e(coordinates: u16): Long = coordinates.localToRoot(0L)
}

object ls7 {
    /** Rounds an Offset (two floats) to an IntOffset (two ints). */
    @JvmStatic
    fun n(offset: Long): Long {
        val x = java.lang.Float.intBitsToFloat((offset ushr 32).toInt()).roundToInt()
        val y = java.lang.Float.intBitsToFloat(offset.toInt()).roundToInt()
        return (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
    }
}

object i45 {
    /** Turns an IntSize (two ints) into a Size (two floats). */
    @JvmStatic
    fun f(size: Long): Long {
        val width = java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat())
        val height = java.lang.Float.floatToRawIntBits(size.toInt().toFloat())
        return (width.toLong() shl 32) or (height.toLong() and 0xffffffffL)
    }
}

data class qb5(val offset: Long, val size: Long)

/** The row content of a reorderable list: its scope, index, item and animating flag. */
fun interface y74 {
    fun invoke(scope: Any, index: Int, item: Any?, animating: Boolean, composer: lm1, changed: Int)
}
