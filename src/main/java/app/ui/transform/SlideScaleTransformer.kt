/*
 * A page transformer that keeps every page over the centre and scales it about its midpoint,
 * shrinking it as it leaves and hiding it when it is almost gone. resetView does nothing, so these
 * two hooks alone set each page's state.
 */
package app.ui.transform

import android.view.View

class SlideScaleTransformer : BasePageTransformer() {

    override fun resetView(view: View, position: Float) {
    }

    override fun transformPrevious(view: View, position: Float) {
        // Translating by the negative of width times position cancels the page's own offset, so
        // pages stack in place instead of sliding.
        view.translationX = -view.width * position
        view.pivotX = view.width * 0.5F;
        view.pivotY = view.height * 0.5F;
        // Position is negative here, so position -0.5 gives scale 0.5, and past -0.95 the page is
        // made transparent.
        view.scaleX = 1 + position;
        view.scaleY = 1 + position;
        if (position < -0.95F) {
            view.alpha = 0F;
        } else {
            view.alpha = 1F;
        }
    }

    override fun transformNext(view: View, position: Float) {
        view.translationX = -view.width * position

        view.pivotX = view.width * 0.5F;
        view.pivotY = view.height * 0.5F;
        // Mirrors the previous side: position 0.5 gives scale 0.5, and past 0.95 the alpha becomes
        // 0.
        view.scaleX = 1 - position;
        view.scaleY = 1 - position;
        if (position > 0.95F) {
            view.alpha = 0F;
        } else {
            view.alpha = 1F;
        }
    }

}
