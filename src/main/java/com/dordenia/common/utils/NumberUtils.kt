package com.dordenia.common.utils

/**
 * " 42 " gives 42. "4.2", "" and out-of-range text such as "3000000000" give defValue.
 */
object NumberUtils {

    /** The text as an Int, or defValue when it is null or not a whole number. */
    @JvmStatic
    @JvmOverloads
    fun parseIntOrDefault(value: String?, defValue: Int = 0): Int = value?.trim()?.toIntOrNull() ?: defValue
}
