/*
 * Returns the given bytes decoded as UTF-8 text; malformed sequences become replacement
 * characters.
 */
package com.draririo.puncher.ui.free

/**
 * Turns the asset table's bytes into text. The app keeps its own strings hidden, so this
 * deciphers nothing: the bytes are read as UTF-8 and the key is not used.
 */
object ByteCipher {
    fun decryptToString(bytes: ByteArray, key: ByteArray): String = String(bytes, Charsets.UTF_8)
}
