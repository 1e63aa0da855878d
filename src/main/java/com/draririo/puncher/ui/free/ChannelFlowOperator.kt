/*
 * Lets a channel-based flow take its values from a collector body. collectTo wraps the producer
 * scope in a SendingCollector, so every value the subclass emits in flowCollect is sent into the
 * producer's channel. Context, capacity and overflow handling go straight to ChannelFlow. The
 * exception class gives operators a distinct cancellation for a child they stop.
 */
package com.draririo.puncher.ui.free

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector

/** A [ChannelFlow] that runs on an upstream [flow]: [flowCollect] sends into the producer's channel. */
@OptIn(InternalCoroutinesApi::class)
abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow) : ChannelFlow<T>(context, capacity, onBufferOverflow)
{
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))
}

/** Cancels the running child of a flow operator when a newer value arrives. */
class ChildCancelledException : CancellationException("Child of the scoped flow was cancelled")
