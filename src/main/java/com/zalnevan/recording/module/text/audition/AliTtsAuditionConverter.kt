/*
 * Turns text into speech with the NativeNui TTS engine and holds an AliAuditionPlayer for output.
 * Construction starts a worker HandlerThread and posts message 1. That message copies asset data,
 * initializes the engine with a generated ticket and applies params, all off the caller's thread.
 * speak splits text into TextSegment items and either starts the first one or, if init has not
 * finished, sets pendingStart so that init starts it. playNextSegment walks the segment list by
 * index, and release tears down the player, the engine and the worker thread.
 */
package com.zalnevan.recording.module.text.audition

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants
import com.alibaba.idst.nui.NativeNui
import com.app.recording.module.aliyun.AliNuiHelper
import com.app.recording.module.text.audition.AliTtsNativeCallback
import com.app.recording.module.text.audition.AuditionPlayListener
import logging.Logger

class AliTtsAuditionConverter(val context: Context,
                              var params: Map<String, String>?) {

    val tag = "AliTtsAuditionConverter"
    /**
     * Engine initialization runs on this thread's looper, so the constructor returns before the
     * engine is ready.
     */
    val workerThread = HandlerThread("TtsConverter-thread")
    val nativeNui = NativeNui(Constants.ModeType.MODE_TTS)
    var initialized = false
    var released = false
    /**
     * speak sets this when it runs before init completes; it is read and cleared under the same
     * lock as initialized.
     */
    var pendingStart = false
    val segments = mutableListOf<TextSegment>()
    var speaking = false
    var segmentIndex = 0
    var currentSegment: TextSegment? = null
    var callback: AuditionPlayListener? = null
    val handler: Handler
    /**
     * Created on first access, and release touches it, so releasing builds a player if none
     * existed yet.
     */
    val mAliAuditionPlayer: AliAuditionPlayer by lazy {
        AliAuditionPlayer()
    }

    init {
        workerThread.start()
        handler = object : Handler(workerThread.looper) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 1) {
                    var devCalRet = false
                    try {
                        // Init goes on only when asset copying reports success; otherwise
                        // devCalRet stays false and the converter is released.
                        if (CommonUtils.copyAssetsData(this@AliTtsAuditionConverter.context)) {
                            Log.d(tag, "copy assets data done")
                            val token = AliNuiHelper.genTicket(this@AliTtsAuditionConverter.context)
                            val ret =
                                nativeNui.tts_initialize(AliTtsNativeCallback(this@AliTtsAuditionConverter),
                                    token, Constants.LogLevel.LOG_LEVEL_VERBOSE, true)
                            if (ret != 0) {
                                Log.e(tag, "create failed")
                            }
                            devCalRet = ret == 0
                            if (!devCalRet) {
                                Log.e(tag, "init failed")
                            } else {
                                Log.e(tag, "init success")
                            }
                            // Each entry of params goes to setparamTts once the tts_initialize
                            // call has returned, whatever its return code.
                            val par = params
                            if (par != null && par.isNotEmpty()) {
                                par.forEach { (k, v) ->
                                    nativeNui.setparamTts(k, v)
                                }
                            }
                        } else {
                            Log.d(tag, "copy assets failed")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        devCalRet = false
                    }
                    if (!devCalRet) {
                        Logger.d(tag, "---> init error")
                        this@AliTtsAuditionConverter.release()
                    } else {
                        // Pairs with the lock in speak: whichever side runs second sees the
                        // other's flag, so the first segment starts once, either here on the
                        // worker thread or in speak on the caller's thread.
                        val startNow = synchronized(this@AliTtsAuditionConverter) {
                            initialized = true
                            // Returns the old pendingStart and clears it in the same locked step.
                            pendingStart.also { pendingStart = false }
                        }
                        Logger.d(tag, "---> init success $startNow")
                        if (startNow) {
                            this@AliTtsAuditionConverter.playNextSegment()
                        }
                    }
                }
            }
        }
        handler.sendEmptyMessage(1)
    }

    fun playNextSegment() {
        // getOrNull turns an index past the end into null instead of an exception.
        val seg = segments.getOrNull(segmentIndex)
        // The index advances even when no segment is left, so later calls keep returning early
        // with speaking false.
        segmentIndex++
        if (seg == null) {
            speaking = false
            return
        }
        currentSegment = seg
        // Only the segment text changes between calls; the first two arguments stay fixed.
        nativeNui.startTts("1", "", seg.mFixedText)
    }

    fun release() {
        // runCatching swallows any exception; a failing step skips the steps after it, and
        // released stays false.
        runCatching {
            speaking = false
            mAliAuditionPlayer.stop()
            mAliAuditionPlayer.release()
            nativeNui.pauseTts()
            nativeNui.cancelTts("")
            nativeNui.tts_release()
            workerThread.quitSafely()
            released = true
        }
    }

    /**
     * 该接口支持对文本进行自动分段.
     */
    fun speak(text: String) {
        // A call made while segments are being spoken, after release, or with empty text is
        // ignored.
        if (speaking) {
            return
        }
        if (released) {
            return
        }
        if (text.isEmpty()) {
            return
        }
        // 超过 298 个字符时按标点拆分
        val contents = mutableListOf<String>()
        if (text.length <= 298) {
            contents.add(text)
        } else {
            // These are the split characters; inside the regex character class the backslash-n
            // pair matches a newline. split drops the separators themselves.
            val seps = ",!！；;，。？?\\n"
            val regex = "([${seps}])"
            text.split(Regex(regex)).forEach {
                // A fresh builder for each piece means every piece from split becomes its own
                // segment and pieces are not joined. A piece that is empty after trim leaves the
                // builder empty and adds nothing.
                val sb = StringBuilder()
                val ct = it.trim()
                if (sb.length + ct.length < 298) {
                    if (sb.isNotEmpty()) {
                        sb.append(" ")
                    }
                    sb.append(ct)
                } else {
                    sb.clear()
                    // Pieces shorter than 298 characters go in whole; a piece of exactly 298 falls
                    // to the chunking branch and yields a single chunk of 0–298.
                    if (ct.length < 298) {
                        sb.append(ct)
                    } else {
                        sb.clear()
                        // Chunk count, rounded up: a 700-character piece gives 700 / 298 = 2 with
                        // remainder 104, so 3 chunks covering 0–298, 298–596 and 596–700.
                        var total = ct.length / 298
                        if (ct.length % 298 != 0) {
                            total++
                        }
                        for (i in 0 until total) {
                            var cut = ""
                            val st = i * 298
                            val en = (i + 1) * 298
                            when {
                                st > ct.length -> {
                                    break
                                }
                                en > ct.length -> {
                                    cut = ""
                                    cut += ct.substring(st, ct.length)
                                }
                                else -> {
                                    cut += ct.substring(st, en)
                                }
                            }
                            if (cut.isNotEmpty()) {
                                contents.add(cut)
                            }
                        }
                    }
                }
                if (sb.isNotEmpty()) {
                    contents.add(sb.toString())
                }
            }
        }
        if (contents.isEmpty()) {
            return
        }
        // The old segment list is replaced only once the new one is known to be non-empty.
        segments.clear()
        val list = contents.map { s ->
            TextSegment(s)
        }
        segments.addAll(list)
        segmentIndex = 0
        currentSegment = null
        speaking = true
        // initialized is read and pendingStart is set under the init handler's lock, so the start
        // cannot be lost between the two threads.
        val startNow = synchronized(this) {
            if (!initialized) {
                pendingStart = true
            }
            initialized
        }
        if (startNow) {
            Logger.d(tag, "---> initialized--start")
            playNextSegment()
        } else {
            Logger.d(tag, "---> wait to --start")
        }
    }

    /**
     * Holds the text sent to the engine for one segment.
     */
    class TextSegment(val mFixedText: String)
}
