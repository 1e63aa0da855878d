/*
 * Tracks whether a module's built-ins were made and how, and allows that only once.
 */
package com.draririo.puncher.ui.free

/** Storage that a module's lazily made values belong to, named for debugging. */
class StorageScope(debugName: String)

/** A module over a [storage]; its built-ins are made once, by [createBuiltIns]. */
open class BaseModule(storage: StorageScope)
{
    /** Whether the built-ins were made as a fallback; null until they are made. */
    var builtInsFallback: Boolean? = null
        private set

    fun createBuiltIns(isFallback: Boolean)
    {
        // A second call throws IllegalStateException, whatever its argument.
        check(builtInsFallback == null) { "Built-ins module is already created" }
        builtInsFallback = isFallback
    }
}
