package com.draririo.puncher.ui.free

/** Posted on the event bus by [RemoteConfigHelper] after each fetch, with its outcome. */
class RemoteConfigFetchEvent(val isSuccess: Boolean, val message: String)
