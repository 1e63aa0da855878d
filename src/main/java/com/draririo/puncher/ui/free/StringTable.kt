/*
 * Contract for a table of strings: each subclass supplies a title, a description, and five key
 * arrays for permissions, actions, tags, options and events.
 */
package com.draririo.puncher.ui.free

/** Named groups of lookup keys, with a title and a description. */
abstract class StringTable
{
    abstract fun getTitle(): String

    abstract fun getDescription(): String

    abstract fun getPermissionKeys(): Array<String>

    abstract fun getActionKeys(): Array<String>

    abstract fun getTagKeys(): Array<String>

    abstract fun getOptionKeys(): Array<String>

    abstract fun getEventKeys(): Array<String>
}
