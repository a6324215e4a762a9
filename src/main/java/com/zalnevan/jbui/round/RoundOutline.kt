package com.zalnevan.jbui.round

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

/** Largest corner radius of the round views, in dp; a smaller view gets half its shorter side. */
private const val MAX_RADIUS_DP = 12f

/** Clips the view and its background to rounded corners. */
internal fun View.applyRoundOutline() {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // e.g. at density 3 the cap is 36px; a 40×20px view gets 10px, which makes fully round
            // ends.
            val radius = min(MAX_RADIUS_DP * view.resources.displayMetrics.density, min(view.width, view.height) / 2f)
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without this the outline would only shape the shadow, not clip the view.
    clipToOutline = true
}
