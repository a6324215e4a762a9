/*
 * Shows a vertical list of tool entries inflated from a layout and sends each tap to a tool
 * screen. Each entry's debounced click listener may report a stat event through reportToolClick,
 * then passes a numeric type code to openAfterLogin. openAfterLogin checks runtime permissions on
 * the hosting FragmentActivity. If they are missing, it requests them with a
 * ToolsPermissionCallback that holds this view and the code; if they are granted, it calls
 * openTool at once. openTool requires a network connection, then maps the code to a single
 * activity launch.
 */
package com.zalnevan.recording.home.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audio.AudioToTextActivity
import com.zalnevan.recording.module.image.ImageCropActivity
import com.zalnevan.recording.module.record.recording.RealTimeRecordingActivity
import com.zalnevan.recording.module.simult.act.SimultTransActivity
import com.zalnevan.recording.module.text.TextToAudioActivity
import com.zalnevan.recording.module.trans.voice.VoiceTransActivity
import com.zalnevan.recording.module.video.act.VideoToAudioActivity
import com.zalnevan.recording.module.video.act.VideoToTextActivity

import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import lib.base.core.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import lib.recording.app.common.stat.EventTracker
import lib.recording.app.databinding.ToolsRecordViewBinding
import lib.recording.app.module.tools.widget.ToolsPermissionCallback
import lib.recording.app.module.vip.VipTrialManager
import lib.support.util.launch.ActivityLauncher

/**
 * Tools录音入口
 */
class ToolsRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mVipTrialManager: VipTrialManager by lazy { VipTrialManager() }

    /**
     * Wraps the root and the nine layouts found in init. Because it is a val, it must be assigned
     * there, after every lookup has succeeded.
     */
    private val binding: ToolsRecordViewBinding

    init {
        // Inflating into this view must come first, because requireLayout searches the children
        // this call adds. A missing id then throws instead of returning a view.
        LayoutInflater.from(context).inflate(R.layout.layout_tool_function, this)
        val llImageToAudio = requireLayout(R.id.ll_image_to_audio)
        val llVideoToAudio = requireLayout(R.id.ll_video_to_audio)
        val llVideoToText = requireLayout(R.id.ll_video_to_text)
        val llAudioToText = requireLayout(R.id.ll_audio_to_text)
        val llImageToText = requireLayout(R.id.ll_image_to_text)
        val llRealTime = requireLayout(R.id.ll_real_time)
        val llVoiceTrans = requireLayout(R.id.ll_voice_trans)
        val llTextToAudio = requireLayout(R.id.ll_text_to_audio)
        val llAiWords = requireLayout(R.id.ll_ai_words)
        binding =
            ToolsRecordViewBinding(
                this, llImageToAudio, llVideoToAudio, llVideoToText, llAudioToText,
                llImageToText, llRealTime, llVoiceTrans, llTextToAudio, llAiWords
            )
        // Set after inflation, so the inflated entries stack from top to bottom.
        orientation = VERTICAL

        //实时转文字
        llRealTime.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                reportToolClick("gongju_ssyzz")
                // In openTool, codes 1, 2 and 3 map to real-time recording, audio-to-text and
                // text-to-audio. The debounced listener filters repeated taps before this runs.
                openAfterLogin(1)

            }
        })

        //语音转写
        llAudioToText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                reportToolClick("gongju_audiozz")
                openAfterLogin(2)
            }
        })

        //文本转音频
        llTextToAudio.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportToolClick("gongju_telrolix")
                openAfterLogin(3)
            }
        })

        //视频转音频
        llVideoToAudio.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // This entry reports no stat event, and neither do the video-to-text and
                // simultaneous translation entries. Only the type code is passed on.
                openAfterLogin(17)
            }
        })

        //视频转文字
        llVideoToText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                openAfterLogin(16)
            }
        })

        //图片转音频
        llImageToAudio.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportToolClick("gongju_imagetoaudio")
                openAfterLogin(19)
            }
        })

        //图片转文字
        llImageToText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportToolClick("gongju_imagetotext")
                openAfterLogin(18)
            }
        })

        //同声传译
        llAiWords.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                openAfterLogin(21)
            }
        })

        // Type 12 opens VoiceTransActivity after the usual permission and network checks.
        llVoiceTrans.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportToolClick("gongju_audiots")
                openAfterLogin(12)
            }
        })
    }

    /**
     * 查找必需的子布局，缺失时抛出异常
     */
    private fun requireLayout(id: Int): LinearLayout {
        // The exception message uses getResourceName, so it names the missing entry by its
        // resource name rather than by a raw integer id.
        return findViewById<LinearLayout>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * 上报工具点击事件，异常时只记录日志
     */
    private fun reportToolClick(event: String) {
        try {
            val sub = ""
            // A blank event skips only the StatService call. EventTracker below still receives it.
            if (!event.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.d("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    // The inner catch swallows errors here so that EventTracker still runs.
                    // Failures from EventTracker fall through to the outer catch and are logged.
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(event, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * 权限检查通过后跳转
     */
    private fun openAfterLogin(type: Int) {
        // Only a FragmentActivity host can proceed. For any other context the tap does nothing:
        // there is no permission request and no launch.
        if (context == null || context is FragmentActivity) {
            if (!PermissionUtils.hasPermissions(context as FragmentActivity?)) {
                // The request passes this view and the type code to ToolsPermissionCallback, so
                // the callback has the chosen code once the permission dialog is answered.
                PermissionUtils.requestPermissions(
                    context as FragmentActivity?, PermissionUtils.REQUIRED_PERMISSIONS,
                    ToolsPermissionCallback(this, type)
                )
            } else {
                openTool(type)
            }
        }
    }

    /**
     * Each known code checks the network first; when offline, it shows a toast and returns without
     * launching. Codes with no branch, including NONE, do nothing. The method is public, unlike
     * the other helpers, so it can be called without going through the permission step.
     */
    fun openTool(type: Int) {
        when (type) {
            1 -> {
                //无网络时提示
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    ActivityUtils.startActivity(
                        context, RealTimeRecordingActivity::class.java
                    )
                }
            }
            2 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    ActivityUtils.startActivity(
                        context,
                        AudioToTextActivity::class.java
                    )
                }
            }
            3 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                // Text-to-audio and voice translation launch through the activities' own static
                // helpers instead of ActivityUtils.
                run { TextToAudioActivity.launch(context) }
            }
            12 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run { VoiceTransActivity.start(context) }
            }
            18 -> {
                // Both image branches cast the context to FragmentActivity. A non-null context of
                // another type throws ClassCastException, and a null one throws
                // NullPointerException.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    // 图片转文字的裁剪请求码
                    ImageCropActivity.start(
                        context!! as FragmentActivity,
                        22531
                    )
                }
            }
            19 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    // 图片转音频的裁剪请求码
                    ImageCropActivity.start(
                        context!! as FragmentActivity,
                        22530
                    )
                }
            }
            16 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    // Each context ?: return leaves openTool when the context is null. The same
                    // context is passed both as the launching context and as the third argument.
                    ActivityLauncher.launch(
                        context ?: return,
                        VideoToTextActivity::class.java,
                        context ?: return
                    )
                }
            }
            17 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    ActivityLauncher.launch(
                        context ?: return,
                        VideoToAudioActivity::class.java,
                        context ?: return
                    )
                }
            }
            21 -> {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(ResourceManager.getString(R.string.error_no_net_work))
                    return
                }
                run {
                    ActivityLauncher.launch(
                        context ?: return,
                        SimultTransActivity::class.java,
                        context ?: return
                    )
                }
            }
        }
    }


    companion object {
        /**
         * No branch of openTool matches 0, so passing this value launches nothing.
         */
        const val NONE = 0
    }
}
