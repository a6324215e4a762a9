/*
 * Lets the user pick a range of an audio file on a split view, play it back inside that range, and
 * keep the save and cancel buttons in step with the selection. Launch arguments arrive through the
 * intent and are read in handleIntentArgs before initViews uses them. Drag callbacks from the
 * split layout write selectionStartMs, selectionEndMs and selectionRatio. ProgressRunnable and the
 * playback callbacks read the same fields. AudioPlayerManager is created lazily, prepared on the
 * first drag, and released on error or in releaseResources.
 */
package com.zalnevan.recording.module.split

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.split.widget.AudioSplitFrameLayout
import com.dordenia.common.app.KiiBaseActivity
import shared.app.recorder.audio.format.TimeFormatter
import shared.app.recorder.audio.player.AudioPlayerManager
import shared.app.recorder.audio.player.PlaybackEventHost
import shared.app.recorder.databinding.ActivityAudioSplitDetailBinding
import permissions.PermissionHelper
import shared.app.recorder.module.split.CancelClickListener
import shared.app.recorder.module.split.PlayPauseClickListener
import shared.app.recorder.module.split.PlaybackStateObserver
import shared.app.recorder.module.split.ProgressObserver
import shared.app.recorder.module.split.SaveClickListener
import shared.app.recorder.module.split.viewmodel.AudioSplitViewModel
import listener.DebouncedClickListener
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

class AudioSplitDetailActivity : KiiBaseActivity<ActivityAudioSplitDetailBinding>(), PlaybackEventHost.PlaybackCallback {

    companion object {
        private const val EXTRA_KEY_AUDIO_PATH = "audio_path"
        private const val EXTRA_KEY_AUDIO_NAME = "audio_name"
        private const val EXTRA_KEY_DURATION_MS = "duration"

        private const val DEFAULT_START = 0f

        /**
         * A null context returns without starting anything; the duration should be in milliseconds
         * because every position calculation multiplies ratios by it.
         */
        fun start(context: Context?, duration: Long, path: String?, name: String?) {
            context ?: return
            val intent = Intent(context, AudioSplitDetailActivity::class.java)
            intent.putExtra(EXTRA_KEY_DURATION_MS, duration)
            intent.putExtra(EXTRA_KEY_AUDIO_PATH, path)
            intent.putExtra(EXTRA_KEY_AUDIO_NAME, name)
            ActivityUtils.startActivity(context, intent)
        }
    }

    var durationMs: Long = 0

    var audioPath: String? = null
    var audioName: String? = null

    /**
     * Start and end are positions in milliseconds, held as floats, and selectionRatio is start
     * divided by durationMs; all three begin at 0.
     */
    var selectionStartMs = DEFAULT_START
    var selectionEndMs = DEFAULT_START
    var selectionRatio = DEFAULT_START

    var loadingDialog: CommonLoadingDialog? = null

    val permissionHelper by lazy { PermissionHelper(this@AudioSplitDetailActivity) }
    val audioPlayerManager by lazy { AudioPlayerManager() }

    val viewModel by viewModels<AudioSplitViewModel>()

    override fun isImmersive(): Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityAudioSplitDetailBinding {
        return ActivityAudioSplitDetailBinding.inflate(inflater)
    }

    override fun anchorView(): View? = requireBinding().loadingTarget

    override fun handleIntentArgs(bundle: Bundle?) {
        // A missing duration extra falls back to 0.
        durationMs = intent?.getLongExtra(EXTRA_KEY_DURATION_MS, 0) ?: 0L
        audioPath = intent?.getStringExtra(EXTRA_KEY_AUDIO_PATH)
        audioName = intent?.getStringExtra(EXTRA_KEY_AUDIO_NAME)
    }

    override fun initViews() {
        viewModel.playbackState.observe(this, PlaybackStateObserver(this))
        viewModel.progress.observe(this, ProgressObserver(this))

        requireBinding().backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                ActivityUtils.finishActivity(this@AudioSplitDetailActivity)
            }
        })

        // Until a commit callback arrives, the selection ends at the full duration, so the whole
        // file counts as selected.
        selectionEndMs = durationMs.toFloat()
        requireBinding().titleText.setText(audioName ?: "")
        requireBinding().durationText.setText(TimeFormatter.format(durationMs))

        requireBinding().splitLayout.setAudioSelectListener(object : AudioSplitFrameLayout.AudioSelectListener {
            override fun onSplitPositionChanged(newProgress: Float) {
                selectionRatio = newProgress
                // For example, a ratio of 0.25 on a 60000 ms file gives a start of 15000 ms, which
                // is also where the player seeks.
                selectionStartMs = durationMs * newProgress

                val currentTimeFormat = TimeFormatter.format(selectionStartMs.toLong())
                requireBinding().currentTimeText.text = currentTimeFormat

                requireBinding().splitLayout.playingProgress = newProgress
                // The player is prepared only on the first drag; later drags reuse it and just
                // seek.
                if (audioPlayerManager.mediaPlayer == null) {
                    audioPlayerManager.prepare(audioPath, false)
                }
                audioPlayerManager.seekTo(selectionStartMs.toInt())

                updateSelectionButtons()
            }

            override fun onSplitPositionCommitted(newProgress: Float) {
                // The committed ratio sets the end of the selection; its time is written into
                // durationText, replacing the full length shown at startup.
                selectionEndMs = newProgress * durationMs

                val durationTimeFormat = TimeFormatter.format(selectionEndMs.toLong())
                requireBinding().durationText.text = durationTimeFormat

                updateSelectionButtons()
            }
        })

        // Runs once here so the buttons start in the state that matches the initial ratio of 0.
        updateSelectionButtons()

        audioPlayerManager.callback = this
        requireBinding().playPauseButton.setOnClickListener(PlayPauseClickListener(this))
        requireBinding().cancelButton.setOnClickListener(CancelClickListener(this))
        requireBinding().saveButton.setOnClickListener(SaveClickListener(this))
    }

    override fun onPlaybackToggle() {
        togglePlayback()
    }

    override fun onPlaybackReset() {
        // The start and ratio are cleared before updateSelectionButtons runs, so both buttons
        // become disabled.
        selectionStartMs = DEFAULT_START
        selectionRatio = DEFAULT_START

        updateSelectionButtons()
        audioPlayerManager.stop()
        refreshPlaybackProgress()

        // This runs after stop(), so the icon follows whatever isPlaying reports once the player
        // has stopped.
        togglePlayback()

        removeRunnable(progressUpdater)
    }

    override fun onPlaybackStopped() {
        togglePlayback()
        refreshPlaybackProgress()
    }

    override fun onPlaybackError() {
        refreshPlaybackProgress()
        requireBinding().playPauseButton.setImageResource(R.drawable.module_split_pause)
        removeRunnable(progressUpdater)
        audioPlayerManager.release()
        ToastUtils.show("音频播放失败!")
    }

    val progressUpdater = ProgressRunnable()

    // Keeps the playhead inside the selected range and reschedules itself while playing.
    inner class ProgressRunnable : Runnable {
        override fun run() {
            refreshPlaybackProgress()
            // The position is read once, so every check below compares against the same value even
            // after a seek.
            val currentPosition = audioPlayerManager.currentPosition().toFloat()
            if (currentPosition < selectionStartMs) {
                audioPlayerManager.seekTo(selectionStartMs.toInt())
            }
            // The start follows the playhead, so the saved selection begins where playback has
            // reached.
            if (currentPosition >= selectionStartMs && currentPosition < selectionEndMs) {
                selectionStartMs = currentPosition
                selectionRatio = selectionStartMs / durationMs
            }
            updateSelectionButtons()
            val reachSelectionEnd: Boolean = currentPosition > selectionEndMs
            // playing is read before any reset below, so the decision whether to post again uses
            // this earlier value.
            val playing = audioPlayerManager.isPlaying
            if (reachSelectionEnd && playing) {
                togglePlayback()
                audioPlayerManager.stop()
                onPlaybackReset()
            }
            if (playing) {
                // Reschedules itself every 200 ms while playing; otherwise the player is stopped
                // and the loop ends.
                postRunnable(progressUpdater, 200L)
            } else {
                audioPlayerManager.stop()
            }
        }
    }

    /**
     * Locks on the activity instance. With a durationMs of 0, the float division yields NaN or
     * Infinity rather than throwing.
     */
    @Synchronized
    fun refreshPlaybackProgress() {
        requireBinding().splitLayout.playingProgress = audioPlayerManager.currentPosition().toFloat() / durationMs

        val time = TimeFormatter.format(audioPlayerManager.currentPosition())
        requireBinding().currentTimeText.text = time
    }

    fun updateSelectionButtons() {
        // Both buttons are enabled only when the ratio is strictly between 0 and 1. For example,
        // 0.4 enables them, while 0 or 1 disables both.
        if (selectionRatio != 0f && selectionRatio != 1f) {
            requireBinding().cancelButton.isEnabled = true
            requireBinding().saveButton.isEnabled = true
            requireBinding().cancelButton.setBackgroundResource(R.drawable.module_split_button_enable)
            requireBinding().saveButton.setBackgroundResource(R.drawable.module_split_button_selected)
            requireBinding().cancelButton.setTextColor(Color.parseColor("#4FA2FF"))
            requireBinding().saveButton.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            requireBinding().cancelButton.isEnabled = false
            requireBinding().saveButton.isEnabled = false
            requireBinding().cancelButton.setBackgroundResource(R.drawable.module_split_button_disable)
            requireBinding().saveButton.setBackgroundResource(R.drawable.module_split_button_disable)
            requireBinding().cancelButton.setTextColor(Color.parseColor("#757575"))
            requireBinding().saveButton.setTextColor(Color.parseColor("#757575"))
        }
    }

    fun togglePlayback() {
        // The branch is chosen from the player's own isPlaying flag, so the icon always shows the
        // action that the next tap will perform.
        if (audioPlayerManager.isPlaying) {
            audioPlayerManager.pause()
            requireBinding().playPauseButton.setImageResource(R.drawable.module_split_play)
        } else {
            audioPlayerManager.play()
            requireBinding().playPauseButton.setImageResource(R.drawable.module_split_pause)
        }
    }

    /**
     * Closes any loading dialog first, then frees the player's resources.
     */
    override fun releaseResources() {
        dismissLoading()
        audioPlayerManager.release()
    }

    fun dismissLoading() {
        // The second also runs even when no dialog exists, so loadingDialog always ends up null.
        loadingDialog?.also { it.dismissAllowingStateLoss() }.also { loadingDialog = null }
    }

}
