/*
 * Plays a file path through Android's MediaPlayer and reports progress to the Player base class as
 * numeric commands through postCommand. playNormalFile prepares the source asynchronously.
 * onPrepared then sets the prepared flag, posts command 1 and, if autoPlay is set, starts
 * playback. play, pause, seekTo and reset do nothing until prepared is true. stop releases the
 * MediaPlayer and sets it to null, after which the null-safe calls do nothing.
 */
package app.player.exo

import android.media.MediaPlayer
import android.media.PlaybackParams
import app.common.select.Player
import com.dordenia.common.utils.runSafety
import logging.Logger

class SysAudioPlayer : Player(),
    MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

    /**
     * Stored by setSpeed and applied only on the next play().
     */
    private var speed = 1.0f
    private var prepared = false
    private var autoPlay = true

    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    init {
        mediaPlayer?.apply {
            setOnCompletionListener(this@SysAudioPlayer)
            setOnPreparedListener(this@SysAudioPlayer)
            setOnSeekCompleteListener(this@SysAudioPlayer)
        }
    }

    override fun isPlaying(): Boolean {
        return runSafety {
            mediaPlayer?.isPlaying
        } ?: false
    }

    override fun pause() {
        runSafety {
            if (prepared && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                postCommand(5)
            }
        }
    }

    override fun play() {
        runSafety {
            if (!prepared) {
                return@runSafety
            }

            // let returns Unit, so the start() branch runs only when mediaPlayer or its
            // playbackParams is null. Otherwise, assigning params with a non-zero speed starts
            // playback by itself.
            mediaPlayer?.playbackParams?.apply {
                setSpeed(this@SysAudioPlayer.speed)
            }?.let {
                mediaPlayer?.playbackParams = it
            } ?: kotlin.run {
                mediaPlayer?.start()
            }

            postCommand(3)
        }
    }

    override fun playNormalFile(filePath: String?, startPaused: Boolean): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }

        try {
            mediaPlayer?.reset()
            // Cleared so that play, pause, seekTo and reset are ignored until onPrepared fires for
            // the new source.
            prepared = false
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setVolume(1f, 1f)
            mediaPlayer?.isLooping = active
            // Remembered for onPrepared, which calls play() when this is true.
            autoPlay = startPaused
            mediaPlayer?.prepareAsync()
            return true
        } catch (ex: Throwable) {
            Logger.logError("RecordSysAudioPlayer", "playNormalFile error: ${ex.message}", ex)
            return false
        }

    }

    override fun stop() {
        runSafety {
            prepared = false
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun release() {
        runSafety {
            mediaPlayer?.reset()
            prepared = false
            postCommand(6)
        }
    }

    override fun seekTo(progress: Int) {
        runSafety {
            if (prepared) {
                // Command 2 is posted later from onSeekComplete, not here.
                mediaPlayer?.seekTo(progress)
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        Logger.log("RecordSysAudioPlayer", "onCompletion ${mp?.audioSessionId}")
        postCommand(4)
    }

    override fun onPrepared(mp: MediaPlayer?) {
        Logger.log("RecordSysAudioPlayer", "onPrepared ${mp?.audioSessionId}")
        // prepared must be set before calling play(), otherwise play() returns early without
        // starting playback.
        prepared = true
        postCommand(1)

        if (autoPlay) {
            play()
        }
    }

    override fun onSeekComplete(mp: MediaPlayer?) {
        Logger.log("RecordSysAudioPlayer", "onSeekComplete ${mp?.audioSessionId}")
        postCommand(2)
    }

    override fun setSpeed(speed: Float) {
        // Only stores the value; MediaPlayer sees it the next time play() runs.
        this.speed = speed
    }

    override fun reset() {
        runSafety {
            if (prepared && mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
                // Posts the same command 5 as pause.
                postCommand(5)
            }
        }
    }


}
