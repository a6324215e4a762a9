package com.dordenia.common.verify

import android.content.Context
import app.AppConfig
import java.lang.reflect.Proxy

object VerifyManager {

    /**
     * A failed library load is swallowed so the object still initialises; abcdAnddefg then throws
     * on call, which gfedAnddcba turns into null.
     */
    init {
        runCatching {
            System.loadLibrary("wkverify")
        }
    }

    // False when the package manager's "mPM" binder is a dynamic proxy, or when it cannot be inspected.
    @JvmStatic
    fun ccshAndhscc(): Boolean {
        val context = AppConfig.getAppContext()
        return !(runCatching {
            val declaredField = context.packageManager.javaClass.getDeclaredField("mPM")
            declaredField.isAccessible = true
            Proxy::class.java.isAssignableFrom(
                declaredField.get(context.packageManager).javaClass
            )
        }.getOrNull() ?: true)
    }

    /**
     * Returns null for a null context, a null or empty body, or any exception from the native
     * call.
     */
    @JvmStatic
    fun gfedAnddcba(context: Context?, body: String?): String? {
        if (context == null || body.isNullOrEmpty()) {
            return null
        }
        return runCatching {
            abcdAnddefg(context, body)
        }.getOrNull()
    }

    // Implemented in the "wkverify" native library.
    external fun abcdAnddefg(context: Context, body: String): String

}
