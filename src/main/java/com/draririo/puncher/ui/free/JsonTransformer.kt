/*
 * Declares a single step that maps one JSON object to another, or to null.
 */
package com.draririo.puncher.ui.free

import org.json.JSONObject

/** A step that is handed a JSON object and gives back the object to use in its place (or null). */
interface JsonTransformer {
    fun process(json: JSONObject): JSONObject?
}
