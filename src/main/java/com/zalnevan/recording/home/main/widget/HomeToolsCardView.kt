/*
 * A home-screen card that inflates a grid of tool buttons and sends each tap to a feature screen.
 * Each tool button's debounced click first reports an event id, then passes a numeric type code to
 * handleToolClick. handleToolClick makes sure the file read/write permission is held on a
 * FragmentActivity host before it calls openTool. openTool maps the code to an activity launch,
 * and most branches first check network connectivity and show a toast when offline. The "more"
 * icon does not open a tool; it forwards to the optional OnHomeMoreToolsListener.
 */
package com.zalnevan.recording.home.main.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.image.ImageCropActivity
import com.zalnevan.recording.module.record.recorder.RecorderActivity
import com.zalnevan.recording.module.simult.act.SimultTransActivity
import com.zalnevan.recording.module.text.TextToAudioActivity
import com.zalnevan.recording.module.trans.TranslateActivity
import com.zalnevan.recording.module.trans.voice.VoiceTransActivity
import com.zalnevan.recording.module.transform.AudioTransformActivity
import com.zalnevan.recording.module.video.act.VideoToAudioActivity
import com.zalnevan.recording.module.video.act.VideoToTextActivity

import lib.app.main.databinding.WidgetHomeToolsCardBinding
import lib.app.main.helper.stat.EventTracker
import lib.app.main.module.vip.VipTrialManager
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import lib.base.common.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

class HomeToolsCardView : LinearLayout {
    private val binding: WidgetHomeToolsCardBinding
    /**
     * The host sets this listener; while it is null, a tap on the more icon does nothing.
     */
    var onHomeMoreToolsListener: OnHomeMoreToolsListener? = null
    private val mVipTrialManager by lazy {
        VipTrialManager()
    }
    constructor(context: Context): this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * The other two constructors pass null attrs and a zero style to this one, so the inflation
     * and the click wiring below always run exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr) {
        // The two-argument inflate attaches the layout's views to this card, so orientation must
        // be set on the card itself to stack them vertically.
        binding = WidgetHomeToolsCardBinding.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL
        // 点击更多图标
        binding.moreImage.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                onHomeMoreToolsListener?.onMoreClick()
            }
        })

        // Every tool button follows the same pattern: track, then dispatch a type code that must
        // match a branch in openTool. A code with no branch is tracked but opens nothing.
        binding.textToVoice.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_telrolix")

                // The label is needed because, inside the anonymous listener, plain this refers to
                // the listener rather than the card.
                handleToolClick(this@HomeToolsCardView, 3)
            }
        })
        binding.recordVoice.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_audio")

                // Code 10 reaches the recorder branch, which has no network check, so recording
                // opens offline too.
                handleToolClick(this@HomeToolsCardView, 10)
            }
        })
        binding.voiceToText.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_audiots")

                handleToolClick(this@HomeToolsCardView, 12)
            }
        })
        binding.videoTrans.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_tscy")

                handleToolClick(this@HomeToolsCardView, 21)
            }
        })
        binding.videoToText.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_videototext")

                handleToolClick(this@HomeToolsCardView, 16)
            }
        })
        binding.imageToText.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_imagetotext")

                handleToolClick(this@HomeToolsCardView, 18)
            }
        })
        binding.textTrans.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                trackEvent("index_wzfy")

                handleToolClick(this@HomeToolsCardView, 11)
            }
        })
    }

    // 上报百度统计与自有统计，出错时只记录日志
    private fun trackEvent(eventId: String) {
        val sub = ""
        try {
            if (!eventId.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.d("BaiduStatManager", "onEvent->$eventId, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, eventId, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(eventId, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Dispatches on the type code. For example, textTrans sends 11, which checks the network and
     * then opens TranslateActivity with a home source tag. An unknown code falls through the when
     * and does nothing.
     */
    private fun openTool(type: Int) {
        when (type) {
            18 -> {
                // 图片转文字
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                // Codes 18 and 19 open the same crop screen and differ only in the number passed
                // to start. A host that is not a FragmentActivity gets no screen.
                if (context is FragmentActivity?) {
                    ImageCropActivity.start(context as FragmentActivity, 22531)
                }
            }
            19 -> {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                if (context is FragmentActivity?) {
                    ImageCropActivity.start(context as FragmentActivity, 22530)
                }
            }
            21 -> {
                // 同声传译
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                context?.let {
                    it.startActivity(Intent(it, SimultTransActivity::class.java))
                }
            }
            8 -> {
                ActivityUtils.startActivity(context, AudioTransformActivity::class.java);
            }
            10 -> {
                ActivityUtils.startActivity(context, RecorderActivity::class.java);
            }
            16 -> {
                // 影音文件转文字
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                context?.let {
                    it.startActivity(Intent(it, VideoToTextActivity::class.java))
                }
            }
            17 -> {
                // 影音文件转音频
                context?.let {
                    it.startActivity(Intent(it, VideoToAudioActivity::class.java))
                }
            }
            11 -> {
                // 文字翻译
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                // Unlike the crop and text-to-audio branches, this one and code 12 pass the plain
                // context without checking its type.
                TranslateActivity.launch(context, "intent_source_from_home")
            }
            12 -> {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }
                VoiceTransActivity.start(context)
            }
            3 -> {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.showToastShort(ResourceManager.getString(R.string.no_network))
                    return
                }

                // Text-to-audio checks the permission again here. It launches in the request
                // callback when the permission is missing, or directly when it is already held.
                if (context is FragmentActivity?) {
                    if (!PermissionUtils.hasPermissions(context as FragmentActivity?)) {
                        PermissionUtils.requestPermissions(context as FragmentActivity?, PermissionUtils.FileReadWrite) {
                            TextToAudioActivity.launch(context)
                        }
                    } else {
                        TextToAudioActivity.launch(context)
                    }
                }
            }

        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * A host that is not a FragmentActivity silently drops the click, after the event has
         * already been tracked. The permission step comes before openTool's network check, so an
         * offline user may be asked for permission first and then see the no-network toast.
         */
        private fun handleToolClick(view: HomeToolsCardView, type: Int) {
            if (view.context is FragmentActivity?) {
                if (!PermissionUtils.hasPermissions(view.context as FragmentActivity?)) {
                    PermissionUtils.requestPermissions(view.context as FragmentActivity?, PermissionUtils.FileReadWrite) {
                        view.openTool(type)
                    }
                } else {
                    view.openTool(type)
                }
            }
        }
    }

    /**
     * Implemented by the host to react to the more icon; it is the only callback this card sends
     * outward.
     */
    interface OnHomeMoreToolsListener {

        fun onMoreClick()

    }

}
