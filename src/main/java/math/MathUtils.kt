package math

import kotlin.math.ceil

/**
 * roundUpToInt(2.1f) is 3 and (-2.1f) is -2; NaN gives 0.
 */
object MathUtils {

    /** The smallest whole number not below value. */
    @JvmStatic
    fun roundUpToInt(value: Float): Int = ceil(value).toInt()
}
