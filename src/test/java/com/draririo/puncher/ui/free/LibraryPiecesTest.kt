/*
 * Exercises plain-JVM helpers one per test, with no Robolectric runner: a growable int ring queue,
 * a persistent hash map and list, a set builder that freezes on build, a listener registry, flow
 * combinators, job handles, a protobuf message with a repeated bytes field, and several small
 * model objects. Each test builds its own inputs and checks return values, instance identity and
 * thrown exception types, so the tests share no state and can run in any order. The coroutine
 * tests block on runBlocking, so their delays pass in real time.
 */
package com.draririo.puncher.ui.free

import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.InvalidProtocolBufferException
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Library pieces that need no Android classes: collections, flows and jobs, and other pure helpers. */
class LibraryPiecesTest
{
    // The queue keeps its order when it grows while its head is in the middle of the ring
    @Test
    fun queueKeepsOrderAcrossGrowth()
    {
        // Two adds and two removes first move the head off index 0, so when the ten adds below
        // outgrow the starting size the copy has to unwrap the ring.
        val queue = IntArrayQueue(4)
        queue.addLast(-2)
        queue.addLast(-1)
        assertEquals(-2, queue.removeFirst())
        assertEquals(-1, queue.removeFirst())
        (0 until 10).forEach { queue.addLast(it) }
        // List(10) removes in index order, so the result equals 0..9 only if growth copied the
        // wrapped elements back in sequence.
        assertEquals((0 until 10).toList(), List(10) { queue.removeFirst() })
        assertTrue(queue.isEmpty())
        // Removing from an empty queue is expected to surface as ArrayIndexOutOfBoundsException,
        // not NoSuchElementException.
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { queue.removeFirst() }
    }

    // Put and remove give new maps and leave the old ones as they were
    @Test
    fun hashMapKeepsOldVersions()
    {
        val one = ImmutableHashMap.empty().put("a", 1)
        // two is built from one, so the assertion on one below checks that neither put, nor the
        // replacing put("a", 3), touched it.
        val two = one.put("b", 2).put("a", 3)
        assertEquals(mapOf("a" to 1), one)
        assertEquals(mapOf("a" to 3, "b" to 2), two)
        // Map.hashCode is the sum over entries of key hash xor value hash, so matching a stdlib
        // map's hash shows the entries hash by the same rule.
        assertEquals(mapOf("a" to 3, "b" to 2).hashCode(), two.hashCode())
        // Putting a value equal to the one already stored returns the very same instance, not a
        // copy.
        assertSame(two, two.put("b", 2))
        val removed = two.remove("a")
        assertEquals(mapOf("b" to 2), removed)
        assertEquals(2, two.size)
        // Removing an absent key returns the receiver, and removing the last key returns the
        // shared empty map rather than a new empty one.
        assertSame(removed, removed.remove("zz"))
        assertSame(ImmutableHashMap.empty(), removed.remove("b"))
    }

    // Equal hashes ("Aa"/"BB") and hashes equal in their low 30 bits go down the trie and stay apart
    @Test
    fun hashMapHandlesCollidingHashes()
    {
        var map = ImmutableHashMap.empty()
        // "Aa" and "BB" both hash to 2112 (65·31+97 and 66·31+66); 1 and 1 or (1 shl 30) =
        // 1073741825 differ only in bit 30; null is a key too. Each key's value is its index, 0 to
        // 4.
        val keys = listOf("Aa", "BB", 1, 1 or (1 shl 30), null)
        keys.forEachIndexed { i, key -> map = map.put(key, i) }
        assertEquals(keys.size, map.size)
        keys.forEachIndexed { i, key -> assertEquals(i, map[key]) }
        assertEquals(keys.toSet(), map.keys)
        assertEquals(keys.indices.toSet(), map.values.toSet())
        // Drops one key from each colliding pair, leaving "BB" → 1, 1073741825 → 3 and null → 4,
        // hence size 3, while map itself still holds all five.
        val withoutAa = map.remove("Aa").remove(1)
        assertFalse(withoutAa.containsKey("Aa"))
        assertEquals(1, withoutAa["BB"])
        assertEquals(3, withoutAa[1 or (1 shl 30)])
        assertEquals(3, withoutAa.size)
        assertTrue(map.containsKey("Aa"))
    }

    // The small list stays itself up to 32 elements, then its builder hands on to a larger list
    @Test
    fun smallListGrowsThroughItsBuilder()
    {
        // 30 elements stay under the 32 limit, so the result is still the small type; adding ten
        // more to it crosses 32.
        val small = ImmutableArrayList.empty().addAll((0 until 30).toList())
        assertTrue(small is ImmutableArrayList)
        val large = small.addAll((30 until 40).toList())
        assertEquals((0 until 40).toList(), large)
        assertEquals(30, small.size)
        // Inserting 9 at index 0 shifts 0, 1 and 2 to indices 1 to 3, while small itself keeps its
        // 30 elements.
        assertEquals(listOf(0, 1, 2), small.add(0, 9).subList(1, 4))
        // listIterator(29).next() returns the last element; position 31 is past the end position
        // 30 and throws.
        assertEquals(29, small.listIterator(29).next())
        assertThrows(IndexOutOfBoundsException::class.java) { small[30] }
        assertThrows(IndexOutOfBoundsException::class.java) { small.listIterator(31) }
    }

    // The set builder adds once, removes, and refuses every change once built
    @Test
    fun setBuilderRefusesChangesOnceBuilt()
    {
        val set = HashSetBuilder()
        assertTrue(set.add("x"))
        // A second add of an equal element returns false and leaves the set unchanged, as with
        // MutableSet.
        assertFalse(set.add("x"))
        assertTrue(set.add("y"))
        assertTrue(set.remove("x"))
        assertEquals(setOf("y"), set.build())
        assertThrows(UnsupportedOperationException::class.java) { set.add("z") }
        // After build even the iterator's remove throws, so the built set cannot be changed
        // through it.
        assertThrows(UnsupportedOperationException::class.java) { set.iterator().apply { next() }.remove() }
        // Building with nothing added returns the shared EMPTY instance.
        assertSame(HashSetBuilder.EMPTY, HashSetBuilder().build())
    }

    // Listeners hear from the last added to the first; removing drops one entry of a listener added twice
    @Test
    fun listenersNotifiedLastAddedFirst()
    {
        val heard = mutableListOf<String>()
        val registry = ListenerRegistry()
        // first is registered twice, so one notify calls it twice; "first", "second", "first"
        // reads the same in either direction.
        val first = ji8 { heard.add("first") }
        registry.addListener(first)
        registry.addListener { heard.add("second") }
        registry.addListener(first)
        registry.notifyListeners()
        assertEquals(listOf("first", "second", "first"), heard)
        // The second pass expects "first" before "second", so the one remaining registration of
        // first is heard ahead of the lambda.
        registry.removeListener(first)
        heard.clear()
        registry.notifyListeners()
        assertEquals(listOf("first", "second"), heard)
    }

    // Nothing passes until every flow has a value; then the latest values pass
    @Test
    fun combineLatestWaitsForAllFlows() = runBlocking {
        val seen = mutableListOf<List<Any?>>()
        // The first flow emits 1 and 2 at once while the second waits 20 ms, so only the combined
        // [2, "a"] passes. The array factory gives one slot per flow, and the output collector
        // does nothing because results are gathered in the last lambda.
        FlowCombiner.combineLatest(
            FlowCollector { },
            arrayOf(flowOf(1, 2), flow { delay(20); emit("a") }),
            { arrayOfNulls(2) },
            { _, values -> seen.add(values.toList()) })
        assertEquals(listOf(listOf<Any?>(2, "a")), seen)
    }

    // A new value cancels the block still running for the one before
    @Test
    fun transformCancelsRunningBlock() = runBlocking {
        // 1 starts a block that emits "start1" and sleeps 50 ms; 2 arrives after 10 ms and cancels
        // it before "end1", then its own block runs to the end.
        val transform = ChannelFlowTransform<Int, String>({ value ->
            emit("start$value")
            delay(50)
            emit("end$value")
        }, flow { emit(1); delay(10); emit(2) })
        assertEquals(listOf("start1", "start2", "end2"), transform.toList())
    }

    @Test
    fun contextualFlowPassesValuesThrough() = runBlocking {
        // Values pass through in order both with no context given and with Dispatchers.Default
        // passed in.
        assertEquals(listOf(1, 2, 3), ContextualChannelFlow(flowOf(1, 2, 3)).toList())
        assertEquals(listOf(1, 2, 3), ContextualChannelFlow(flowOf(1, 2, 3), Dispatchers.Default).toList())
    }

    // A job handle completes once, with the value or with the failure's cause
    @Test
    fun jobHandleResumesWithValueOrException()
    {
        // resumeWith returns true only for the first completion; the second call returns false and
        // the completed value stays 5.
        val handle = JobHandles.create(null)
        assertTrue(JobHandles.resumeWith(handle, 5))
        assertFalse(JobHandles.resumeWith(handle, 6))
        assertEquals(5, handle.getCompleted())
        // Kotlin's Result is an inline class whose value field holds, for a failure, the stdlib's
        // internal wrapper of the exception; reading it by reflection hands resumeWith that raw
        // form, and the handle still yields the cause "boom".
        val failure = Result::class.java.getDeclaredField("value").apply { isAccessible = true }
            .get(Result.failure<Int>(IllegalStateException("boom")))
        val failed = JobHandles.createDefault(null, 1, null)
        assertTrue(JobHandles.resumeWith(failed, failure))
        assertEquals("boom", failed.getCompletionExceptionOrNull()?.message)
    }

    // Repeated byte strings parse, rebuild and serialize to the same bytes with their unknown field
    @Test
    fun byteStringListRoundTrips()
    {
        // Writes field 1 twice as length-delimited bytes and field 2 as a varint; the message
        // keeps field 2 only as an unknown field.
        val out = ByteArrayOutputStream()
        CodedOutputStream.newInstance(out).apply {
            writeBytes(1, ByteString.copyFromUtf8("a"))
            writeBytes(1, ByteString.copyFromUtf8("bc"))
            writeInt32(2, 7)
            flush()
        }
        val bytes = out.toByteArray()
        val message = ByteStringListMessage.PARSER.parseFrom(bytes) as ByteStringListMessage
        assertEquals(listOf("a", "bc"), message.getByteStringList())
        // 2 matches the bytes field 2 takes on the wire: one tag byte, (2 shl 3) = 16, and one
        // varint byte for 7.
        assertEquals(2, message.unknownFields.size())
        assertArrayEquals(bytes, message.toByteArray())
        // Both the parsed message and a rebuilt copy must give back the exact input bytes, so the
        // unknown field survives toBuilder.
        assertArrayEquals(bytes, message.toBuilder().build().toByteArray())
        val builder = ByteStringListMessage.newBuilder()
        // Merging the same bytes twice appends to the repeated field instead of replacing it,
        // giving four entries.
        builder.mergeFrom(bytes)
        builder.mergeFrom(bytes)
        val merged = builder.build()
        assertEquals(listOf("a", "bc", "a", "bc"), merged.getByteStringList())
        assertEquals(0, ByteStringListMessage.newBuilder().build().serializedSize)
        // The cleared message serializes to zero bytes, so clear drops the unknown field as well
        // as the list.
        assertEquals(0, message.toBuilder().clear().build().serializedSize)
        assertThrows(InvalidProtocolBufferException::class.java) {
            // Tag 10 is field 1 with wire type 2 and declares 5 bytes of data when only one
            // follows, so parsing fails on the truncated input.
            ByteStringListMessage.PARSER.parseFrom(byteArrayOf(10, 5, 'a'.code.toByte()))
        }
    }

    // Each expression hands itself to its own visitor member
    @Test
    fun expressionsDispatchToVisitor()
    {
        // The visitor answers only the two members it overrides, so each result shows which member
        // an expression called.
        val visitor = object : ExpressionVisitor
        {
            override fun d(expression: WrappedExpression) = "wrapped"

            override fun visitNameExpression(expression: NameExpression) = expression.name.identifier
        }
        val name = NameExpression(Name("x"))
        assertEquals("x", name.execute(visitor))
        // The wrapper gives "wrapped" rather than "x", so it does not hand the visitor on to the
        // name inside.
        assertEquals("wrapped", WrappedExpression(name).execute(visitor))
    }

    // Only the visibility named "public" passes true as the second argument. compareVisibility
    // gives a positive or negative number when one of a pair reaches further, 0 for the same
    // instance, and null when the pair has no order, as for internal with protected or local with
    // public.
    @Test
    fun visibilitiesCompareByReach()
    {
        fun visibility(name: String) = object : Visibility(name, name == "public") {}
        val public = visibility("public")
        val private = visibility("private")
        assertTrue(public.compareVisibility(private)!! > 0)
        assertTrue(private.compareVisibility(public)!! < 0)
        assertEquals(0, public.compareVisibility(public))
        assertNull(visibility("internal").compareVisibility(visibility("protected")))
        assertNull(visibility("local").compareVisibility(public))
    }

    // Checks unrelated model classes against values their code fixes: invoke returns what get
    // returns, error codes map to their constants, a range reads its membership from the list it
    // was given, and a module yields its anchor.
    @Test
    fun modelPiecesDoWhatTheirCodeSays()
    {
        val property = object : ReflectiveProperty(null, String::class.java, "length", "getLength()I", 0)
        {
            override fun get(): Any = 42
        }
        assertEquals(42, property.invoke())
        assertEquals(1008, ErrorCodes.getCode1008().code)
        assertEquals(ErrorCodes.CODE_1002, ErrorCodes.of(1002))
        val members = mutableListOf<Any>()
        // The range keeps the list it was handed, so adding the range to that list afterwards
        // flips isIncluded to true.
        val range = RangeSelection(1, members, 0f, 1f, null, null)
        assertFalse(range.isIncluded())
        members.add(range)
        assertTrue(range.isIncluded())
        assertEquals(false, BuiltInsHolder.create().builtInsFallback)
        val anchor = object : g57 { override fun v(key: c57): Any? = null }
        // module answers a lookup with anchor only for the anchorKey object, compared by identity,
        // and null otherwise; attachAnchor returns what that lookup gives.
        val module = object : g57 { override fun v(key: c57): Any? = anchor.takeIf { key === ResolutionAnchorUtils.anchorKey } }
        assertSame(anchor, ResolutionAnchorUtils.attachAnchor(module))
        assertThrows(IllegalStateException::class.java) { BuiltInsHolder.getInstance().createBuiltIns(true) }
    }

    // The interpolator overshoots past 1 before it settles at 1
    @Test
    fun overshootInterpolatorOvershoots()
    {
        val interpolator = OvershootInterpolator(2f)
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f)
        // 1.056 equals (t−1)²((T+1)(t−1)+T)+1 for T = 2 and t = 0.8, that is 0.04 × 1.4 + 1; at t
        // = 1 the same expression gives exactly 1.
        assertEquals(1.056f, interpolator.getInterpolation(0.8f), 1e-4f)
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6f)
    }

    // value is captured by reference, so each invoke re-runs the lambda and sees the latest
    // assignment.
    @Test
    fun gettersReadTheirSourceOnEachCall()
    {
        var value = 1
        val getter = ValueGetter { value }
        assertEquals(1, getter.invoke())
        value = 2
        assertEquals(2, getter.invoke())
    }

    // invoke returns true after passing the event on, and the target receives its action, 7.
    @Test
    fun targetInvokerHandsEventToTarget()
    {
        val seen = mutableListOf<Int>()
        val invoker = TargetInvoker { event -> seen.add(event.action) }
        assertEquals(true, invoker.invoke(ActionEvent(7)))
        assertEquals(listOf(7), seen)
    }
}
