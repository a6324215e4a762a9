/*
 * Image view that shows a loading drawable and spins it while it is attached and its window is
 * visible. One endlessly repeating 0-to-1 animator drives the rotation. The view adds itself as
 * the update listener on start and removes all listeners on stop, so repeated attach, detach and
 * visibility callbacks do not stack listeners.
 */
package com.zalnevan.recording.usual.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import animation.ValueAnimatorUtils
import com.zalnevan.recording.R

class RecordCircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), ValueAnimator.AnimatorUpdateListener {

    /**
     * One full turn every 1200 ms at constant speed, restarting from 0 until cancelled.
     */
    private val rotateAnimator =
        ValueAnimatorUtils.ofFloat(0f, 1f).apply {
            duration = 1200L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

    init {
        setImageResource(R.mipmap.record_image_loading)
    }

    fun startAnimation() {
        // The running check keeps a second start from adding this listener twice.
        if(rotateAnimator.isRunning) return
        rotateAnimator.addUpdateListener(this)
        rotateAnimator.start()
    }

    fun stopAnimation() {
        if(!rotateAnimator.isRunning) return
        // Listeners are cleared before cancel, and rotation is not reset, so the image stays at
        // whatever angle it had reached.
        rotateAnimator.removeAllUpdateListeners()
        rotateAnimator.removeAllListeners()
        rotateAnimator.cancel()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation?.animatedValue as? Float)?.also {
            // Turns the fraction into degrees; 0.25 becomes 90.
            rotation = it * 360
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * Window visibility can change while the view stays attached, so the spin is paused and
     * resumed here as well as on attach and detach.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if(visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

}
