/*
 * Checks helper classes built on Android and Lottie types, each in its own Robolectric test with
 * objects made fresh. The helpers covered are a key iterator over LongSparseArray, a gradient
 * stroke's shader cache and color override, an animator's listener dispatch, and list
 * serialization into parcel bytes. Also covered are a main-looper delay scheduler, a delegate that
 * needs its launcher set first, a fragment nesting error, and an icon view's tint per state. Only
 * the scheduler test depends on time, which it moves forward on the paused main looper.
 */
package com.draririo.puncher.ui.free

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.util.LongSparseArray
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.model.content.GradientStroke
import com.airbnb.lottie.model.content.GradientType
import com.airbnb.lottie.model.content.ShapeStroke
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.value.Keyframe
import com.airbnb.lottie.value.LottieValueCallback
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Library pieces on Android classes: a key iterator, Lottie pieces, Android helpers. */
@RunWith(RobolectricTestRunner::class)
class LibraryAndroidTest
{
    @Test
    fun keyIteratorWalksAllKeys()
    {
        // Keys go in as 9, 1, 5 and come back as 1, 5, 9, because LongSparseArray keeps its keys
        // sorted and the iterator walks them in that order.
        val array = LongSparseArray<String>().apply { put(9, "c"); put(1, "a"); put(5, "b") }
        val keys = mutableListOf<Long>()
        SparseArrays.keyIterator(array).forEach { keys.add(it) }
        assertEquals(listOf(1L, 5L, 9L), keys)
    }

    // Parses a minimal one-layer composition from inline JSON so that a CompositionLayer can be
    // built. Then builds a linear red-to-blue GradientStroke with fixed keyframes running from (0,
    // 0) to (10, 0), width 2 and opacity 100.
    private fun gradientContent(): GradientContent
    {
        val composition = LottieCompositionFactory.fromJsonStringSync(
            """{"v":"5.7.0","fr":30,"ip":0,"op":60,"w":10,"h":10,"layers":[{"ty":3,"ind":1,"ip":0,"op":60,"st":0,"ks":{}}]}""",
            null).value!!
        val drawable = LottieDrawable().apply { setComposition(composition) }
        val layer = CompositionLayer(drawable, composition.layers[0], emptyList(), composition)
        val colors = GradientColor(floatArrayOf(0f, 1f), intArrayOf(Color.RED, Color.BLUE))
        val stroke = GradientStroke("g", GradientType.LINEAR, AnimatableGradientColorValue(listOf(Keyframe(colors))),
            AnimatableIntegerValue(listOf(Keyframe(100))), AnimatablePointValue(listOf(Keyframe(PointF(0f, 0f)))),
            AnimatablePointValue(listOf(Keyframe(PointF(10f, 0f)))), AnimatableFloatValue(listOf(Keyframe(2f))),
            ShapeStroke.LineCapType.BUTT, ShapeStroke.LineJoinType.MITER, 4f, emptyList(), null, false)
        return GradientContent(drawable, layer, stroke)
    }

    // Shaders are cached under a key from the animations' progress; a color callback replaces the colors
    @Test
    fun gradientComesFromAnimations()
    {
        val content = gradientContent()
        // With every progress at 0 the key is 17. Setting the start point's progress to 0.5
        // changes the key to 527 * 31, and the changed key yields a new shader instead of the
        // cached one.
        assertEquals(17, content.computeCacheKey())
        val shader = content.linearGradient
        assertSame(shader, content.linearGradient)
        content.startPoint.setProgress(0.5f)
        assertEquals(527 * 31, content.computeCacheKey())
        assertNotSame(shader, content.linearGradient)
        // Drawing installs the linear shader on the paint.
        content.draw(android.graphics.Canvas(), android.graphics.Matrix(), 255)
        assertTrue(content.paint.shader is LinearGradient)
        // Once a GRADIENT_COLOR callback is set, resolveColors returns its three colors in place
        // of the two it was given.
        content.addValueCallback(LottieProperty.GRADIENT_COLOR, LottieValueCallback(arrayOf(Color.GREEN, Color.YELLOW, Color.CYAN)))
        assertArrayEquals(intArrayOf(Color.GREEN, Color.YELLOW, Color.CYAN), content.resolveColors(intArrayOf(Color.RED, Color.BLUE)))
    }

    @Test
    fun animatorNotifiesItsListeners()
    {
        val animator = object : ListenerAnimator() {}
        val events = mutableListOf<String>()
        animator.addListener(object : AnimatorListenerAdapter()
        {
            override fun onAnimationStart(animation: Animator) { events.add("start") }

            override fun onAnimationEnd(animation: Animator) { events.add("end") }
        })
        animator.addUpdateListener { events.add("update") }
        // Each notify call reaches the matching listener in call order. setDuration throws
        // UnsupportedOperationException, so the duration cannot be set through it.
        animator.notifyStart(false)
        animator.notifyUpdate()
        animator.notifyEnd(false)
        assertEquals(listOf("start", "update", "end"), events)
        assertThrows(UnsupportedOperationException::class.java) { animator.setDuration(10) }
    }

    // The list goes into the parcel as a bundle under "c"
    @Test
    fun serializerWritesListIntoParcelBytes()
    {
        // marshallList returns raw parcel bytes. unmarshall loads them into a new Parcel, and
        // setDataPosition(0) rewinds it so readBundle starts at the first byte. Rect's class
        // loader lets the bundle rebuild the Rect items.
        val bytes = ParcelableListSerializer().marshallList(listOf(Rect(1, 2, 3, 4)))
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        val bundle: Bundle = parcel.readBundle(Rect::class.java.classLoader)!!
        assertEquals(listOf(Rect(1, 2, 3, 4)), bundle.getParcelableArrayList<Rect>("c"))
        parcel.recycle()
    }

    @Test
    fun scheduledHandlerRunsAfterDelayUnlessCancelled()
    {
        // Both runnables become due at 100 ms, and cancel removes only the second. At 99 ms of
        // looper time nothing has run, and one more millisecond runs only kept.
        val scheduler = ScheduledHandler()
        val ran = mutableListOf<String>()
        val kept = Runnable { ran.add("kept") }
        val cancelled = Runnable { ran.add("cancelled") }
        scheduler.schedule(100, kept)
        scheduler.schedule(100, cancelled)
        scheduler.cancel(cancelled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99))
        assertEquals(emptyList<String>(), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("kept"), ran)
    }

    @Test
    fun launcherDelegateNeedsItsLauncher()
    {
        val delegate = LauncherDelegate()
        // launch fails with IllegalStateException until setLauncher is called. After that, launch
        // forwards its input and finish unregisters the launcher, in that order.
        assertThrows(IllegalStateException::class.java) { delegate.launch("x", null) }
        val calls = mutableListOf<Any?>()
        delegate.setLauncher(object : ActivityResultLauncher<Any?>()
        {
            override fun launch(input: Any?, options: ActivityOptionsCompat?) { calls.add(input) }

            override fun unregister() { calls.add("unregistered") }

            override fun getContract(): ActivityResultContract<Any?, *> = throw UnsupportedOperationException()
        })
        delegate.launch("x", null)
        delegate.finish()
        assertEquals(listOf("x", "unregistered"), calls)
    }

    @Test
    fun fragmentNestingExceptionNamesBothFragments()
    {
        val child = Fragment()
        val parent = Fragment()
        // The message begins with both fragments' toString and container id 7, and the error's
        // fragment is the child.
        val error = FragmentNestingException(child, parent, 7)
        assertSame(child, error.fragment)
        assertTrue(error.message!!.startsWith("Attempting to nest fragment $child within the view of parent fragment $parent via container with ID 7"))
    }

    @Test
    fun iconViewTintsByCheckedState()
    {
        val view = IconView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.WHITE))
        view.setNormalColor(Color.GRAY)
        // With no checked color set, a checked view gets no color filter.
        view.applyCheckedTint(true)
        assertEquals(null, view.drawable.colorFilter)
        // Once a checked color is set, checked tints red and unchecked tints the normal gray, both
        // with MULTIPLY.
        view.setCheckedColor(Color.RED)
        view.applyCheckedTint(true)
        assertEquals(PorterDuffColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
        view.applyCheckedTint(false)
        assertEquals(PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
    }

    @Test
    fun iconViewTintsWhenDisabledNotClickableOrPressed()
    {
        val view = IconView(RuntimeEnvironment.getApplication())
        view.setImageDrawable(ColorDrawable(Color.WHITE))
        view.setNormalColor(Color.GRAY)
        view.setDisabledColor(Color.BLUE)
        // The tint follows each state change as it happens: disabled gives blue, not clickable
        // gives green, and pressed gives black from a color resource.
        view.isEnabled = false
        assertEquals(PorterDuffColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
        view.setNonClickableColor(Color.GREEN)
        view.isClickable = false
        assertEquals(PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
        view.setPressedColorRes(android.R.color.black)
        view.isPressed = true
        assertEquals(PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
        // Setting isPressed back to false gives the normal gray.
        view.isPressed = false
        assertEquals(PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY), view.drawable.colorFilter)
    }
}
