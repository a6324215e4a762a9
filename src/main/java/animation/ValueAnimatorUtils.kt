package animation

import android.animation.ValueAnimator

/**
 * Animators that step a value from start to end: Int for playback progress in milliseconds,
 * Float for fractions.
 */
object ValueAnimatorUtils {

    /**
     * No duration is set here; the caller sets one, or ValueAnimator's default applies.
     */
    fun ofProgress(start: Int, end: Int): ValueAnimator = ValueAnimator.ofInt(start, end)

    fun ofFloat(start: Float, end: Float): ValueAnimator = ValueAnimator.ofFloat(start, end)
}
