/*
 * Vertical empty-state panel made of an inflated image, description text and retry button. Two
 * styled attributes, read once at construction, choose its placement. It is either centered on
 * both axes, or centered horizontally with the image pushed down by a top margin that defaults to
 * 100 dp. After that, the setters change only content, button visibility and the retry click
 * handler.
 */
package com.zalnevan.recording.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.recording.binding.EmptyDataBinding
import dimen.DpUtils
import com.zalnevan.recording.R

class RecordCommonEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var centerEnabled = false
    /**
     * In pixels, as dpToPx returns; rce_margin_top replaces it when present, and getDimension also
     * gives pixels.
     */
    private var marginTop = DpUtils.dpToPx(100)

    private val binding: EmptyDataBinding =
        EmptyDataBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Each value falls back to the field's current value, so missing attributes keep
        // centerEnabled false and 100 dp.
        context.obtainStyledAttributes(attrs, R.styleable.RecordCommonEmptyView, 0, 0).also {
            centerEnabled = it.getBoolean(R.styleable.RecordCommonEmptyView_rce_center_enable, centerEnabled)
            marginTop = it.getDimension(R.styleable.RecordCommonEmptyView_rce_margin_top, marginTop)
            it.recycle()
        }
        if(centerEnabled) {
            // Only LinearLayout params are changed; any other params on the image are left as they
            // are.
            binding.emptyImageView.layoutParams.also { lp ->
                if(lp is LayoutParams) {
                    lp.topMargin = 0
                }
            }
            setGravity(Gravity.CENTER)
        } else {
            binding.emptyImageView.layoutParams.also { lp ->
                if(lp is LayoutParams) {
                    // Truncates to whole pixels; 262.5 becomes 262.
                    lp.topMargin = marginTop.toInt()
                }
            }
            setGravity(Gravity.CENTER_HORIZONTAL)
        }
    }

    fun setEmptyButtonText(@StringRes resId: Int) {
        binding.retryButton.setText(resId)
    }

    fun setEmptyButtonText(text: String?) {
        binding.retryButton.text = text
    }

    fun setEmptyButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button takes up no space.
        binding.retryButton.visibility = if (visible) VISIBLE else GONE
    }

    fun setEmptyDesc(@StringRes resId: Int) {
        binding.emptyTextView.setText(resId)
    }

    fun setEmptyDesc(text: String?) {
        binding.emptyTextView.text = text
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        binding.emptyImageView.setImageResource(resId)
    }

    fun setRetryButtonListener(listener: OnClickListener?) {
        binding.retryButton.setOnClickListener(listener)
    }

}
