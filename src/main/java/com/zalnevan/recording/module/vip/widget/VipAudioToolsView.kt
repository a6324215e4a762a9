/*
 * A vertical LinearLayout that inflates the VIP audio tools layout into itself. It then checks
 * that six required container views are present before applying its padding and background.
 */
package com.zalnevan.recording.module.vip.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.zalnevan.recording.R

import com.dordenia.common.utils.ScreenUtils

/**
 * 会员音频工具集合视图
 *
 */
class VipAudioToolsView : LinearLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Passing `this` as the root attaches the inflated children directly to this layout.
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_vip_audio_tools, this)
        // 找出第一个缺失的必需子视图
        val missingId = when {
            findViewById<LinearLayout>(R.id.audio_format_container) == null -> R.id.audio_format_container
            findViewById<LinearLayout>(R.id.audio_sample_rate_container) == null -> R.id.audio_sample_rate_container
            findViewById<LinearLayout>(R.id.audio_bitrate_container) == null -> R.id.audio_bitrate_container
            findViewById<LinearLayout>(R.id.audio_cut_container) == null -> R.id.audio_cut_container
            findViewById<LinearLayout>(R.id.audio_noise_container) == null -> R.id.audio_noise_container
            findViewById<LinearLayout>(R.id.audio_volume_container) == null -> R.id.audio_volume_container
            else -> 0
        }
        // Fails at construction with the missing view's resource name, rather than later at first
        // use.
        if (missingId != 0) {
            throw java.lang.NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        missingId
                    )
                }"
            )
        }

        // 处理外观
        orientation = VERTICAL
        val horizontalPadding = ScreenUtils.dpToPx(15f).toInt()
        // Keeps the top and bottom padding from attributes and replaces only the left and right
        // padding with 15dp.
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
        setBackgroundResource(R.drawable.common_shape_fff8ee_r10)
    }

}
