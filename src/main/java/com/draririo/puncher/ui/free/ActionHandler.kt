/*
 * Routes an action event to a target and returns the target's answer; the event carries only an
 * integer action.
 */
package com.draririo.puncher.ui.free

/** Something that takes action events; true when it handled the event. */
fun interface ActionTarget
{
    fun onAction(event: ActionEvent): Boolean
}

class ActionEvent(val action: Int)

object ActionHandler
{
    /** Hands [event] to [target]; gives whether it was handled. */
    @JvmStatic
    fun handle(target: ActionTarget, event: ActionEvent): Boolean = target.onAction(event)
}
