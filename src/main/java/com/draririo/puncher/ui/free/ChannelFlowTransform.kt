/*
 * Applies a suspending transform to each upstream value so that only the newest value's transform
 * is running at any time. When a new value arrives, the transform for the previous value is
 * cancelled and awaited before the next one starts. `create` rebuilds the operator with new
 * context, capacity and overflow settings while keeping the same transform and upstream.
 * `flowCollect` opens a scope and collects upstream through an emitter that shares one job
 * reference with it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.draririo.puncher.ui.free

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED

internal class ChannelFlowTransform<T, V>(
    private val transform: suspend FlowCollector<V>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, V>(flow, context, capacity, onBufferOverflow) {

    public override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<V> = ChannelFlowTransform(transform, flow, context, capacity, onBufferOverflow)

    public override suspend fun flowCollect(collector: FlowCollector<V>) = coroutineScope {
        // Holds the job for the most recent value. It starts null, so the first emit has nothing
        // to cancel.
        val latestJob = Ref.ObjectRef<Job?>()
        // The transforms are launched in this `coroutineScope`, so `flowCollect` returns only
        // after the last launched transform completes.
        flow.collect(TransformCollectorEmitter(latestJob, this, transform, collector))
    }

    private class TransformCollectorEmitter<T, V>(
        private val latestJob: Ref.ObjectRef<Job?>,
        private val scope: CoroutineScope,
        private val transform: suspend FlowCollector<V>.(value: T) -> Unit,
        private val collector: FlowCollector<V>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Cancel the running transform and wait for it before starting one for the new value
            latestJob.element?.let {
                it.cancel(ChildCancelledException())
                // Joining ensures that the old transform has fully stopped before the new one can
                // emit to the same collector.
                it.join()
            }
            // `UNDISPATCHED` runs the transform at once in the emitting coroutine until its first
            // suspension.
            latestJob.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                transform(collector, value)
            }
        }
    }
}
