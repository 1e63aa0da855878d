/*
 * Wraps an upstream flow as a channel-flow operator that adds no transformation: emissions go
 * straight to the collector, and fusion with later context or buffer settings rebuilds the wrapper
 * around the same upstream.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.draririo.puncher.ui.free

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow

class ContextualChannelFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        // The fused result keeps the same upstream; only the context, capacity and overflow policy
        // change.
        return ContextualChannelFlow(flow, context, capacity, onBufferOverflow)
    }

    /**
     * With channel operators dropped, the plain upstream flow is returned unchanged.
     */
    override fun dropChannelOperators(): Flow<T> {
        return flow
    }

    override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }
}
