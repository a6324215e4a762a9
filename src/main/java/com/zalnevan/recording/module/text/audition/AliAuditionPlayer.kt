/*
 * Plays 16 kHz mono 16-bit PCM through a streaming AudioTrack, with a separate playback thread
 * that runs AuditionPlayRunnable and is handed this player. start2 marks the player active and
 * playing, starts the track, notifies the listener, replaces any old thread and then starts a new
 * one. stop clears the byte queue and halts the track, but it does not touch the thread or the
 * active flag. release also ends the thread and frees the track, and afterwards audioTrack is
 * null.
 */
package com.zalnevan.recording.module.text.audition

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.util.Log
import com.app.recording.module.text.audition.AuditionPlayListener
import com.app.recording.module.text.audition.AuditionPlayRunnable
import logging.Logger
import java.util.concurrent.LinkedBlockingQueue

class AliAuditionPlayer {
    var audioTrack: AudioTrack? = null
    var buffer: ByteArray? = null
    /**
     * Minimum buffer size for the same rate, channel and encoding as the track built in init; the
     * track's own buffer is eight times this.
     */
    val minBufferSize: Int = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
    val audioQueue: LinkedBlockingQueue<ByteArray> = LinkedBlockingQueue<ByteArray>()
    var callback: AuditionPlayListener? = null
    var playThread: Thread? = null
    var playState: PlayState? = null
    var active = false
    /**
     * start2 resets this to false; outside code changes it through setFinishSend, which also logs
     * the new value.
     */
    var finishSend = false
        private set
    enum class PlayState {
        idle, playing, pause
    }

    init {
        audioTrack = AudioTrack(AudioManager.STREAM_MUSIC,
            16000, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            minBufferSize * 8,
            AudioTrack.MODE_STREAM)
    }


    /// <summary>
    /// 停止播放线程
    /// </summary>
    fun stopPlayThread() {
        try {
            if (playThread != null) {
                // A running thread gets 500 ms to drain before it is interrupted; a thread in any
                // other state is interrupted at once.
                if (playThread?.state == Thread.State.RUNNABLE) {
                    try {
                        // This sleep blocks the calling thread, so start2 and release can take
                        // half a second when the old thread is running.
                        Thread.sleep(500)
                        playThread?.interrupt()
                    } catch (e: java.lang.Exception) {
                        playThread = null
                    }
                }
                playThread?.interrupt()
            }
            playThread = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // Every path leaves the field null, so start2 can assign a fresh thread.
            playThread = null
        }
    }

    fun setFinishSend(isFinishSend: Boolean) {
        finishSend = isFinishSend
        Log.i("AliAuditionPlayer", " isFinishSend:$isFinishSend")
    }

    fun start2() {
        active = true
        playState = PlayState.playing
        Log.d("AliAuditionPlayer", "playState:$playState")
        finishSend = false
        audioTrack?.play()
        callback?.onPlayStart()
        // The old thread is stopped after the track starts and before the new thread is created,
        // so playThread is cleared before it is reassigned.
        stopPlayThread()

        playThread = Thread(AuditionPlayRunnable(this))
        playThread?.start()
    }

    fun stop() {
        playState = PlayState.idle
        Log.e("AliAuditionPlayer", "stop-playState :$playState")
        // Queued chunks are dropped before the track is flushed, paused and stopped.
        audioQueue?.clear()
        audioTrack?.flush()
        audioTrack?.pause()
        audioTrack?.stop()
    }

    fun release() {
        try {
            active = false
            stopPlayThread()
            audioTrack?.stop()
            audioTrack?.release()
            audioTrack = null
        } catch (e: Throwable) {
            // Any Throwable from stopping or releasing is logged and not rethrown; if it is thrown
            // before audioTrack is nulled, the field keeps the old track.
            Logger.e("Utils.runSafety", e)
        }
    }
}
