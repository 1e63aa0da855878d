/*
 * Module in the "DefaultBuiltIns" storage scope that calls createBuiltIns on construction unless
 * the flag is false.
 */
package com.draririo.puncher.ui.free

class BuiltInsHolder(createBuiltInsNow: Boolean = true) : BaseModule(StorageScope("DefaultBuiltIns")) {
    init {
        if (createBuiltInsNow) {
            createBuiltIns(false)
        }
    }

    companion object {
        val instanceLazy = lazy { BuiltInsHolder() }

        /**
         * Unlike getInstance, returns a new instance on each call.
         */
        fun create(): BuiltInsHolder {
            return BuiltInsHolder()
        }

        fun getInstance(): BuiltInsHolder {
            return BuiltInsHolder.instanceLazy.value
        }
    }
}
