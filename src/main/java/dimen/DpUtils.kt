/*
 * Turns dp and sp into pixels: dp, dp2px and dpToPx all go through ScreenUtils, while sp uses
 * TypedValue with the system display metrics.
 */
package dimen

import android.content.res.Resources
import android.util.TypedValue
import com.dordenia.common.utils.ScreenUtils

/** dp and sp to pixels with the system display metrics. */
object DpUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Float = ScreenUtils.dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun sp(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)
}
