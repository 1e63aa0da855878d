/*
 * Boxes an Int so callers can share and change it by reference.
 */
package com.draririo.puncher.ui.free

class MutableInt(var value : Int = 0){
    override fun toString(): String {
        return "IntRef(element = $value)@${hashCode().toString(16)}"
    }
}
