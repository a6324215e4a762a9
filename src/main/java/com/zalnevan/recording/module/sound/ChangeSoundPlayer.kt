/*
 * Bridges FmodSound playback callbacks to an optional PlayListener. When it is constructed it
 * registers itself as FmodSound.soundCallback. It reports a start on prepare, and routes errors
 * and completion through stopPlayback, which reports the stop with the current soundOption and
 * playIndex.
 */
package com.zalnevan.recording.module.sound

import logging.Logger

class ChangeSoundPlayer(val listener: PlayListener?) : FmodSound.Listener {

    var soundOption: SoundOption? = null
    var playIndex: Int = 0
    var stopPending: Boolean = false

    var filePath: String = ""

    init {
        // soundCallback is a single slot, so each new instance replaces the previous one as the
        // receiver.
        FmodSound.soundCallback = this
    }

    override fun onError(error: String) {
        stopPlayback()
    }

    override fun onPrepared() {
        listener?.onPlayStarted(soundOption, playIndex)
    }

    override fun onPlayComplete() {
        Logger.d("ChangeSound", "onPlayComplete:${FmodSound.isPlaying()}")
        stopPlayback()
    }

    fun stopPlayback() {
        try {
            val player = FmodSound
            // stopPending forces a stop and a stop report even when the engine says it is no
            // longer playing. It is cleared here, so the next forced stop needs a fresh request.
            if (player.isPlaying() || stopPending) {
                stopPending = false
                player.stopPlay()
                listener?.onPlayStopped(soundOption, playIndex)
            }
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    interface PlayListener {
        fun onPlayStarted(option: SoundOption?, index: Int)
        fun onPlayStopped(option: SoundOption?, index: Int)
    }
}
