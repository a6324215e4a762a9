/*
 * Shows text in a TextSwitcher whose children come from TextViewFactory, sliding each incoming
 * view up from below the parent while the outgoing one slides up out of it. All styling is read
 * once in init and copied into the factory before setFactory creates the children, so the factory
 * values must be set first. When an icon attribute exists, init widens the left padding, onMeasure
 * centres the icon vertically in that gap and onDraw paints it. Window visibility and detach
 * events update the visible flag and log it.
 */
package com.zalnevan.recording.home.main.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

import com.zalnevan.recording.R

class NoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    /* notices */
    val index = START_INDEX
    private var notices: List<String> = mutableListOf()
    private var interval = 4000
    /**
     * Offsets are fractions of the parent height: for a 40 px tall parent, text enters from 60 px
     * below and the outgoing text leaves to 60 px above.
     */
    private val inAnimation: Animation = createAnimation(1.5f, 0.0f)
    private val outAnimation: Animation = createAnimation(0.0f, -1.5f)
    private var animDuration = 900
    private val factory = TextViewFactory()

    /* runtime */
    private var visible = false
    private var textColor = 0xff999999.toInt()
    private var started = true
    private val updateTask = Runnable{}

    /* icon */
    private var icon: Drawable? = null
    private var iconSpacing = 0
    private var leftPadding = 0

    init {
        // Attributes are read by their index in the NoticeView styleable array, and each falls
        // back to the current field value when absent.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NoticeView)
        icon = ta.getDrawable(1)
        iconSpacing = ta.getDimension(2, 0F).toInt()
        val changeTextColor = ta.hasValue(3)
        // The flag also decides below whether the icon is tinted, so only an explicit attribute
        // recolours it.
        if (changeTextColor) textColor = ta.getColor(3, textColor)

        interval = ta.getInteger(4, interval)
        animDuration = ta.getInteger(0, animDuration)
        // factory
        factory.apply {
            // Inside apply the bare names resolve to the factory's own properties, so each default
            // is the factory's value, such as 1 for textColor, meaning no custom colour.
            maxLines = ta.getInteger(7, maxLines)
            textSize = ta.getDimension(8, textSize)
            textColor = ta.getColor(5, textColor)
            gravity = ta.getInteger(6, gravity)
        }
        ta.recycle()

        if (icon != null) {
            // keep the original left padding: the icon is drawn there and the text is shifted past it.
            leftPadding = paddingLeft
            // Example: left padding 8, spacing 4 and a 24 px icon move the text start to 36,
            // leaving 8..32 for the icon.
            setPadding(
                leftPadding + iconSpacing + icon!!.intrinsicWidth,
                paddingTop,
                paddingRight,
                paddingBottom
            )
            if (changeTextColor) {
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the same resource.
                icon = icon!!.mutate()
                icon!!.setTint(textColor)
            }
            // A container skips onDraw unless told otherwise, and the icon is drawn there.
            setWillNotDraw(false)
        }

        setInAnimation(inAnimation)
        setOutAnimation(outAnimation)
        setFactory(factory)
        // Properties initialise in declaration order, so createAnimation ran while animDuration
        // was still 0; the durations are set again here with the styled value.
        inAnimation.setDuration(animDuration.toLong())
        outAnimation.setDuration(animDuration.toLong())
    }

    private fun createAnimation(fromYDelta: Float, toYDelta: Float): Animation {
        val animation = TranslateAnimation(
            Animation.ABSOLUTE, 0F, Animation.ABSOLUTE, 0F,
            Animation.RELATIVE_TO_PARENT, fromYDelta, Animation.RELATIVE_TO_PARENT, toYDelta
        )
        animation.setDuration(animDuration.toLong())
        animation.setFillAfter(false)
        animation.setInterpolator(LinearInterpolator())
        return animation
    }

    private fun logState() {
        Log.e("Notice", "update() visible=$visible, started=${false}, running=${false}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visible = false
        logState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The icon is drawn before the children, in the area reserved by the left padding.
        icon?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        icon?.let { icon ->
            val top = (measuredHeight - icon.intrinsicHeight) / 2
            val right = leftPadding + icon.intrinsicWidth
            icon.setBounds(leftPadding, top, right, top + icon.intrinsicHeight)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible = visibility == View.VISIBLE
        logState()
    }

    private inner class TextViewFactory : ViewSwitcher.ViewFactory {

        var textSize: Float
        var textColor: Int
        var maxLines: Int
        var gravity: Int
        private var metrics: DisplayMetrics = context.resources.displayMetrics

        init {
            // 14 dp in pixels, truncated to whole pixels; at density 2.75 that is 38.5, stored as
            // 38, which is why makeView applies it as PX.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14f, metrics
            ).toInt().toFloat()
            // 1 means no custom text color
            textColor = 1
            maxLines = 1
            gravity = Gravity.LEFT
        }

        override fun makeView(): View {
            val tv = TextView(context)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tv.setMaxLines(maxLines)
            if (textColor != 1) tv.setTextColor(textColor)
            tv.setEllipsize(TextUtils.TruncateAt.END)
            tv.setGravity(gravity or Gravity.CENTER_VERTICAL)
            // -1 is MATCH_PARENT in both directions, so gravity positions the text within the full
            // switcher.
            tv.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            return tv
        }

    }

    companion object {
        private const val START_INDEX = 0
    }
}
