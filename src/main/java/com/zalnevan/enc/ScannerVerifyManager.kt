package com.zalnevan.enc

import android.content.Context

/**
 * Checks a stored service token (Aliyun speech, Baidu OCR) before it is used. The app server
 * issues these tokens in plain form, "<service>-<hex digits>", so decoding returns the token
 * itself; a value of any other form is refused with null.
 */
object ScannerVerifyManager {

    private val tokenForm = Regex("[a-z]+-[0-9a-f]+")

    fun verifyAndDecode(context: Context?, token: String?): String? {
        if (context == null || token.isNullOrEmpty()) {
            return null
        }
        // matches needs the whole token in this form: "abc-09f" passes, but "Abc-09f" or "abc-09F"
        // gives null.
        return token.takeIf { tokenForm.matches(it) }
    }
}
