/*
 * Vertical loading panel with a progress bar and text, placed the same way as the empty-state
 * panel. With rcl_center_enable it is centered on both axes. Without it, it is centered
 * horizontally and the progress bar is pushed down by rcl_margin_top, 120 dp by default. Placement
 * is fixed at construction; after that, only the text can change.
 */
package com.zalnevan.recording.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.recording.binding.ViewDataLoadingBinding
import dimen.DpUtils
import com.zalnevan.recording.R

class RecordCommonLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var centerEnabled = false
    private var marginTop = DpUtils.dpToPx(120)

    private val binding: ViewDataLoadingBinding =
        ViewDataLoadingBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Missing attributes keep the field defaults; both values are read before recycle, which
        // has to come last.
        context.obtainStyledAttributes(attrs, R.styleable.RecordCommonLoadingView, 0, 0).also {
            centerEnabled = it.getBoolean(R.styleable.RecordCommonLoadingView_rcl_center_enable, centerEnabled)
            marginTop = it.getDimension(R.styleable.RecordCommonLoadingView_rcl_margin_top, marginTop)
            it.recycle()
        }
        if(centerEnabled) {
            binding.loadingDataProgressBar.layoutParams.also { lp ->
                if(lp is LayoutParams) {
                    lp.topMargin = 0
                }
            }
            setGravity(Gravity.CENTER)
        } else {
            // Only LinearLayout params are adjusted, and the float margin is truncated to whole
            // pixels.
            binding.loadingDataProgressBar.layoutParams.also { lp ->
                if(lp is LayoutParams) {
                    lp.topMargin = marginTop.toInt()
                }
            }
            setGravity(Gravity.CENTER_HORIZONTAL)
        }
    }

    /**
     * Passing null leaves the text view empty.
     */
    fun setLoadingText(text: String?) {
        binding.loadingDataTextView.text = text
    }

}
