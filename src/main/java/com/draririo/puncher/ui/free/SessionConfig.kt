/*
 * Gathers session settings in mutable properties with defaults, then turns them into a
 * SessionRecord.
 */
package com.draririo.puncher.ui.free

class SessionConfig(
    var startTimeMillis: Long = TimeDefaults.defaultTime(),
    var endTimeMillis: Long = ValueDefaults.defaultValue(),
    var source: SessionSource? = null,
    var format: SessionFormat? = null,
    var quality: SessionQuality? = null,
    var codec: SessionCodec? = null,
    var label: String? = null,
    var sizeBytes: Long = ValueDefaults.defaultValue(),
    var extras: SessionExtras? = null,
    var policy: SessionPolicy? = null,
    var handler: SessionHandler? = null,
    var timeoutMillis: Long = TimeDefaults.defaultTime(),
    var mode: SessionMode? = null,
    var state: SessionState? = null
) {
    /**
     * Arguments are passed by position, so their order must follow SessionRecord's constructor;
     * each call builds a new record from the current property values.
     */
    fun build(): SessionRecord = SessionRecord(
        startTimeMillis,
        endTimeMillis,
        source,
        format,
        quality,
        codec,
        label,
        sizeBytes,
        extras,
        policy,
        handler,
        timeoutMillis,
        mode,
        state
    )
}
