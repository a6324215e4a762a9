package com.zalnevan.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The spinner over a picture of the feedback compose view while that picture uploads.
 */
class ProgressLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs)
