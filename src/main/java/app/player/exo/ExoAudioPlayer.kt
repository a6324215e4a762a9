/*
 * Plays audio from a path or URI through a single ExoPlayer instance and reports playback to the
 * Player base class as numeric commands through postCommand. A listener attached when the player
 * is built turns ExoPlayer state changes and errors into commands. The control methods post their
 * own commands after they act. playNormalFile has to run first to load a source, and play, pause,
 * seekTo and setSpeed then act on that source. Every control method except playNormalFile runs
 * inside runSafety.
 */
package app.player.exo

import app.AppConfig
import app.common.select.Player
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.dordenia.common.utils.runSafety
import logging.Logger
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.Player as ExoPlayerApi

/**
 * Player backed by ExoPlayer. Playback events are mapped to setState codes: ended → 4, ready → 1,
 * error → 7 (Player.dispatchCommand).
 */
class ExoAudioPlayer : Player() {
    private val player: ExoPlayer = ExoPlayer.Builder(AppConfig.getAppContext()).build().apply {
        addListener(object : ExoPlayerApi.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    ExoPlayerApi.STATE_ENDED -> {
                        Logger.log("RecordExoAdPlayer", "onCompletion")
                        postCommand(4)
                    }

                    // ExoPlayer reports READY again after each seek or rebuffer, so command 1 can
                    // be posted several times for one file.
                    ExoPlayerApi.STATE_READY -> {
                        Logger.log("RecordExoAdPlayer", "onPrepared")
                        postCommand(1)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                Logger.log("RecordExoAdPlayer", "player error: ${error.message}")
                postCommand(7)
            }
        })
    }
    private val dataSourceFactory = DefaultDataSource.Factory(AppConfig.getAppContext())
    /**
     * Constant-bitrate seeking lets seekTo work in streams such as MP3 that carry no seek table,
     * by estimating the byte position from the bitrate.
     */
    private val extractorsFactory = DefaultExtractorsFactory().apply {
        setConstantBitrateSeekingEnabled(true)
    }

    private val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)

    override fun isPlaying(): Boolean {
        // Falls back to false whenever runSafety yields null.
        return runSafety {
            player.isPlaying
        } ?: false
    }

    override fun pause() {
        runSafety {
            if (player.isPlaying) {
                player.pause()
                Logger.log("RecordExoAdPlayer", "pause")
                // Posted only when playback was actually running, so pausing an idle player posts
                // nothing.
                postCommand(5)
            }
        }
    }

    override fun play() {
        runSafety {
            player.play()
            Logger.log("RecordExoAdPlayer", "play")
            postCommand(3)
        }
    }

    override fun playNormalFile(filePath: String?, startPaused: Boolean): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }

        try {
            // Stopping first drops the previous item before the new source is set.
            player.stop()
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(filePath))
            player.setMediaSource(mediaSource)
            player.volume = 1f
            // Reads active from the base class. When it is true, the single item loops without
            // end, so STATE_ENDED and command 4 never arrive.
            player.repeatMode = if (active) ExoPlayerApi.REPEAT_MODE_ALL else ExoPlayerApi.REPEAT_MODE_OFF
            player.prepare()
            // play() is called right after prepare when startPaused is true. Otherwise the player
            // stays prepared but paused until play() is called.
            if (startPaused) {
                play()
            }
            return true
        } catch (ex: Throwable) {
            Logger.logError("RecordExoAudioPlayer", "playNormalFile error: ${ex.message}", ex)
        }
        return false
    }

    override fun stop() {
        runSafety {
            // Releasing frees the ExoPlayer for good, so this instance cannot play anything after
            // this call.
            player.stop()
            player.release()
            Logger.log("RecordExoAdPlayer", "release")
        }
    }

    override fun release() {
        runSafety {
            // Unlike stop(), this keeps the player alive, so playNormalFile can load a new source
            // afterwards.
            player.stop()
            Logger.log("RecordExoAdPlayer", "reset")
            postCommand(6)
        }
    }

    override fun seekTo(progress: Int) {
        runSafety {
            player.seekTo(progress.toLong())
            Logger.log("RecordExoAdPlayer", "seekTo $progress")
            postCommand(2)
        }
    }

    override fun setSpeed(speed: Float) {
        runSafety {
            Logger.log("RecordExoAdPlayer", "setSpeed $speed")
            player.playbackParameters = PlaybackParameters(speed)
        }
    }

    override fun reset() {
        runSafety {
            if (player.isPlaying) {
                player.stop()
                Logger.log("RecordExoAdPlayer", "stop")
                postCommand(5)
            }
        }
    }
}
