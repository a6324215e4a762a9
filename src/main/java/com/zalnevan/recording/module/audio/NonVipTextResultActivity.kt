/*
 * Shows a single recording for users without VIP: it plays the audio, tracks playback on a seek
 * bar, and offers rename, share, export, delete and transcription actions. initViews reads the
 * audio from CurrentAudioHolder, measures its duration with MediaMetadataRetriever, and attaches
 * observers and click listeners that each receive this activity. setupPlayer prepares
 * AudioPlayerManager and sizes the seek bar from durationMillis, so it gives a correct max only
 * after initViews has set that value. The progressUpdater runnable reposts itself every 400 ms
 * while playback runs, and onResume switches the upgrade views on or off from VipHelper.isVip().
 */
package com.zalnevan.recording.module.audio

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.common.widget.CommonEditDialog
import com.zalnevan.recording.module.ali.data.SceneData
import app.recording.transcribe.AudioToTextExecutor
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity
import app.recorder.core.util.time.TimeFormatter
import com.dordenia.common.utils.FileUtils
import app.recorder.core.databinding.NonVipTextResultBinding
import app.recorder.core.ui.audio.viewmodel.NonVipTextViewModel
import app.recorder.core.module.audio.AudioTitleObserver
import app.recorder.core.module.audio.BackClickListener
import app.recorder.core.module.audio.CollectClickListener
import app.recorder.core.module.audio.DeleteClickListener
import app.recorder.core.module.audio.DurationObserver
import app.recorder.core.module.audio.ExpandClickListener
import app.recorder.core.module.audio.ExportClickListener
import app.recorder.core.module.audio.NextClickListener
import app.recorder.core.module.audio.PlayClickListener
import app.recorder.core.module.audio.PlayStateClickListener
import app.recorder.core.module.audio.PlayStateObserver
import app.recorder.core.module.audio.PlayerStateListener
import app.recorder.core.module.audio.PrevClickListener
import app.recorder.core.module.audio.ProgressSeekListener
import app.recorder.core.module.audio.RenameClickListener
import app.recorder.core.module.audio.RenameDialogListener
import app.recorder.core.module.audio.SceneTitleObserver
import app.recorder.core.module.audio.ShareClickListener
import app.recorder.core.module.audio.SpeedClickListener
import app.recorder.core.module.audio.TranscribeClickListener
import app.recorder.core.module.audio.manager.AudioPlayerManager
import app.recorder.core.module.audio.manager.AudioToTextSceneManager
import app.recorder.core.module.audio.manager.CurrentAudioHolder
import app.recorder.core.module.vip.VipHelper
import app.recorder.core.module.dialog.VipDialogManager
import com.dordenia.common.utils.ActivityUtils
import logging.Logger

/**
 * Overrides the KiiBaseActivity hooks for binding, view setup, player setup, playback start and
 * release. The companion helpers and the public seekTo and pausePlayback are what the separate
 * listener classes can reach.
 */
class NonVipTextResultActivity : KiiBaseActivity() {

    /**
     * Read only by the debug log in pausePlayback.
     */
    private val logTag: String = "NonVipTextResultActivity"
    /**
     * Scoped to this activity and created on first access. It supplies the title, duration, play
     * state and scene title that the observers render.
     */
    private val viewModel: NonVipTextViewModel by viewModels()
    /**
     * Holds the last scene delivered by the scene callback and stays null until one arrives.
     */
    private var sceneData: SceneData? = null

    /**
     * All four helpers are lazy, so none is built until first use. Because onRelease touches the
     * player and the transcription helper, it creates them if they were never used.
     */
    private val vipDialogManager by lazy { VipDialogManager() }
    private val audioToTextHelper by lazy { AudioToTextExecutor(this@NonVipTextResultActivity) }
    private val audioToTextSceneManager by lazy { AudioToTextSceneManager() }
    private val detailExoManager by lazy { AudioPlayerManager() }

    /**
     * Snapshot of CurrentAudioHolder.current taken once in initViews. If it is null the screen
     * finishes before any wiring happens.
     */
    private var audioFile: AudioFile? = null
    /**
     * Holds the result of prepare and keeps setupPlayer from preparing twice. startPlayback clears
     * it, so the next setupPlayer call prepares again.
     */
    private var isPlayerReady = false
    /**
     * Duration in milliseconds read from file metadata, or 0 when it cannot be read. It sets the
     * seek bar max and the end-of-playback test in progressUpdater.
     */
    private var durationMillis: Long = 0L
    private var playbackSpeed: Float = 1.0f

    /**
     * While false, the ticker stops itself once playback ends or pauses. While true, it keeps
     * polling every 400 ms even when idle.
     */
    private var isInForegroundTaskStack: Boolean = false
    /**
     * Refreshed on every onResume from VipHelper.
     */
    private var isAudioPlayerVip: Boolean = false

    /**
     * Self-reposting ticker that moves the time label and seek bar. For example, with
     * durationMillis 65000 and position 30000 while playing, the bar is set to 30000 and the next
     * tick is posted after 400 ms.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                // If the manager has no current audio, the tick does nothing and does not repost,
                // so polling ends.
                detailExoManager.getCurrentAudio()?.let {
                    val position: Long = detailExoManager.getPosition()
                    val isExoPlaying: Boolean = detailExoManager.isPlaying()
                    // Reaching the duration and having stopped are handled alike. If metadata
                    // failed and durationMillis is 0, every position satisfies position >= 0, so
                    // each tick rewinds to the start.
                    if (position >= durationMillis || !isExoPlaying) {
                        if (isExoPlaying) {
                            detailExoManager.pause()
                        }
                        // Rewinding here makes the next play start from the beginning, and the UI
                        // is reset to match.
                        detailExoManager.seekTo(0L)
                        bindingSelf().progressBar.progress = INITIAL_PROGRESS
                        bindingSelf().playStateView.setSelected(false)
                        bindingSelf().currentTimeText.setText(TimeFormatter.format(0L))
                        if (!isInForegroundTaskStack) {
                            this@NonVipTextResultActivity.removeRunnable(this)
                        } else {
                            this@NonVipTextResultActivity.postRunnable(this, 400L)
                        }
                    } else {
                        bindingSelf().currentTimeText.setText(TimeFormatter.format(position))
                        // Progress and max are both in milliseconds, so the thumb sits at position
                        // divided by duration.
                        bindingSelf().progressBar.progress = position.toInt()
                        this@NonVipTextResultActivity.postRunnable(this, 400L)
                    }
                }
            } catch (exception: Exception) {
                // Each branch posts or removes the runnable as its last step, so an exception
                // skips the repost and polling stops.
                exception.printStackTrace()
            }
        }
    }

    /**
     * Clears the prepared flag and releases the transcription helper before playing, then restarts
     * the ticker.
     */
    override fun startPlayback() {
        try {
            isPlayerReady = false
            audioToTextHelper.release()
            // Removing the ticker before posting it keeps only one tick chain alive, even when
            // play is tapped repeatedly.
            removeRunnable(progressUpdater)
            detailExoManager.play()
            postRunnable(progressUpdater, 400L)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Inflates the layout and looks up each view by ID, throwing NullPointerException with the
     * resource name of the first ID that is missing. The views are passed positionally, so their
     * order must match the NonVipTextResultBinding constructor.
     */
    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        // With a null parent and attachToRoot false, the root is returned unattached, and the base
        // class decides where it goes.
        val root = inflater.inflate(R.layout.activity_nonvip_text_result, null, false)
        // The single id variable is reassigned before each lookup, so the error message names the
        // ID that failed.
        var id = R.id.btn_next
        val btnNext = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btn_play
        val btnPlay = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btn_play_state
        val btnPlayState = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btn_prev
        val btnPrev = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btn_speed
        val btnSpeed = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btnBack
        val btnBack = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btnCopy
        val btnCopy = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btnEdit
        val btnEdit = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btnStar
        val btnStar = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.btn_transcribe
        val btnTranscribe = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.controlPanel
        val controlPanel = root.findViewById<LinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.host_rename
        val hostRename = root.findViewById<LinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.host_save_local
        val hostSaveLocal = root.findViewById<LinearLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.progressBar
        val progressBar = root.findViewById<AppCompatSeekBar>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rl_back
        val rlBack = root.findViewById<RelativeLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rl_check_detail
        val rlCheckDetail = root.findViewById<RelativeLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.rl_transcribe
        val rlTranscribe = root.findViewById<RelativeLayout>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.sppedLine1
        val sppedLine1 = root.findViewById<View>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.sppedLine2
        val sppedLine2 = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_band_vip
        val vipBand = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_date
        val dateText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_filename
        val filenameText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_finish
        val finishText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_rename
        val renameText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tvCollect
        val collectText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tvEdit
        val editText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tvShare
        val shareText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tvStar
        val starText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.tv_total_duration
        val totalDurationText = root.findViewById<TextView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.vertical_line
        val verticalLine = root.findViewById<View>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        id = R.id.ivExpand
        val ivExpand = root.findViewById<ImageView>(id) ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        // This last ID is used inside the constructor call as the final argument.
        id = R.id.rl_expand
        // The cast requires the layout root to be a RelativeLayout, or a ClassCastException is
        // thrown.
        return NonVipTextResultBinding(
            root as RelativeLayout, btnNext, btnPlay, btnPlayState,
            btnPrev, btnSpeed, btnBack, btnCopy, btnEdit, btnStar, btnTranscribe,
            controlPanel, hostRename, hostSaveLocal, progressBar, rlBack, rlCheckDetail,
            rlTranscribe, sppedLine1, sppedLine2, vipBand, dateText,
            filenameText, finishText, renameText, collectText, editText, shareText,
            starText, totalDurationText, verticalLine, ivExpand, root.findViewById<LinearLayout>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        )
    }

    override fun initViews() {
        // Read once; later changes to the holder are not seen by this screen.
        audioFile = CurrentAudioHolder.current
        if (audioFile == null) {
            // Returning here skips every observer, listener and duration read below.
            ActivityUtils.finishActivity()
            return
        }

        // When the scene changes, the new scene is stored and a ready transcription helper is
        // released so it is not reused with the old scene. The view model then reloads its scene
        // data.
        audioToTextSceneManager.sceneCallback = object : AudioToTextSceneManager.SceneCallback {
            override fun onSceneChanged(sceneInfo: SceneData) {
                sceneData = sceneInfo
                if (audioToTextHelper.isReady) {
                    audioToTextHelper.release()
                }
                viewModel.reloadScene()
            }
        }

        // Observers are tied to this activity's lifecycle, so LiveData delivers updates only while
        // it is at least started.
        viewModel.audioTitle.observe(this, AudioTitleObserver(this))
        viewModel.duration.observe(this, DurationObserver(this))
        viewModel.playState.observe(this, PlayStateObserver(this))
        viewModel.sceneTitle.observe(this, SceneTitleObserver(this))

        // Each listener is built with this activity as its argument.
        bindingSelf().playView.setOnClickListener(PlayClickListener(this))
        bindingSelf().playStateView.setOnClickListener(PlayStateClickListener(this))
        bindingSelf().prevView.setOnClickListener(PrevClickListener(this))
        bindingSelf().nextView.setOnClickListener(NextClickListener(this))
        bindingSelf().speedView.setOnClickListener(SpeedClickListener(this))
        bindingSelf().backView.setOnClickListener(BackClickListener(this))
        bindingSelf().renameView.setOnClickListener(RenameClickListener(this))
        bindingSelf().shareView.setOnClickListener(ShareClickListener(this))
        bindingSelf().collectView.setOnClickListener(CollectClickListener(this))
        bindingSelf().expandView.setOnClickListener(ExpandClickListener(this))
        bindingSelf().transcribeView.setOnClickListener(TranscribeClickListener(this))
        // Falls back to an empty label when the file has no name.
        bindingSelf().fileNameText.text = audioFile?.fileName ?: ""
        bindingSelf().exportView.setOnClickListener(ExportClickListener(this))
        bindingSelf().deleteView.setOnClickListener(DeleteClickListener(this))

        val filePath = audioFile?.filePath
        var duration = 0L

        // A null or empty path skips the metadata read, and the duration stays 0.
        if (!filePath.isNullOrEmpty()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(filePath)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // The duration metadata is a millisecond string, so "65000" becomes 65000. A
                // non-numeric value throws NumberFormatException, which is caught below and leaves
                // 0.
                duration = durationStr?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs in finally so the retriever's native resources are freed even when
                // setDataSource or parsing throws.
                retriever.release()
            }
        }
        durationMillis = duration
        bindingSelf().totalDurationText.text = TimeFormatter.format(durationMillis)
    }

    override fun setupPlayer() {
        val path = audioFile?.filePath
        // Stores the prepare result, so a failed prepare is tried again on the next call. The
        // state listener is attached only along with a prepare.
        if (!isPlayerReady) {
            isPlayerReady = detailExoManager.prepare(this, path)
            detailExoManager.setPlayerStateListener(PlayerStateListener(this))
        }
        // The seek listener and max are reapplied on every call. The max is 0 when the duration is
        // unknown.
        bindingSelf().progressBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        bindingSelf().progressBar.max = durationMillis.toInt()
    }

    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    override fun getToolbarView(): View? {
        return bindingSelf().toolbarView
    }

    /**
     * Updates the label and bar at once instead of waiting up to 400 ms for the next tick. The
     * position is in milliseconds, the same unit as the bar.
     */
    fun seekTo(targetPositionMs: Long) {
        try {
            detailExoManager.seekTo(targetPositionMs)
            bindingSelf().currentTimeText.text = TimeFormatter.format(targetPositionMs)
            bindingSelf().progressBar.progress = targetPositionMs.toInt()
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * Stops the ticker first, so a pending tick cannot run while playback is being paused. It
     * pauses only if the player is playing, but always clears the play-state selection.
     */
    fun pausePlayback() {
        removeRunnable(progressUpdater)
        if (detailExoManager.isPlaying()) {
            Logger.debug(logTag, "playWhenReady-->pause}")
            detailExoManager.pause()
        }
        bindingSelf().playStateView.setSelected(false)
    }

    /**
     * Stops polling before the player is released, so a posted tick cannot query a released
     * player; the transcription helper is released with it.
     */
    override fun onRelease() {
        // Any failure during release is logged, not thrown.
        try {
            removeCallback(progressUpdater)
            detailExoManager.release()
            audioToTextHelper.release()
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    /**
     * The VIP check runs on every resume, so returning from another screen after upgrading
     * refreshes the labels, upgrade views and expand icon.
     */
    override fun onResume() {
        super.onResume()
        isAudioPlayerVip = VipHelper.isVip()
        if (isAudioPlayerVip) {
            bindingSelf().shareView.text = getString(R.string.vip_to_download)
            bindingSelf().upgradeHintView.visibility = View.GONE
            bindingSelf().upgradeBannerView.visibility = View.GONE
            bindingSelf().upgradeLockView.visibility = View.GONE
            bindingSelf().upgradeMaskView.visibility = View.GONE
            bindingSelf().upgradeBadgeView.visibility = View.GONE
            bindingSelf().upgradeDivider.visibility = View.INVISIBLE
            bindingSelf().expandIcon.setImageResource(R.drawable.audiotext_expand_icon)
        } else {
            bindingSelf().shareView.text = getString(R.string.vip_to_transcribe)
            bindingSelf().upgradeHintView.visibility = View.VISIBLE
            bindingSelf().upgradeBannerView.visibility = View.VISIBLE
            bindingSelf().upgradeLockView.visibility = View.VISIBLE
            bindingSelf().upgradeMaskView.visibility = View.VISIBLE
            bindingSelf().upgradeBadgeView.visibility = View.VISIBLE
            bindingSelf().upgradeDivider.visibility = View.VISIBLE
            bindingSelf().expandIcon.setImageResource(R.drawable.common_iv_icon)
        }
    }

    /**
     * The cast holds because createViewBinding always returns a NonVipTextResultBinding.
     */
    private fun bindingSelf(): NonVipTextResultBinding {
        return binding as NonVipTextResultBinding
    }

    companion object {

        @JvmStatic
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it, NonVipTextResultActivity::class.java))
            }
        }

        /**
         * Seek bar value applied when playback is rewound at the end.
         */
        private const val INITIAL_PROGRESS: Int = 0

        @JvmStatic
        fun showVipDialog(activity: NonVipTextResultActivity, message: String?) {
            if (activity.isActivityAlive()) {
                activity.vipDialogManager.show(activity, message)
            }
        }

        @JvmStatic
        fun showRenameDialog(activity: NonVipTextResultActivity) {
            if (!activity.isActivityAlive() ||
                activity.audioFile?.filePath.isNullOrEmpty() ||
                activity.audioFile?.fileName.isNullOrEmpty()
            ) return

            FileUtils.removeExtension(activity.audioFile!!.fileName!!)
            // The suggested name is built from the full file name and prefilled in the dialog.
            val suggestedName = FileUtils.suggestName(activity.audioFile?.fileName)

            val renameDialog = CommonEditDialog()
            renameDialog.setTitle("重命名")
            renameDialog.setFileName(suggestedName)
            // The rename result goes to RenameDialogListener, built with this activity, and the
            // dialog is shown under the tag "save_file".
            renameDialog.setOnCommonDialogListener(RenameDialogListener(activity))
            renameDialog.show(activity.supportFragmentManager, "save_file")
        }

        @JvmStatic
        fun getBinding(activity: NonVipTextResultActivity): NonVipTextResultBinding {
            return activity.binding as NonVipTextResultBinding
        }
    }
}
