/*
 * Draws a web loading bar by stretching one image horizontally in proportion to a progress value
 * between 0 and 100. Each constructor adds the image at full width. Each layout pass then records
 * the view width and resizes the image. Once a width is recorded, each progress assignment clamps
 * the value and resizes the image at once. Before the first layout, setting progress only stores
 * the value, and onLayout applies it later.
 */
package com.zalnevan.recording.module.web.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zalnevan.recording.R
import kotlin.math.max
import kotlin.math.min

class WebProgressBar : RelativeLayout {

    var progress: Float = 0f
        set(value) {
            // Clamping keeps the width formula within the view, so 150 becomes 100 and -5 becomes
            // 0.
            field = min(max(value, 0f), maxProgress)
            if(viewWidth > 0) {
                updateImageWidth()
            }
        }

    private val maxProgress: Float = 100f

    private var viewWidth: Int = 0
    private val progressImage: ImageView

    constructor(context: Context) : super(context) {
        progressImage = ImageView(context)
        progressImage.scaleType = ImageView.ScaleType.FIT_XY
        addView(progressImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        progressImage.setImageResource(R.drawable.webview_progress_indicator)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        progressImage = ImageView(context)
        progressImage.scaleType = ImageView.ScaleType.FIT_XY
        addView(progressImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        progressImage.setImageResource(R.drawable.webview_progress_indicator)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        progressImage = ImageView(context)
        progressImage.scaleType = ImageView.ScaleType.FIT_XY
        addView(progressImage, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        progressImage.setImageResource(R.drawable.webview_progress_indicator)
    }

    private fun updateImageWidth() {
        val layoutParams = progressImage.layoutParams
        if(layoutParams != null) {
            // For example, progress 25 in a 400 px wide view gives a 100 px image.
            layoutParams.width = (progress * viewWidth / maxProgress).toInt()
            progressImage.layoutParams = layoutParams
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The width is known only after layout, and storing it lets later progress changes resize
        // without another pass.
        viewWidth = width
        updateImageWidth()
    }

}
