/*
 * Holds the fields of a recorded session, the marker interfaces for its optional parts, and the
 * sentinels for times and sizes not known yet.
 */
package com.draririo.puncher.ui.free

/** What [SessionConfig.build] records. */
data class SessionRecord(
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val source: SessionSource?,
    val format: SessionFormat?,
    val quality: SessionQuality?,
    val codec: SessionCodec?,
    val label: String?,
    val sizeBytes: Long,
    val extras: SessionExtras?,
    val policy: SessionPolicy?,
    val handler: SessionHandler?,
    val timeoutMillis: Long,
    val mode: SessionMode?,
    val state: SessionState?)

interface SessionSource
interface SessionFormat
interface SessionQuality
interface SessionCodec
interface SessionExtras
interface SessionPolicy
interface SessionHandler
interface SessionMode
interface SessionState
interface SessionMetadata

/** A time not set yet. */
object TimeDefaults
{
    // This is one above Long.MIN_VALUE, far below any real millisecond time, so compare against
    // defaultTime() and not against 0.
    fun defaultTime(): Long = Long.MIN_VALUE + 1
}

/** A length or size not known yet. */
object ValueDefaults
{
    // Negative, so it cannot be mistaken for a real size of 0.
    fun defaultValue(): Long = -1L
}
