/*
 * Lets the user pick one cut point on a stored recording, split the recording there, and preview
 * playback from that point. The recording is looked up from the id in the launch extras, and
 * initViews closes the page if none is found. Pressing play builds a linear animator from the cut
 * percent to 1 and seeks the player; the player's onReady callback then starts playback and that
 * animator, which moves the cut marker and the time label. Confirm passes the split to
 * AudioSplitViewModel, whose splitDone result closes the loading dialog and then either opens the
 * file tab or reports failure.
 */
package com.zalnevan.recording.module.audiofuc.split

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.activity.viewModels

import app.account.AccountSession
import app.obnevel.AudioSplitViewModel
import app.common.select.Player
import app.common.select.PlayerControls
import app.common.select.PlayerFactory
import app.recording.binding.AudioSplitBinding
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper

import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.split.widget.AudioWaveSplitSelectView
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

import animation.ValueAnimatorUtils

import listener.DebouncedClickListener

class AudioDoSplitActivity : KiiBaseActivity<AudioSplitBinding>() {
    /**
     * The recording being split. It stays null until onParseExtras runs, and a null value makes
     * initViews close the page.
     */
    private var audioEntity: RecordAudioEntity? = null
    /**
     * Created lazily from the activity's default factory. Its splitDone and splitEnabled values
     * are observed in initViews.
     */
    val viewModel: AudioSplitViewModel by viewModels()
    private var loadingDialog: RecordLoadingDialog? = null
    private var player: Player? = null
    /**
     * Moves the cut marker during preview. startProgressAnimation creates it, the player's onReady
     * callback starts it, and stopPlayback cancels and clears it.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Holds the last animated cut percent; stopPlayback(true) resets it to 0.
     */
    private var progress:Float = 0F
    private var playCompleted:Boolean = false

    companion object Launcher {

        const val EXTRA_AUDIO_ID = "extra_audio_id"

        /**
         * Only a non-empty id is put into the extras, so a null or empty id leaves EXTRA_AUDIO_ID
         * absent and onParseExtras reads null.
         */
        fun launch(context: Context?, entityId: String?) {
            val extras = Bundle()
            if (!entityId.isNullOrEmpty()) {
                extras.putString(EXTRA_AUDIO_ID, entityId)
            }
            ActivityUtils.startActivity(context, AudioDoSplitActivity::class.java, extras)
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): AudioSplitBinding {
        return AudioSplitBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return viewBinding.audioSplitStatusBar
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Stops preview playback in the base activity's release hook.
     */
    override fun onRelease() {
        player?.stop()
    }

    override fun onParseExtras(extras: Bundle?) {
        val audioId = extras?.getString(EXTRA_AUDIO_ID);
        audioEntity = RecordAudioHelper.getById(audioId)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // Copied to a local so the null check smart-casts. Without a recording, no listener or
        // player is set up.
        val entity = audioEntity
        if (entity == null) {
            closePage()
            return
        }

        viewBinding.audioSplitTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                closePage()
            }
        })

        viewBinding.audioSplitNameView.text = entity.fileName

        viewBinding.audioSplitWaveView.setWaveCutListener(object :
            AudioWaveSplitSelectView.WaveCutListener {
            // Maps the final cut percent onto the duration; for example, 0.5 of 120000 ms gives a
            // left label of 60000 ms. If preview was playing, it is stopped and restarted through
            // postRunnable so that it resumes from the new cut point.
            override fun onCutFinished(percent: Float) {
                val percent1 = percent
                val time =
                    MediaHelper.formatDuration((percent1 * (audioEntity?.duration ?: 0)).toLong())
                viewBinding.audioSplitLeftTimeView.text = time
                viewBinding.audioSplitWaveView.setCutPercent(percent1)
                val player1 = player
                if (player1 != null && player1.isPlaying()) {
                    stopPlayback(true)
                    postRunnable({ startProgressAnimation() })
                }
            }

            override fun onCutPercentChanged(percent: Float) {
                val total = audioEntity?.duration ?: 0
                val leftTime = MediaHelper.formatDuration((total * percent).toLong())
                val rightTime = MediaHelper.formatDuration(total)
                viewBinding.audioSplitLeftTimeView.text = leftTime
                viewBinding.audioSplitRightTimeView.text = rightTime

                // Cancel and confirm work only strictly between the ends, so a marker at 0 or at 1
                // disables both.
                val enable = percent > 0.0F && percent < 1.0F
                viewBinding.audioSplitCancelView.isEnabled = enable
                viewBinding.audioSplitConfirmView.isEnabled = enable
            }
        })

        val totalTime = MediaHelper.formatDuration(entity.duration)
        // The page starts with zero on the left and the full duration on the right. Cancel and
        // confirm stay disabled until the marker moves inside the track.
        viewBinding.audioSplitLeftTimeView.text = "00:00:00"
        viewBinding.audioSplitRightTimeView.text = totalTime

        viewBinding.audioSplitCancelView.isEnabled = false
        viewBinding.audioSplitCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                viewBinding.audioSplitWaveView.resetCut()
            }
        })

        viewBinding.audioSplitConfirmView.isEnabled = false
        viewBinding.audioSplitConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Splits when isVipExpired() returns true or the view model reports splitting
                // enabled; otherwise it opens the charge page with the "audio_split" source.
                // updateVipTipVisibility shows the VIP tag in exactly that second case.
                if (AccountSession.isVipExpired() || viewModel.isSplitEnabled()) {
                    splitAudio(audioEntity)
                } else {
                    RecordVipChargeActivity.launch(
                        this@AudioDoSplitActivity,
                        "audio_split"
                    )
                }
            }
        })
        // splitDone delivers the outcome of a split started through splitAudio. onSplitResult
        // closes the loading dialog before acting on it.
        viewModel.splitDone.observe(this) {
            onSplitResult(it)
        }

        // Toggles preview: a playing player is paused with its progress kept, otherwise playback
        // restarts from the current marker position.
        viewBinding.audioSplitPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val player1 = player
                if (player1 != null && player1.isPlaying()) {
                    stopPlayback(false)
                } else {
                    startProgressAnimation()
                }
            }
        })

        viewModel.splitEnabled.observe(this) { enable ->
            updateVipTipVisibility()
        }
        // Called once directly so the tag is correct before splitEnabled emits anything.
        updateVipTipVisibility()

        initPlayer(audioEntity)
    }

    private fun onSplitResult(success: Boolean) {
        dismissLoadingDialog()
        // On success, the home page opens on the file tab and this page closes. On failure, the
        // page stays open so the split can be tried again.
        if (success) {
            ToastUtils.showToast("音频分割成功~")
            RecordTabPageActivity.start(this, HomeTabTypes.TAB_TYPE_FILE)
            closePage()
        } else {
            ToastUtils.showToast("音频分割失败~")
        }
    }

    private fun initPlayer(entity: RecordAudioEntity?) {
        val audioFilePath = entity?.filePath
        // Without a file path no player is created, so player stays null and every safe call on it
        // in this class is skipped.
        if (audioFilePath.isNullOrEmpty()) {
            return
        }
        val player1 = PlayerFactory.createPlayer()
        player1.playNormalFile(entity?.filePath, false)
        this.player = player1

        player1.setListener(object : PlayerControls {
            override fun onPause() {
                viewBinding.audioSplitPlayView.setImageResource(R.mipmap.audio_common_play_image)
            }

            override fun onEnd() {
                playCompleted = true
            }

            override fun onRelease() {
                super.onRelease()
            }

            // Playback and the progress animator start together here, after startProgressAnimation
            // has stored the animator and requested the seek.
            override fun onReady() {
                player?.play()
                progressAnimator?.start()
            }

            override fun onPrepare() {
                viewBinding.audioSplitPlayView.setImageResource(R.mipmap.audio_common_play_image)
            }

            override fun onStop() {
                super.onStop()
            }

            // The button shows the pause icon only after start; the prepare, pause and error
            // callbacks restore the play icon.
            override fun onStart() {
                viewBinding.audioSplitPlayView.setImageResource(R.mipmap.audio_common_pause_image)
            }

            override fun onError() {
                viewBinding.audioSplitPlayView.setImageResource(R.mipmap.audio_common_play_image)
            }
        })
    }

    private fun startProgressAnimation() {
        val audioEntity = this.audioEntity
        if (audioEntity == null) {
            return
        }
        // Any running animator is dropped first so that two animators never move the marker at the
        // same time.
        progressAnimator?.cancel()
        progressAnimator = null
        val percent: Float = viewBinding.audioSplitWaveView.getCurrentPercent()
        // Example: for 60000 ms with the marker at 0.25, seekTime is 15000 and the animation runs
        // from 0.25 to 1 over 45000 ms, so the marker keeps pace with playback.
        val seekTime = (percent * audioEntity.duration).toLong()
        var duration = audioEntity.duration - seekTime
        // A percent above 1 would make the remaining time negative, so a 10 ms run is used
        // instead.
        if (duration < 0) {
            duration = 10
        }
        val animator = ValueAnimatorUtils.ofFloat(percent, 1F).setDuration(duration)
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value: Any? = animation.animatedValue
                if (value != null && value is Float) {
                    progress = value
                    val curTimeText = MediaHelper.formatDuration((value * (this@AudioDoSplitActivity.audioEntity?.duration ?: 0L)).toLong())
                    viewBinding.audioSplitLeftTimeView.text = curTimeText
                    viewBinding.audioSplitWaveView.setCutPercent(value)
                    val enable = value > 0.0F && value < 1.0F
                    viewBinding.audioSplitCancelView.isEnabled = enable
                    viewBinding.audioSplitConfirmView.isEnabled = enable
                }
            }
        })
        // The animator must be stored before seeking, because onReady starts whatever
        // progressAnimator holds at that moment.
        progressAnimator = animator
        player?.seekTo(seekTime.toInt())
    }

    private fun stopPlayback(resetProgress:Boolean) {
        // Pausing the player alone would leave the animator moving the marker, so both are stopped
        // together.
        player?.pause()
        progressAnimator?.cancel()
        progressAnimator = null
        if (resetProgress) {
            progress = 0F
        }
    }

    /**
     * Called by the confirm button. It checks the cut before handing it to the view model.
     */
    fun splitAudio(audioEntity: RecordAudioEntity?) {
        if (audioEntity == null) {
            return
        }
        val filePath = audioEntity.filePath
        if (filePath.isNullOrEmpty()) {
            return
        }

        val percent: Float = viewBinding.audioSplitWaveView.getCurrentPercent()
        val leftTime = (percent * audioEntity.duration).toLong()
        val totalTime = audioEntity.duration
        // Each piece must be at least 1000 ms long. For example, for 60000 ms at 0.01 the left
        // part is 600 ms, so the split is refused with a toast.
        if (leftTime < 1000 || (totalTime - leftTime) < 1000) {
            ToastUtils.showToast("分割时长太短~")
            return
        }

        // Preview is stopped so the animator no longer moves the marker while the split runs.
        stopPlayback(true)
        val split = viewModel.splitAudio(audioEntity.filePath, leftTime, totalTime)
        // A true return shows the loading dialog that onSplitResult later dismisses; false reports
        // failure at once.
        if (split) {
            showLoadingDialog()
        } else {
            ToastUtils.showToast("音频分割失败~")
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first so only one is held, and outside taps cannot close
        // the new one.
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("正在分割...")
        loadingDialog?.show(supportFragmentManager, "split_dialog")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun updateVipTipVisibility() {
        // The tag is visible exactly when a confirm click would open the charge page instead of
        // splitting.
        val shouldVisible =
            !AccountSession.isVipExpired() && !viewModel.isSplitEnabled()
        viewBinding.audioSplitConfirmViptag.visibility =
            if (shouldVisible) View.VISIBLE else View.GONE
    }

    fun closePage() {
        finish()
    }

}
