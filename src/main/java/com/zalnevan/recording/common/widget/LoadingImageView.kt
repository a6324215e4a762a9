/*
 * Draws a spinner of twelve rounded bars around the view's centre and turns it in 30-degree steps.
 * An endless ValueAnimator drives the turn: onAnimationUpdate snaps its value to a step and
 * invalidates, and onDraw rotates the canvas by that step before stamping one cached bar path
 * twelve times. The animator starts when the window becomes visible and is stopped on any other
 * visibility or on detach.
 */
package com.zalnevan.recording.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zalnevan.recording.R
import kotlin.math.max

/**
 * @功能: dialog加载
 */
class LoadingImageView : View, ValueAnimator.AnimatorUpdateListener {

    /**
     * Recorded only from the first onSizeChanged, and the bar path is sized from these values.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0
    private var color: Int = Color.parseColor("#FFFFFF")
    private var mRotation: Int = 0

    private lateinit var paint: Paint
    private lateinit var path: Path
    var mValueAnimator: ValueAnimator? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1)
            : super(context, attrs, defStyleAttr) {
        try {
            var array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingImageView)
            color = array.getColor(R.styleable.LoadingImageView_color, -1)
            array.recycle()
        } catch (ignore: Exception) {
        }

        paint = Paint()
        paint.color = color
        paint.style = Paint.Style.FILL

        path = Path()

        // 30 to 3600 over 10 s with linear timing (the null interpolator) gives ten turns, one per
        // second.
        mValueAnimator = ValueAnimator.ofInt(30, 3600)
        mValueAnimator?.duration = 10000L
        mValueAnimator?.interpolator = null
        mValueAnimator?.repeatCount = ValueAnimator.INFINITE
        mValueAnimator?.repeatMode = ValueAnimator.RESTART
    }

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Integer division snaps to whole steps: 47 becomes 30 and 3599 becomes 3570, so the bars
        // jump twelve times per turn.
        mRotation = (animator.animatedValue as Int) / 30 * 30
        invalidate()
    }


    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == VISIBLE) {
            if (!mValueAnimator!!.isRunning) {
                mValueAnimator!!.addUpdateListener(this)
                mValueAnimator!!.start()
            }
        } else {
            stopAnimator()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
    }

    fun stopAnimator() {
        if (mValueAnimator!!.isRunning) {
            mValueAnimator!!.removeAllListeners()
            mValueAnimator!!.removeAllUpdateListeners()
            mValueAnimator!!.cancel()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)

        if (mWidth <= 0 || mHeight <= 0) {
            mWidth = w
            mHeight = h
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val width = mWidth
        val height = mHeight


        // k is width/22, at least 1, and the path is built only on the first draw. For a 44 px
        // view, k = 2: circles centred at x = 42 and x = 34 joined by a rect form a bar from x =
        // 32 to 44, 4 px thick, on the right edge.
        val k = max(1f, width / 22f)
        if (path.isEmpty) {
            path.addCircle(width - k, height / 2f, k, Path.Direction.CW)
            path.addRect(width - 5 * k, height / 2f - k, width - k, height / 2f + k, Path.Direction.CW)
            path.addCircle(width - 5 * k, height / 2f, k, Path.Direction.CW)
        }

        canvas.save()
        canvas.rotate(mRotation.toFloat(), width / 2f, height / 2f)
        for (i in 0..11) {
            // Alpha rises by 17 per bar from 85, and each bar turns another 30 degrees, so the
            // bars grow more opaque around the circle.
            paint.alpha = 17 * (5 + i)
            canvas.rotate(30f, width / 2f, height / 2f)
            canvas.drawPath(path, paint)
        }
        canvas.restore()
    }

}
