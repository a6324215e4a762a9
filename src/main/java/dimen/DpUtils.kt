package dimen

import android.content.res.Resources
import android.util.TypedValue

/** dp and sp to pixels with the system display metrics. */
object DpUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun sp(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)
}
