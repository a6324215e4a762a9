/*
 * Inflates the novice guide Lottie layout into this ConstraintLayout and lets callers set the
 * animation asset and a step index with a completion flag.
 */
package com.zalnevan.recording.splash.novice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.recording.binding.NoviceGuideLottieBinding

class NoviceGuideLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent, so the layout's views are attached here at construction.
     */
    private val binding = NoviceGuideLottieBinding.inflate(LayoutInflater.from(context), this)

    private var stepIndex = 0
    private var finished = false

    fun setStepState(index: Int, completed: Boolean) {
        stepIndex = index
        finished = completed
    }

    fun setLottieAssetName(assetName: String?) {
        binding.lottieView.setAnimation(assetName)
    }
}
