/*
 * Lets the user pick a segment of a stored recording on a waveform, preview that segment, and pass
 * the chosen range to a view model for cutting. onParseExtras looks up the entity before initViews
 * runs, and initViews closes the page if nothing was found. Every selection percentage from the
 * wave view becomes milliseconds by multiplying it by the entity duration. That one conversion
 * drives the time labels, the cut request and the preview. Preview is a two-step handshake:
 * startSegmentPlayback builds the progress animator and seeks, then the player's onReady callback
 * starts playback and the animator. The view model's saveResult and cutFinished LiveData drive the
 * loading dialog, navigation and the VIP tag.
 */
package com.zalnevan.recording.module.audiofuc.audcut

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import app.account.AccountSession
import app.albetia.AudioCutViewModel
import listener.DebouncedClickListener
import animation.ValueAnimatorUtils
import app.common.select.Player
import app.common.select.PlayerControls
import app.common.select.PlayerFactory
import app.recording.binding.RecordActivityAudioDoCutBinding
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.audcut.widget.AudioWaveCutSelectView
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ActivityUtils

class AudioDoCutActivity : KiiBaseActivity<RecordActivityAudioDoCutBinding>() {

    companion object Starter {
        const val EXTRA_AUDIO_ID = "extra_audio_id"

        /**
         * The id goes into the extras only when it is non-empty, so a missing id reaches
         * onParseExtras as null and is passed on to the lookup.
         */
        fun start(context: Context?, audioId: String?) {
            val data = Bundle()
            if(!TextUtils.isEmpty(audioId)) {
                data.putString(EXTRA_AUDIO_ID, audioId)
            }
            ActivityUtils.startActivity(context, AudioDoCutActivity::class.java, data)
        }
    }

    private val viewModel: AudioCutViewModel by viewModels()

    /**
     * Created only when the entity has a non-empty file path, so every use goes through a safe
     * call.
     */
    private var player: Player? = null
    private var seeking = false
    private var audioEntity: RecordAudioEntity? = null

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityAudioDoCutBinding {
        return RecordActivityAudioDoCutBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(extras: Bundle?) {
        val id = extras?.getString(EXTRA_AUDIO_ID)
        // Runs before initViews, which treats a null result here as a reason to close the page at
        // once.
        audioEntity = RecordAudioHelper.getById(id)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        if(audioEntity == null) {
            closePage()
            return
        }
        binding.audioCutTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closePage()
            }
        })
        binding.audioCutName.text = audioEntity?.fileName
        binding.audioCutWaveView.setWaveCutListener(object :
            AudioWaveCutSelectView.WaveCutListener {
            override fun onCutChanged(percentStart: Float, percentEnd: Float) {
                audioEntity?.apply {
                    // For example, with a duration of 60000 ms and percents 0.25 and 0.75, the
                    // left label shows 15000 ms, the right 45000 ms and the selected length 30000
                    // ms.
                    val stageTime = (duration * percentStart).toLong()
                    val instantTime = (duration * percentEnd).toLong()
                    val choiceTime = ((percentEnd - percentStart) * duration).toLong()
                    binding.audioCutTime.text = "已选 ${MediaHelper.formatDuration(choiceTime)}"
                    binding.audioCutLeftTime.text = MediaHelper.formatDuration(stageTime)
                    binding.audioCutRightTime.text = MediaHelper.formatDuration(instantTime)

                    // Cancel and confirm are enabled only while the selection differs from the
                    // whole track, which matches their disabled initial state.
                    val isChanged = (percentStart > 0f || percentEnd < 1f)
                    binding.audioCutCancel.isEnabled = isChanged
                    binding.audioCutConfirm.isEnabled = isChanged
                }
            }

            override fun onCutFinished(percentStart: Float, percentEnd: Float) {
                // Passing true clears the remembered preview position, so the next preview starts
                // at the new left edge; the play time and wave progress move to that edge here
                // too.
                stopPlayback(true)
                binding.audioCutPlayTime.text =
                    MediaHelper.formatDuration(((audioEntity?.duration ?: 0L) * percentStart).toLong())
                binding.audioCutWaveView.setProgress(percentStart)
            }
        })
        binding.audioCutTime.text =
            "已选 ${MediaHelper.formatDuration(audioEntity?.duration ?: 0L)}"
        binding.audioCutLeftTime.text = "00:00:00"
        binding.audioCutPlayTime.text = "00:00:00"
        binding.audioCutRightTime.text =
            MediaHelper.formatDuration(audioEntity?.duration ?: 0L)
        // 选区未调整前按钮不可用
        binding.audioCutCancel.isEnabled = false
        binding.audioCutConfirm.isEnabled = false

        binding.audioCutCancel.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                binding.audioCutWaveView.resetSelection()
            }
        })
        binding.audioCutConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // A non-expired VIP user who has not finished a cut is sent to the charge page;
                // every other case goes straight to cutting.
                if (!AccountSession.isVipExpired() && !viewModel.isCutFinished()) {
                    RecordVipChargeActivity.launch(this@AudioDoCutActivity, "audio_cut")
                } else {
                    cutAudioSegment(audioEntity)
                }
            }
        })
        // 观察裁剪结果
        viewModel.saveResult.observe(this) { result ->
            // 隐藏加载弹窗
            dismissLoadingDialog()
            // The loading dialog is dismissed first in both branches; on success the file tab of
            // the home page is opened and this page is closed.
            if (result) {
                ToastUtils.showToast("音频裁剪成功~")
                RecordTabPageActivity.start(this, HomeTabTypes.TAB_TYPE_FILE)
                closePage()
            } else {
                ToastUtils.showToast("音频裁剪失败~")
            }
        }

        binding.audioCutPlayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Pausing keeps lastPercent, so the next tap resumes from the paused position if
                // it is still inside the selection.
                if (player?.isPlaying() == true) {
                    stopPlayback(clearProgress = false)
                } else {
                    startSegmentPlayback()
                }
            }
        })

        viewModel.cutFinished.observe(this) {
            updateCutButtonVisibility()
        }
        // Called once directly so the tag is set before the LiveData emits.
        updateCutButtonVisibility()
        loadAudioPlayer(audioEntity)
    }

    fun closePage() {
        finish()
    }

    override fun onRelease() {
        player?.stop()
    }

    private fun loadAudioPlayer(audioEntity: RecordAudioEntity?) {
        // 初始化音频播放器
        val filePath = audioEntity?.filePath
        if (!TextUtils.isEmpty(filePath)) {
            val newPlayer = PlayerFactory.createPlayer()
            newPlayer.playNormalFile(filePath, false)
            // The player is stored before the listener is attached, so onReady can reach it
            // through the field.
            player = newPlayer
            newPlayer.setListener(object : PlayerControls {
                override fun onPrepare() {
                    binding.audioCutPlayView.setImageResource(R.mipmap.audio_common_play_image)
                }

                override fun onReady() {
                    player?.play()
                    // The progress animator is started here, once the player reports the seek
                    // done.
                    progressAnimator?.start()
                }

                override fun onPause() {
                    binding.audioCutPlayView.setImageResource(R.mipmap.audio_common_play_image)
                }

                override fun onEnd() {
                    seeking = true
                }

                override fun onStart() {
                    binding.audioCutPlayView.setImageResource(R.mipmap.audio_common_pause_image)
                }

                override fun onError() {
                    binding.audioCutPlayView.setImageResource(R.mipmap.audio_common_play_image)
                }
            })
        }
    }

    private fun cutAudioSegment(audioEntity: RecordAudioEntity?) {
        // Nothing happens when the entity or its path is null or empty.
        audioEntity?.filePath?.takeIf { it.isNotEmpty() }?.let { inputFile ->
            val percentage = binding.audioCutWaveView.currentPercent
            val start = percentage.first
            val end = percentage.second
            val startTime = (audioEntity.duration * start).toLong()
            val endTime = (audioEntity.duration * end).toLong()
            // Reversed ranges and selections under one second are rejected. For example, on a
            // 60000 ms track, percents 0.50 and 0.51 give 600 ms and are refused.
            if (startTime > endTime || (endTime - startTime) < 1000L) {
                ToastUtils.showToast("裁剪时长太短~")
                return
            }
            stopPlayback(true)
            // On true, the loading dialog stays up until the saveResult observer dismisses it; on
            // false, only a failure toast is shown.
            if(viewModel.cutAudio(inputFile, startTime, endTime)) {
                showCutDialog()
            } else {
                ToastUtils.showToast("音频裁剪失败~")
            }
        }
    }

    private var loadingDialog: RecordLoadingDialog? = null

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showCutDialog() {
        // Any earlier dialog is dismissed first, so loadingDialog holds at most one dialog.
        dismissLoadingDialog()

        loadingDialog = RecordLoadingDialog().apply {
            setCancelOutside(false) // 点击外部不消失
            setShowDesc("正在裁剪...")
        }
        loadingDialog?.show(supportFragmentManager, "cut_dialog")
    }

    // 播放动画
    private var progressAnimator: ValueAnimator? = null
    /**
     * Updated on every animator frame and reset to 0 by stopPlayback(true), so it only survives a
     * pause.
     */
    private var lastPercent = 0f // 上次播放位置

    private fun startSegmentPlayback() {
        val entity = audioEntity ?: return

        // 取消旧动画
        progressAnimator?.cancel()
        progressAnimator = null

        val range = binding.audioCutWaveView.currentPercent
        var start = range.first
        val end = range.second

        // 上次播放位置仍在选区内时，从该位置继续
        if (lastPercent in start..<end) {
            // The range excludes end, so a preview that reached the right edge starts over from
            // the left edge. For example, with selection 0.2 to 0.8, lastPercent 0.5 resumes at
            // 0.5, while lastPercent 0.8 restarts at 0.2.
            start = lastPercent
        }

        val startMs = (entity.duration * start).toLong()
        val endMs = (entity.duration * end).toLong()
        // The animator lasts exactly the remaining segment time, so its linear percent follows the
        // player. For example, 60000 ms from 0.5 to 0.8 gives 18000 ms.
        var duration = endMs - startMs
        if (duration < 0) duration = 10 // 时长为负时按10ms处理

        // The animator is only built here; it is started by the player's onReady callback (seek done), so
        // progress moves only once playback begins.
        progressAnimator = ValueAnimatorUtils.ofFloat(start, end).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val percent = animator.animatedValue as? Float ?: return@addUpdateListener
                lastPercent = percent

                val time = (percent * (audioEntity?.duration ?: 0L)).toLong()
                binding.audioCutPlayTime.text = MediaHelper.formatDuration(time)

                // 同步波形进度
                binding.audioCutWaveView.setProgress(percent)
                // 播放到选区末尾时暂停
                if (animator.animatedFraction >= 1f) player?.pause()
            }
        }

        // 开始播放
        player?.seekTo(startMs.toInt())
    }

    private fun stopPlayback(clearProgress: Boolean) {
        // The player and animator are stopped together so the wave progress does not keep moving
        // without audio. clearProgress decides whether the next preview restarts at the selection
        // start.
        player?.pause()
        progressAnimator?.cancel()
        progressAnimator = null
        if (clearProgress) lastPercent = 0f
    }

    private fun updateCutButtonVisibility() {
        // Shows the VIP tag under the same condition that makes confirm open the charge page.
        val shouldShow = !AccountSession.isVipExpired() && !viewModel.isCutFinished()
        binding.audioCutConfirmVipTag.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun getRootView(): View {
        // Reports the status bar view, not the layout root, as this page's root view.
        return binding.audioCutStatusBar
    }
}
