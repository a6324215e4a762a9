/*
 * Sets or clears a single compound drawable in the left or right slot of a TextView, and each call
 * resets the other three slots to none.
 */
package ext

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * 设置drawableStart，为0时移除
 */
fun TextView.setDrawableStart(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.setDrawableEnd(@DrawableRes id: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
}
