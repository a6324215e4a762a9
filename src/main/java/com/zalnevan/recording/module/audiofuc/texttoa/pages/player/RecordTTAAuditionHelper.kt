/*
 * Plays a spoken preview of a fixed welcome text in a chosen speaker's voice, using a NativeNui
 * engine in TTS mode for synthesis and an AuditionPlayer for output. Construction initializes the
 * engine, and startOrPauseAudition does nothing unless that succeeded. That method either pauses
 * the current preview or, after an availability check, stops any preview, applies the speaker's
 * voice and starts synthesis. The engine then drives the player through callbacks: audio chunks
 * are written to it, events map to player calls, and the end event closes the stream and reports
 * usage. releaseTts frees both the player and the engine.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.player

import appcontext.AppContextHolder
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.INativeTtsCallback
import com.alibaba.idst.nui.NativeNui
import com.zalnevan.recording.module.audiofuc.texttoa.pages.objects.RecordTTASpeaker
import com.zalnevan.recording.module.constant.RecordFuncType
import com.dordenia.common.utils.ToastUtils
import dispatch.TaskDispatcher
import functask.FuncTask
import nuiconfig.NuiConfig

/**
 * <p>文字转语音试听工具类
 */
class RecordTTAAuditionHelper : INativeTtsCallback {

    /**
     * The preview text is chosen by the speaker's language, and its character count is what gets
     * reported as usage.
     */
    companion object {
        const val WELCOME_TEXT_CN = "" +
                "欢迎使用录音文字转换专家。" +
                "本软件是一款功能强大的文字、语音、视频互相转换的实用性软件。" +
                "支持实时语音转文字，本地音视频文件转换等多种转换方式。" +
                "转换准确迅速，操作简单。" +
                "软件不但有专业的录音功能，音质清晰流畅，还有文字转语音，视频转文字，视频转语音，" +
                "语音翻译，格式转换，音频分割合并等实用功能。" +
                "是商务人士、在校学生、出境旅游、个体工商业者必不可少的好帮手。" +
                "成为vip会员，享有全部功能使用权限。还可以邀请好友加入，邀请成功领现金奖励。" +
                "有任何问题请联系我们微信客服。"

        const val WELCOME_TEXT_EN = "" +
                "Welcome to audio text manager. " +
                "This software is a powerful practical software for the mutual conversion of text, voice and video. " +
                "Support real-time voice to text, " +
                "local audio and video file conversion and other conversion methods. The conversion is accurate and rapid, and the operation is simple. " +
                "The software not only has professional recording function and clear and smooth sound quality, " +
                "but also has practical functions such as text to voice, video to text, video to voice, " +
                "voice translation, format conversion, audio segmentation and merging. " +
                "It is an indispensable helper for business people, school students, outbound tourists and " +
                "individual businessmen. Become a VIP member and enjoy access to all functions." +
                " You can also invite friends to join and successfully receive cash rewards. " +
                "If you have any questions, please contact our wechat customer service."
    }

    /**
     * True only when tts_initialize returned 0. It stays false if initialization threw, which
     * makes applySpeaker and startOrPauseAudition no-ops.
     */
    private var initialized = false

    /**
     * Speaker of the last started preview. Pause toggling, isCurrentSpeaker and usage reporting
     * all refer to it.
     */
    private var curSpeaker: RecordTTASpeaker? = null

    private val auditionTts = NativeNui(Constants.ModeType.MODE_TTS)

    private val auditionPlayer = AuditionPlayer()

    /**
     * Runs at construction. A failure is only logged and never retried.
     */
    init {
        initTts()
    }

    /**
     * 设置合成声音
     */
    private fun applySpeaker(speaker: RecordTTASpeaker?) {
        if (!initialized || speaker == null) {
            return
        }
        // These parameters are set before every startTts, so a speaker switch takes effect on the
        // next preview. A speaker whose fontName() is null falls back to "xiaoyun".
        auditionTts.setparamTts("sample_rate", "16000")
        auditionTts.setparamTts("font_name", speaker.fontName() ?: "xiaoyun")
    }

    /**
     * 停止试听
     */
    private fun stopAudition() {
        // The player is stopped before the engine is paused and cancelled. runCatching swallows
        // any failure, so a fresh start still proceeds.
        runCatching {
            auditionPlayer.stop()
            auditionTts.pauseTts()
            auditionTts.cancelTts("")
        }
    }

    /**
     * 初始化Tts
     */
    private fun initTts(): Boolean {
        try {
            // Asset data is copied before tts_initialize, which receives this helper as the
            // callback for both events and audio data.
            CommonUtils.copyAssetsData(AppContextHolder.getContext())
            initialized = auditionTts.tts_initialize(
                this,
                NuiConfig.buildTtsTicket(),
                Constants.LogLevel.LOG_LEVEL_VERBOSE,
                false
            ) == 0
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return initialized
    }

    /**
     * 释放Tts
     */
    fun releaseTts() {
        // Uses the same stop sequence as stopAudition, then releases the player and the engine;
        // any failure is swallowed.
        runCatching {
            auditionPlayer.stop()
            auditionPlayer.release()
            auditionTts.pauseTts()
            auditionTts.cancelTts("")
            auditionTts.tts_release()
        }
    }

    /**
     * 播放声音或暂停
     */
    fun startOrPauseAudition(speaker: RecordTTASpeaker?) {
        if (!initialized || speaker == null) {
            return
        }
        // Acts as a toggle: the speaker currently playing is paused. Any other speaker, or the
        // current one when isPlaying() is false, takes the restart path below.
        if (speaker == curSpeaker && auditionPlayer.isPlaying()) {
            runCatching {
                auditionPlayer.pause()
                auditionTts.pauseTts()
            }
            return
        }
        // 检查功能是否可用
        TaskDispatcher.checkFuncAvailable(RecordFuncType.TEXT_TO_AUDIO) { hasValid ->
            if (hasValid) {
                // Stopping first cancels any running synthesis, so its leftover data and events
                // don't mix with the new preview.
                stopAudition() // 先停止
                val playText = getWelcomeText(speaker)
                applySpeaker(speaker)
                curSpeaker = speaker
                runCatching {
                    auditionTts.startTts("1", "", playText)
                }
            } else {
                ToastUtils.show("该账号转换较频繁，请联系客服处理~")
            }
        }
    }

    /**
     * 上报本次试听使用量
     */
    private fun reportAuditionUsage() {
        TaskDispatcher.reportFuncUsage(FuncTask(RecordFuncType.TEXT_TO_AUDIO).apply {
            // Word count is the character length of curSpeaker's welcome text, for example the
            // English text for an English speaker.
            setWordCount(getWelcomeText(curSpeaker).length)
            setUseCount(1)
        })
    }

    override fun onTtsEventCallback(ttsEvent: INativeTtsCallback.TtsEvent?, taskId: String?, retCode: Int) {
        when (ttsEvent) {
            INativeTtsCallback.TtsEvent.TTS_EVENT_START -> { // 开始播放
                auditionPlayer.play()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_END -> { // 播放结束
                auditionPlayer.onDataEnd()
                // Usage is reported only on a normal end event; cancel, error and pause report
                // nothing.
                reportAuditionUsage()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE -> { // 暂停
                auditionPlayer.pause()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME -> { // 恢复播放
                auditionPlayer.play()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR -> { // 错误
                auditionPlayer.stop()
            }
            INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL -> { // 撤销
                auditionPlayer.stop()
            }
            else -> {
            }
        }
    }

    /**
     * 获取介绍文字信息
     */
    private fun getWelcomeText(speaker: RecordTTASpeaker?): String {
        // A null speaker, or one that isn't English, gets the Chinese text.
        return if (speaker?.isEnglish() == true) WELCOME_TEXT_EN else WELCOME_TEXT_CN
    }

    /**
     * 判断是否为当前合成发音人
     */
    fun isCurrentSpeaker(speaker: RecordTTASpeaker?): Boolean {
        // Requires the player to still report playing, so a paused or finished current speaker
        // returns false.
        return speaker != null && curSpeaker == speaker && auditionPlayer.isPlaying()
    }

    /**
     * dataType is ignored. Each non-null chunk is written whole to the player, and null chunks are
     * dropped.
     */
    override fun onTtsDataCallback(taskId: String?, dataType: Int, data: ByteArray?) {
        data?.let {
            auditionPlayer.writeData(data, 0, data.size)
        }
    }

    override fun onTtsVolCallback(volume: Int) {
    }

    /**
     * 设置播放回调
     */
    fun setPlayerCallback(callback: PlayerCallback?) {
        auditionPlayer.setCallback(callback)
    }
}
