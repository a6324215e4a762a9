package com.zalnevan.jbui.banner.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page transformer split by side: the page left of centre (position -1..0), the one right of it
 * (0..1], and pages further off screen.
 */
abstract class JBUIBaseTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        when {
            // e.g. -1.5 is idle, -1 and 0 go left, 0.3 and 1 go right; the centred page (0) counts
            // as left.
            position < -1f || position > 1f -> transformIdle(page, position)
            position <= 0f -> transformPageLeft(page, position)
            else -> transformPageRight(page, position)
        }
    }

    abstract fun transformPageLeft(view: View, position: Float)

    abstract fun transformPageRight(view: View, position: Float)

    abstract fun transformIdle(view: View, position: Float)
}
