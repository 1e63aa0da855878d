// Stand-in for the Compose runtime under its obfuscated names: lm1 (Composer), sx9 (restart scope), p40 (applier), jm1 (layout node),
// cj1 (composable lambda), pn1 (local map), rn1 (LocalDensity, LocalLayoutDirection), fj2 (Density), w16 (LayoutDirection),
// rl1, gdc, ska, mb9 (composer helpers), t73/un1 (composition coroutine scope), p0b (State), ts (Animatable).
package com.draririo.puncher.ui.free

import android.view.View
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Composer: keeps remembered values and nodes in slots in call order, so that a second composition
 * with the same composer reuses them; its locals come from the host view, as AndroidComposeView gives them.
 */
class lm1(view: View) {
    class a {
        fun a(): Any = Empty
    }

    private object Empty

    private val slots = ArrayList<Any?>()
    private var cursor = 0
    private var lastRead = false
    private val groups = ArrayDeque<Int>()
    private val scopes = ArrayDeque<sx9>()
    private var rootScope: sx9? = null
    private val applier = p40(jm1())
    private val nodes = ArrayDeque<jm1>().apply { add(applier.root) }
    /**
     * Only these three locals exist here, so reading any other CompositionLocal throws, where
     * Compose would fall back to its default.
     */
    private val locals = pn1(mapOf(
        LocalView to view,
        rn1.d() to fj2(view.resources.displayMetrics.density),
        rn1.j() to if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) w16.Rtl else w16.Ltr,
    ))

    init {
        // Each new composer becomes the one global current composer, so a second composer replaces
        // the first for every later read.
        current = this
    }

    fun w(key: Int): lm1 {
        J(key)
        scopes.addLast(sx9())
        return this
    }

    fun z(): sx9? {
        U()
        val scope = scopes.removeLast()
        if (scopes.isEmpty()) rootScope = scope
        return scope
    }

    fun J(key: Int) = groups.addLast(key)

    fun U() {
        groups.removeLast()
    }

    /** The next slot's value; Empty while inserting (past the last slot). */
    fun K(): Any? {
        lastRead = cursor < slots.size
        return if (lastRead) slots[cursor++] else Empty
    }

    /** Replaces the slot K() just read, or adds a slot while inserting. */
    fun E(value: Any?) {
        if (lastRead) slots[cursor - 1] = value else slots.add(cursor++, value)
        lastRead = false
    }

    fun p(value: Any?): Boolean {
        if (K() == value) return false
        E(value)
        return true
    }

    fun s(value: Float): Boolean = p(value)

    fun d(local: Any): Any? = locals.getValue(local)

    fun e(): pn1 = locals

    fun y(): Any = applier

    fun v(): Boolean = cursor >= slots.size

    fun j() {}

    fun P(factory: Function0<*>) {
        val node = factory() as jm1
        nodes.last().children.add(node)
        // The node is appended at the end of the slots, which matches the cursor only while
        // inserting past the last slot, as v() checks in emit.
        slots.add(node)
        cursor++
        nodes.addLast(node)
    }

    fun f() = nodes.addLast(slots[cursor++] as jm1)

    fun h() {
        nodes.removeLast()
    }

    fun c(value: Any?, block: Function2<Any?, Any?, *>) {
        block(nodes.last(), value)
    }

    /** The stand-in never skips: each composition runs the whole body. */
    fun b(): Boolean = false

    fun l() {}

    fun keyHash(): Int = groups.hashCode()

    /** Runs the outermost restart scope's lambda again from the first slot, as the Recomposer does. */
    fun recompose() {
        val scope = rootScope!!
        cursor = 0
        scope.block!!.invoke(this, 1)
    }

    companion object {
        @JvmField
        val a_4 = a()
        lateinit var current: lm1
    }
}

/** Restart scope: holds the lambda that recomposes its group. */
class sx9 {
    var block: Function2<Any?, Any?, Any?>? = null

    fun a(block: Function2<Any?, Any?, Any?>) {
        this.block = block
    }
}

/** Applier: the root node the composition builds under. */
class p40(val root: jm1)

/** Layout node: keeps what the composer sets on it, and its children. */
class jm1 {
    val children = ArrayList<jm1>()
    var policy: Any? = null
    var locals: Any? = null
    var keyHash = 0
    var modifier: Modifier = Modifier.Companion
    var content: Any? = null

    class a {
        fun a(): () -> jm1 = ::jm1
        fun b(): (Any?, Any?) -> Unit = { node, value -> (node as jm1).keyHash = value as Int }
        fun c(): (Any?, Any?) -> Unit = { node, value -> (node as jm1).policy = value }
        fun e(): (Any?, Any?) -> Unit = { node, value -> (node as jm1).locals = value }
    }

    companion object {
        @JvmField
        val d1 = a()

        fun setModifier(composer: lm1, modifier: Modifier?) =
            composer.c(modifier ?: Modifier.Companion) { node, value -> (node as jm1).modifier = value as Modifier }

        /** Emits a node holding [content], as the layout composables do; [children] compose inside it. */
        fun emit(composer: lm1, modifier: Modifier?, content: Any?, children: () -> Unit = {}) {
            composer.j()
            if (composer.v()) composer.P(d1.a()) else composer.f()
            setModifier(composer, modifier)
            composer.c(content) { node, value -> (node as jm1).content = value }
            children()
            composer.h()
        }
    }
}

/** Composable lambda: runs its block inside a group under its key. */
class cj1(private val key: Int, private val block: Function2<Any?, Any?, Any?>) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as lm1).J(key)
        return block(composer, changed).also { composer.U() }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun c(key: Int, tracked: Boolean, block: Any): Function2<Any?, Any?, Any?> = cj1(key, block as Function2<Any?, Any?, Any?>)
    }
}

class pn1(values: Map<Any, Any?>) : Map<Any, Any?> by values

object rn1 {
    private val density = CompositionLocal<fj2>()
    private val layoutDirection = CompositionLocal<w16>()

    @JvmStatic
    fun d() = density

    @JvmStatic
    fun j() = layoutDirection
}

class fj2(val density: Float) {
    fun v1(dp: Float): Float = dp * density
}

enum class w16 { Ltr, Rtl }

object rl1 {
    @JvmStatic
    fun a(composer: lm1, changed: Int): Int = composer.keyHash()

    @JvmStatic
    fun c(): Unit = error("Invalid applier")
}

object gdc {
    @JvmStatic
    fun a(composer: lm1): lm1 = composer

    @JvmStatic
    fun b(composer: lm1, value: Any?, block: Function2<Any?, Any?, Any?>) = composer.c(value, block)
}

class ska(val composer: lm1) {
    companion object {
        @JvmStatic
        fun a(composer: lm1) = ska(composer)

        @JvmStatic
        fun b(composer: lm1) = composer
    }
}

object mb9 {
    @JvmStatic
    fun a(flags: Int): Int = flags
}

object t73 {
    /**
     * The scope runs on Dispatchers.Main plus the given context, so it holds no frame clock from
     * the composition.
     */
    @JvmStatic
    fun j(context: CoroutineContext, composer: lm1): CoroutineScope = CoroutineScope(Dispatchers.Main + context)
}

/** Holds the composition's coroutine scope. */
class un1(private val scope: CoroutineScope) {
    fun a(): CoroutineScope = scope
}

class p0b(val value: Any?)

class ts(private val value: Any?) {
    fun m(): Any? = value
}
