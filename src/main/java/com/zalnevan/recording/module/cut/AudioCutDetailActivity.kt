/*
 * Screen for trimming one audio file. It takes the duration, path and name from intent extras and
 * turns the 0–1 fractions reported by the cut layout's start and end handles into positions in the
 * player's units. It plays audio from those positions through an AudioPlayerManager whose events
 * arrive through the PlaybackCallback overrides. While playing, a runnable reposted every 500 ms
 * refreshes the progress and keeps playback inside the range. cutStart and cutEnd are shared by
 * the handle listener, that runnable and the completion handler; button listeners and observers
 * receive the activity and reach its state through the public getters.
 */
package com.zalnevan.recording.module.cut

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.cut.widget.AudioCutFrameLayout
import com.dordenia.common.app.KiiBaseActivity
import core.kii.base.activity.stack.ActivityStack
import listener.DebouncedClickListener
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import core.recorder.app.business.trial.VipTrialManager
import core.recorder.app.common.player.AudioPlayerManager
import core.recorder.app.common.player.PlaybackEventHost
import core.recorder.app.common.time.TimeFormatter
import core.recorder.app.databinding.ActivityAudioCutDetailBinding
import core.recorder.app.module.cut.CutEndClickListener
import core.recorder.app.module.cut.CutStartClickListener
import core.recorder.app.module.cut.PlayToggleClickListener
import core.recorder.app.module.cut.ProgressObserver
import core.recorder.app.module.cut.TrialStateObserver
import core.recorder.app.module.cut.viewmodel.AudioCutViewModel
import permissions.PermissionHelper
import core.recorder.app.module.vipdialog.VipDialogManager

class AudioCutDetailActivity : KiiBaseActivity<ActivityAudioCutDetailBinding>(), PlaybackEventHost.PlaybackCallback {

    /**
     * Range bounds in the same units as audioDuration; cutEnd is reset to the full duration in
     * initViews.
     */
    private var cutStart = 0f
    private var cutEnd = 0f
    /**
     * Handle positions as fractions of the track; 0 and 1 mean nothing is trimmed, which
     * updateCutButtons checks for.
     */
    private var startProgress = 0f
    private var endProgress = 1f
    private var audioDuration = 0L
    private var audioPath: String? = null
    private var audioName: String? = null
    private var loadingDialog: CommonLoadingDialog? = null

    private val viewModel by viewModels<AudioCutViewModel>()
    private val permissionHelper by lazy { PermissionHelper(this) }
    private val audioPlayerManager by lazy { AudioPlayerManager() }
    private val progressRunnable = ProgressRunnable()

    private val vipTrialManager by lazy { VipTrialManager() }
    private val vipDialogManager by lazy { VipDialogManager() }

    override fun handleIntent(intent: Bundle?) {
        // Missing extras leave a duration of 0 and null path and name.
        audioDuration = getIntent()?.getLongExtra(BUNDLE_DURATION, 0L) ?: 0L
        audioPath = getIntent()?.getStringExtra(BUNDLE_AUDIO_PATH)
        audioName = getIntent()?.getStringExtra(BUNDLE_AUDIO_NAME)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAudioCutDetailBinding {
        return ActivityAudioCutDetailBinding.inflate(inflater)
    }

    override fun getStatusBarView(): View? {
        return getBinding().statusBarView
    }

    override fun initViews() {
        // Both observers get the activity so they can call back into its public methods.
        viewModel.progress.observe(this, ProgressObserver(this))
        viewModel.trialState.observe(this, TrialStateObserver(this))

        getBinding().backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityStack.finishActivity(this@AudioCutDetailActivity)
            }
        })

        // initViews runs after handleIntent, so audioDuration is already set here and the end
        // bound starts at the full track.
        cutEnd = audioDuration.toFloat()
        getBinding().audioNameText.text = audioName ?: ""
        getBinding().endTimeText.text = TimeFormatter.format(audioDuration)
        getBinding().audioCutLayout.setAudioSelectListener(object : AudioCutFrameLayout.AudioSelectListener {
            override fun onStartProgressChanged(progress: Float) {
                startProgress = progress
                // Example: a duration of 60000 and a progress of 0.25 give cutStart 15000, which
                // is shown in both time labels and used for the seek.
                cutStart = audioDuration * progress
                val cutStartString = TimeFormatter.format(cutStart.toLong())
                getBinding().currentTimeText.text = cutStartString
                getBinding().startTimeText.text = cutStartString
                getBinding().audioCutLayout.playingProgress = progress
                // Moving the start handle also moves the playhead, so playback resumes at the new
                // start.
                audioPlayerManager.seekTo(cutStart.toInt())
                updateCutButtons()
            }

            override fun onEndProgressChanged(progress: Float) {
                endProgress = progress
                cutEnd = audioDuration * progress
                getBinding().endTimeText.text = TimeFormatter.format(cutEnd.toLong())
                updateCutButtons()
            }
        })
        // Sets the initial disabled look, since both fractions still hold their untrimmed
        // defaults.
        updateCutButtons()

        // Must be set before any playback so prepare, error and completion events reach this
        // activity.
        audioPlayerManager.callback = this
        getBinding().playButton.setOnClickListener(PlayToggleClickListener(this))
        getBinding().cutStartButton.setOnClickListener(CutStartClickListener(this))
        getBinding().cutEndButton.setOnClickListener(CutEndClickListener(this))
    }

    /**
     * Playback starts only once the player reports it is prepared.
     */
    override fun onPlayPrepared() {
        togglePlayback()
    }

    /**
     * Stops the polling and releases the player, so it has to be set up again before it can play.
     */
    override fun onPlayError() {
        updateProgress()
        getBinding().playButton.setImageResource(2131558496)
        removeTask(progressRunnable)
        audioPlayerManager.release()
        ToastUtils.show("音频播放失败!")
    }

    /**
     * Flips the play state and button icon, then syncs the progress display with the stopped
     * position.
     */
    override fun onPlayInterrupted() {
        togglePlayback()
        updateProgress()
    }

    override fun onPlayComplete() {
        // Rewinds to the range start before stopping so the next play begins inside the selection.
        audioPlayerManager.seekTo(cutStart.toInt())
        audioPlayerManager.stop()
        updateProgress()
        getBinding().playButton.setImageResource(2131558495)
        removeTask(progressRunnable)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * The dialog is dismissed before the player is released.
     */
    override fun releaseResources() {
        dismissLoadingDialog()
        audioPlayerManager.release()
    }

    fun dismissLoadingDialog() {
        // Skips the dismissal when the activity is no longer alive and keeps the reference.
        if (!isActivityAlive()) {
            return
        }
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }
    fun getViewModel(): AudioCutViewModel {
        return viewModel
    }

    fun getAudioPlayerManager(): AudioPlayerManager {
        return audioPlayerManager
    }

    /**
     * Synchronized because it is called from player callbacks as well as from the posted runnable.
     */
    @Synchronized
    fun updateProgress() {
        // Float division, so a zero duration yields a non-finite value instead of throwing.
        getBinding().audioCutLayout.playingProgress = audioPlayerManager.getCurrentPosition().toFloat() / audioDuration
        getBinding().currentTimeText.text = TimeFormatter.format(audioPlayerManager.getCurrentPosition().toLong())
    }

    fun updateCutButtons() {
        // Exact float comparison: the buttons are enabled only after a handle has moved off the
        // end of the track.
        if (startProgress == 0f && endProgress == 1f) {
            getBinding().cutStartButton.isEnabled = false
            getBinding().cutEndButton.isEnabled = false
            getBinding().cutStartButton.setBackgroundResource(2131230927)
            getBinding().cutEndButton.setBackgroundResource(2131230927)
            getBinding().cutStartButton.setTextColor(Color.parseColor("#757575"))
            getBinding().cutEndButton.setTextColor(Color.parseColor("#757575"))
        } else {
            getBinding().cutStartButton.isEnabled = true
            getBinding().cutEndButton.isEnabled = true
            getBinding().cutStartButton.setBackgroundResource(2131230926)
            getBinding().cutEndButton.setBackgroundResource(2131230928)
            getBinding().cutStartButton.setTextColor(Color.parseColor("#4FA2FF"))
            getBinding().cutEndButton.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    /**
     * Reads the player's state rather than a flag, so the icon follows whatever state the player
     * is really in.
     */
    fun togglePlayback() {
        if (audioPlayerManager.isPlaying()) {
            audioPlayerManager.pause()
            getBinding().playButton.setImageResource(2131558495)
        } else {
            audioPlayerManager.play()
            getBinding().playButton.setImageResource(2131558496)
            // Removing first keeps only one pending runnable even if playback is toggled several
            // times.
            removeTask(progressRunnable)
            postTaskDelayed(progressRunnable, 500)
        }
    }


    /** Keeps playback inside the selected range and refreshes the progress every 500 ms. */
    private inner class ProgressRunnable : Runnable {
        override fun run() {
            updateProgress()
            // The position is read once, so both range checks below use the same sample.
            val curPos = audioPlayerManager.getCurrentPosition().toFloat()
            if (curPos < cutStart) {
                audioPlayerManager.seekTo(cutStart.toInt())
            }

            // Example: with cutEnd 45000, a sampled position of 45200 while playing pauses, stops
            // and rewinds to cutStart through onPlayComplete.
            val exceedEndCut = curPos > cutEnd
            val isPlaying = audioPlayerManager.isPlaying()
            if (exceedEndCut && isPlaying) {
                togglePlayback()
                audioPlayerManager.stop()
                onPlayComplete()
            }

            // isPlaying was sampled before any stop above, so the runnable still reposts once
            // after an end-of-range stop; on that next run the player is no longer playing, so it
            // stops and is not posted again.
            if (isPlaying) {
                removeTask(this)
                postTaskDelayed(this, 500)
            } else {
                audioPlayerManager.stop()
            }
        }
    }

    companion object {
        private const val BUNDLE_DURATION = "duration"
        private const val BUNDLE_AUDIO_PATH = "audio_path"
        private const val BUNDLE_AUDIO_NAME = "audio_name"

        /**
         * A null context is ignored; null path or name are still put as extras and read back as
         * null.
         */
        fun start(context: Context?, totalDuration: Long, audioPath: String?, audioName: String?) {
            if (context == null) return
            val intent = Intent(context, AudioCutDetailActivity::class.java).apply {
                putExtra(BUNDLE_DURATION, totalDuration)
                putExtra(BUNDLE_AUDIO_PATH, audioPath)
                putExtra(BUNDLE_AUDIO_NAME, audioName)
            }
            ActivityUtils.startActivity(context, intent)
        }
    }
}
