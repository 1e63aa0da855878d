/*
 * Composes the app's Compose pieces directly through an lm1 built on a plain View and inspects the
 * node tree reached through root. Other tests drive the view-side helpers on their own: a frame
 * clock, a layer group, a ripple, keyboard options, a pull edge effect and a theme color. Looper
 * time is advanced by hand where a frame is awaited, and drawing goes to a bitmap-backed Canvas.
 */
package com.draririo.puncher.ui.free

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewLayer
import com.android.launcher3.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Compose pieces, composed through the stand-in composer (lm1) where they compose. */
@RunWith(RobolectricTestRunner::class)
class ComposePiecesTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun root(composer: lm1) = (composer.y() as p40).root

    @Test
    fun reorderableListComposesOneRowPerItemAndKeepsItsState() {
        // Each test builds its own lm1, so node trees never carry over between tests.
        val composer = lm1(View(context))
        val rows = mutableListOf<Triple<yh9, Int, Any?>>()
        val content = y74 { scope, index, item, _, _, _ -> rows += Triple(scope as yh9, index, item) }
        val list = listOf("a", "b", "c")
        // The composer and the int masks are passed explicitly. The content lambda records scope,
        // index and item for each row, so three items give rows 0..2 in list order under a single
        // column node.
        ReorderableListKt.ReorderableList(list, { _: Any?, _: Any? -> }, Modifier.Companion, null, null, null, content, 0, 8 or 16 or 32, composer, 0)
        assertEquals(listOf(0 to "a", 1 to "b", 2 to "c"), rows.map { it.second to it.third })
        val column = root(composer).children.single()
        assertEquals(3, column.children.size)

        // The restart scope composes again with the same arguments: same state, same nodes.
        composer.recompose()
        // Recomposing appends three more rows, six in all. The first and last recorded scopes
        // share one state object, and the same column node is reused.
        assertEquals(6, rows.size)
        assertSame(rows[0].first.state, rows[5].first.state)
        assertSame(column, root(composer).children.single())
        assertEquals(3, column.children.size)

        // Each row's placement callback writes the bounds of its own index.
        val state = rows[0].first.state
        // The onGloballyPositioned callback is taken from row 2's modifier elements and invoked
        // with an object whose f() packs 40 in the high 32 bits and 20 in the low bits. Afterwards
        // only the entry at index 2 differs, while index 0 keeps its earlier value.
        val before = state.k()[0]
        @Suppress("UNCHECKED_CAST")
        val onPlaced = column.children[2].modifier.elements().filterIsInstance<Pair<String, Any>>()
            .single { it.first == "onGloballyPositioned" }.second as (u16) -> Unit
        onPlaced(object : u16 {
            override fun f() = (40L shl 32) or 20L
            override fun localToRoot(offset: Long) = offset
        })
        assertEquals(before, state.k()[0])
        assertNotEquals(before, state.k()[2])
    }

    @Test
    fun contentBodiesRenderThroughTheComposer() {
        // Each body is called with the composer and 0. Together the three bodies leave two
        // top-level nodes, the first holding the close button's text.
        val composer = lm1(View(context))
        val singletons = ComposableSingletons.INSTANCE
        for (body in listOf(singletons.getSheetContent(), singletons.getIconContent(), singletons.getEmptyContent())) {
            @Suppress("UNCHECKED_CAST")
            (body as (Any?, Any?) -> Any?)(composer, 0)
        }
        val nodes = root(composer).children
        assertEquals(2, nodes.size)
        // The sheet holds the placeholder title (nothing) and the close button's text.
        assertEquals(context.getString(R.string.accessibility_close), nodes[0].children.single().content)
        assertSame(km7.a(hv4.a), (nodes[1].content as List<*>)[0])
    }

    @Test
    fun frameClockResumesOnTheNextFrame() {
        // Unconfined starts the coroutine at once on the test thread, where it suspends until a
        // frame. Fifty milliseconds of looper time pass a frame, and it completes with a positive
        // frame time.
        val frame = CoroutineScope(Dispatchers.Unconfined).async { ChoreographerFrameClock.withFrameNanos { it } }
        assertFalse(frame.isCompleted)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue(frame.isCompleted)
        assertTrue(runBlocking { frame.await() } > 0)
    }

    @Test
    fun layerGroupDrawsOnlyWhileAChildIsInvalidated() {
        // Adding the layer leaves childCount at 0, so the layer is not one of the group's regular
        // children. Drawing calls onDraw only after invalidate, exactly once, and both flags read
        // false once that draw ends.
        val group = ViewLayerGroup(context)
        var draws = 0
        val layer = object : ViewLayer(context) {
            override fun onDraw(canvas: Canvas) {
                draws++
            }
        }
        group.addView(layer)
        layer.layout(0, 0, 10, 10)
        assertEquals(0, group.childCount)
        val canvas = Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        group.draw(canvas)
        assertEquals(0, draws)
        layer.invalidate()
        group.draw(canvas)
        assertEquals(1, draws)
        assertFalse(layer.v())
        assertFalse(group.drawing)
    }

    @Test
    fun rippleDrawsInTheNearestViewGroupOfTheHostView() {
        val container = FrameLayout(context)
        val view = View(context).also { container.addView(it) }
        lm1(view)
        // The ripple is made for a view hosted by an lm1 and draws into the FrameLayout holding
        // that view, the nearest ViewGroup above it.
        val ripple = AndroidRippleImpl(true, 4f, ValueState(0L))
            .rememberUpdatedRippleInstance(object : InteractionStream {}, true, 4f, ValueState(1L), ValueState(0.5f))
        assertSame(container, (ripple as ViewRippleEffect).rippleContainer)
    }

    @Test
    fun keyboardOptionsGiveTheirDefaults() {
        // A default KeyboardOptions equals DEFAULT with the same hash and maps to text options
        // with autocorrect on and every other field at its default.
        val options = KeyboardOptions()
        assertEquals(KeyboardOptions.DEFAULT, options)
        assertEquals(KeyboardOptions.DEFAULT.hashCode(), options.hashCode())
        assertEquals(
            TextInputOptions(false, CapitalizationMode.Default, true, KeyboardTypeOption.Default, ImeActionOption.Default, null, LocaleList.Empty),
            options.toTextOptions(false),
        )
        // The no-autocorrect preset differs from the default, turns autocorrect off and yields a
        // Password keyboard when asked with true.
        val password = KeyboardOptions.DEFAULT_NO_AUTOCORRECT
        assertNotEquals(options, password)
        assertFalse(password.isAutoCorrectEnabled)
        assertEquals(KeyboardTypeOption.Password, password.toTextOptions(true).keyboardType)
        // A platformImeOptions value is kept by identity through toTextOptions and appears in
        // toString just before showKeyboardOnFocus.
        val ime = CapitalizationOption()
        val withIme = KeyboardOptions(platformImeOptions = ime)
        assertNotEquals(options, withIme)
        assertSame(ime, withIme.toTextOptions(false).platformImeOptions)
        assertTrue(withIme.toString().contains("platformImeOptions=$ime, showKeyboardOnFocus="))
    }

    @Test
    fun edgeEffectReleasesPastItsThreshold() {
        // The threshold equals the display density t. Pulls add up: 0.6t and then -1.2t give
        // -0.6t, and a further -t passes the threshold, so the pull resets to 0.
        val effect = PullEdgeEffect(context)
        assertEquals(context.resources.displayMetrics.density, effect.threshold, 0f)
        effect.accumulatePull(effect.threshold * 0.6f)
        effect.accumulatePull(-effect.threshold * 1.2f)
        assertEquals(-effect.threshold * 0.6f, effect.pullDistance, 1e-4f)
        effect.accumulatePull(-effect.threshold)
        assertEquals(0f, effect.pullDistance, 0f)
    }

    @Test
    fun themeColorDerivesItsDarkColor() {
        // A light gray of (230, 230, 230) yields a dark color with luminance below 0.05, while
        // lightColor returns the given color unchanged.
        val spec = ThemeColorSpec(1, { "label" }, { Color.rgb(230, 230, 230) })
        assertTrue(Color.luminance(spec.darkColor(context)) < 0.05f)
        assertEquals(Color.rgb(230, 230, 230), spec.lightColor(context))
    }
}
