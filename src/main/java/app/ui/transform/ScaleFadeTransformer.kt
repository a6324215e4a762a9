/*
 * A page transformer that shrinks pages as they move away from the centre and optionally fades
 * them along with the shrink. Previous and next pages share transformView, so both sides behave
 * alike apart from the direction of translation. When fading is on, resetView makes a page fully
 * transparent.
 */
package app.ui.transform

import android.view.View
import kotlin.math.abs
import kotlin.math.max

class ScaleFadeTransformer(
    private var minScale: Float = 0.85f,
    private var minAlpha: Float = 0.65F,
    private var fadeEnabled: Boolean = true
) : BasePageTransformer() {

    override fun resetView(view: View, position: Float) {
        if(fadeEnabled) {
            view.alpha = 0F
        }
    }

    override fun transformPrevious(view: View, position: Float) {
        transformView(view, position)
    }

    override fun transformNext(view: View, position: Float) {
        transformView(view, position)
    }

    fun transformView(view: View, position: Float) {
        val width = view.width
        val height = view.height
        // Scale drops linearly with distance and is floored at minScale. For example, position 0.1
        // gives 0.9, while position 0.5 gives max(0.85, 0.5), which is 0.85.
        val scale = max(minScale, 1.0F - abs(position));
        val verticalMargin = height * (1 - scale) / 2.0F;
        val horizontalMargin = width * (1 - scale) / 2.0F;
        // The shift pulls the shrunken page back toward the centre, with the sign flipped for each
        // side. With width 1000, height 2000 and scale 0.9, the margins are 50 and 100, so the
        // translation is 50 - 50 = 0.
        if (position < 0) {
            view.translationX = horizontalMargin - verticalMargin / 2
        } else {
            view.translationX = -horizontalMargin + verticalMargin / 2
        }
        view.scaleX = scale
        view.scaleY = scale

        if(fadeEnabled) {
            // Maps scale from the range minScale to 1 onto alpha from minAlpha to 1. With the
            // defaults, scale 0.85 gives alpha 0.65 and scale 1 gives alpha 1.
            view.alpha = minAlpha +
                    (scale - minScale) / (1 - minScale) * (1 - minAlpha)
        }
    }

    /**
     * Both setters only store the value, and transformView reads it again on its next call.
     */
    fun setMinAlpha(alpha: Float) {
        minAlpha = alpha
    }

    fun setMinScale(scale: Float) {
        minScale = scale
    }

}
