/*
 * Hashes a string with MD5 into hex text.
 */
package com.draririo.puncher.ui.free

import java.security.MessageDigest

/** The MD5 digest of [text] as lowercase hex. */
fun md5(text: String): String =
    MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

/** Turns an id (the package name) into the hex text the config keys are derived from. */
object IdEncoder {
    /**
     * md5 prints each byte as two digits, so the encoded id is always 32 characters long.
     */
    fun encode(id: String): String = md5(id)
}
