package com.draririo.puncher.ui.free

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Combine-latest over an array of [Flow]s.
 *
 * Nothing is passed on until every flow has emitted at least once. After that, each batch of
 * values received from the flows is handed to the transform together with the collector; when
 * the factory returns an array, the latest values are copied into it first.
 */
object FlowCombiner {
    suspend fun combineLatest(
        collector: FlowCollector<Any?>,
        flows: Array<out Flow<Any?>>,
        factory: () -> Array<Any?>?,
        transform: suspend (collector: FlowCollector<Any?>, values: Array<Any?>) -> Unit
    ) {
        coroutineScope {
            val n = flows.size
            if (n == 0) return@coroutineScope
            val vs = Array<Any?>(n) { FlowMarkers.UNINITIALIZED }
            val ch = Channel<IndexedValue<Any?>>(n)
            val remaining = AtomicInteger(n)
            for (i in 0 until n) {
                launch {
                    try {
                        flows[i].collect { value ->
                            ch.send(IndexedValue(i, value))
                            yield()
                        }
                    } finally {
                        if (remaining.decrementAndGet() == 0) ch.close()
                    }
                }
            }
            var remainingAbsent = n
            // Batch number in which each slot was last updated
            val lastBatch = ByteArray(n)
            var batch: Byte = 0
            while (true) {
                batch++
                var event = ch.receiveCatching().getOrNull() ?: break
                // Take whatever is already queued, until a slot repeats within this batch
                while (true) {
                    val prev = vs[event.index]
                    vs[event.index] = event.value
                    if (prev === FlowMarkers.UNINITIALIZED) remainingAbsent--
                    if (lastBatch[event.index] == batch) break
                    lastBatch[event.index] = batch
                    event = ch.tryReceive().getOrNull() ?: break
                }
                if (remainingAbsent == 0) {
                    val results = factory()
                    if (results == null) {
                        transform(collector, vs)
                    } else {
                        vs.copyInto(results)
                        transform(collector, results)
                    }
                }
            }
        }
    }
}
