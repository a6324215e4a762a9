package com.dordenia.common.utils

import java.security.MessageDigest

/** Lower-case hex digests of a text's UTF-8 bytes. */
object HashUtils {

    private fun hex(algorithm: String, text: String?): String =
        MessageDigest.getInstance(algorithm).digest((text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }

    /** SHA-256, used as a check code. */
    @JvmStatic
    fun digest(text: String?): String = hex("SHA-256", text)

    /** MD5, used to name files after their source. */
    @JvmStatic
    fun hash(text: String?): String = hex("MD5", text)
}
