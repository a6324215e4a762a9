/*
 * Hosts a Baidu FeedNativeView inside an inflated binding. showAd binds the response, sizes the
 * view according to the response's style type, registers the native view for clicks and wires the
 * close button. advertiseListener and adProvider need to be set before showAd, or a null response
 * goes unreported.
 */
package com.zalnevan.recording.advertise.provider.bai.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ads.AdvertiseListener
import com.baidu.mobads.sdk.api.FeedNativeView
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.StyleParams
import com.baidu.mobads.sdk.api.XAdNativeResponse
import kotlin.jvm.JvmOverloads
import listener.DebouncedClickListener
import logging.Logger
import app.recording.binding.BaiAdFeedBinding

class BaiAdFeedNativeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: BaiAdFeedBinding
    var onFeedCloseListener: OnFeedCloseListener? = null

    var adProvider: String? = null

    var advertiseNameKey: String? = null

    var advertiseListener: AdvertiseListener? = null

    fun showAd(response: XAdNativeResponse?, width: Float) {
        if (response == null) {
            // A null response is reported with error code 0 and the provider name, and the method
            // returns before any view is touched.
            advertiseListener?.onError(adProvider, 0, "No advertise return!")
            return
        }

        binding.nativeView.setAdData(response)
        Logger.e("BaiAdFeedNativeView", ("getStyleType: " + response.styleType))
        applyStyle(binding.nativeView, response.styleType, width)

        // 注册交互元素
        val clickViews: MutableList<View?> = ArrayList()
        // Only the native view is registered as a click area, and the creative list stays empty.
        clickViews.add(binding.nativeView)
        val creativeViews: MutableList<View?> = ArrayList()
        response.registerViewForInteraction(binding.nativeView, clickViews, creativeViews, BaiAdInteractionListener())

        // Close only notifies onFeedCloseListener. This view never hides or removes itself, so the
        // listener must do that.
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {

                onFeedCloseListener?.onClose()


            }
        })
    }

    fun applyStyle(view: FeedNativeView, styleType: Int, width: Float) {
        var styleParams: StyleParams? = null

        // 注意不同的广告样式需要相应的展示控制
        Logger.e("BaiduModelRenderGenerator", "advertise.styleType = $styleType")
        // Every branch assigns styleParams, so the white title and brand colours and the 35 dp
        // title right margin apply to all style types.
        when (styleType) {
            28, 29 -> {
                // 首图高度按 16:9 由宽度计算
                val height = (width - 30) * 9 / 16f
                styleParams = StyleParams.Builder()
                    .setFirstPicHeightDp(height.toInt())
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
            // These styles use a fixed 128×96 dp first picture with fixed margins, and ignore
            // width.
            33, 34 -> {
                // 注意不同的广告样式需要相应的展示控制
                styleParams = StyleParams.Builder()
                    .setFirstPicWidthDp(128)
                    .setFirstPicHeightDp(96)
                    .setFirstPicLeftDp(15)
                    .setFirstPicTopDp(18)
                    .setFirstPicRightDp(10)
                    .setFirstPicBottomDp(18)
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
            else -> {
                styleParams = StyleParams.Builder()
                    .setTitleRightDp(35)
                    .setTitleFontColor(Color.parseColor("#FFFFFF"))
                    .setBrandFontColor(Color.parseColor("#FFFFFF"))
                    .build()
            }
        }


        if (styleParams != null) {
            // 注意不同的广告样式需要相应的展示控制
            view.changeViewLayoutParams(styleParams)
        }
    }

    interface OnFeedCloseListener {
        fun onClose()
    }

    /**
     * All callbacks are empty, so exposure, status and click events reach this listener but cause
     * no action.
     */
    class BaiAdInteractionListener : NativeResponse.AdInteractionListener {
        // 广告曝光成功
        override fun onADExposed() {
        }

        // 广告曝光失败，errorCode 错误码
        override fun onADExposureFailed(errorCode: Int) {
        }

        // 广告状态变化
        override fun onADStatusChanged() {
        }

        // 广告点击
        override fun onAdClick() {
        }

        // 广告联盟点击
        override fun onAdUnionClick() {
        }
    }


    /**
     * Inflates with attachToRoot set to true, so the layout becomes a child of this FrameLayout.
     * This init block is where the val binding is assigned.
     */
    init {
        binding = BaiAdFeedBinding.inflate(LayoutInflater.from(context), this, true)

    }
}
