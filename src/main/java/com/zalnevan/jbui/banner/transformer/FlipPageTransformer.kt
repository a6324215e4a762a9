/*
 * Keeps each banner page in place and flips it about its vertical axis, turning it 180 degrees per
 * unit of position and hiding it once it has turned past edge-on.
 */
package com.zalnevan.jbui.banner.transformer

import android.view.View

class FlipPageTransformer : JBUIBaseTransformer() {

    private val rotationAngle = 180f

    override fun transformPageLeft(view: View, position: Float) {
        view.apply {
            // Shifting by width times minus position cancels the pager's own slide, so at position
            // -0.3 on a 400-pixel page the shift is +120 pixels.
            translationX = width * -position
            rotationY = rotationAngle * position
            // At -0.5 the page is turned -90 degrees and seen edge-on; further turning would show
            // its mirrored back, so it is hidden.
            visibility = if (position > -0.5f) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun transformPageRight(view: View, position: Float) {
        view.apply {
            translationX = width * -position
            rotationY = rotationAngle * position
            visibility = if (position < 0.5f) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun transformIdle(view: View, position: Float) {}
}
