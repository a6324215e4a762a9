package units

import dimen.DpUtils

/** This many dp in pixels. */
val Int.dp: Float
    get() = DpUtils.dpToPx(this)
