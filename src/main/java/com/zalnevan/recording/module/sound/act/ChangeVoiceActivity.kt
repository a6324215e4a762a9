/*
 * Runs the voice-change screen. It loads audio files through AudioChangeViewModel and hands each
 * LiveData stream to its own observer. The files are listed in a ChangeVoiceAdapter. A play click
 * drives an AudioCutPlayer preview, and a change click leads through a storage-permission request
 * to ChangeVoiceFileCallback. FMOD is initialised during view setup and closed in
 * releaseResources, while ProgressTicker simulates processing progress using state that
 * onChangeClick and releaseResources also reset.
 */
package com.zalnevan.recording.module.sound.act

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.sound.SoundOption
import com.zalnevan.recording.module.sound.mvvm.AudioChangeViewModel
import com.dordenia.common.app.KiiBaseActivity
import lib.recorder.app.databinding.ChangeVoiceBinding
import lib.recorder.app.module.vip.VipHelper
import lib.recorder.app.module.audio.AudioCutPlayer
import lib.recorder.app.module.audio.AudioImportManager
import permissions.PermissionHelper
import lib.recorder.app.module.permission.PermissionRequest
import lib.recorder.app.module.sound.act.AudioCutCallback
import lib.recorder.app.module.sound.act.AudioFileObserver
import lib.recorder.app.module.sound.act.AudioFilesObserver
import lib.recorder.app.module.sound.act.ChangedPathObserver
import lib.recorder.app.module.sound.act.DbAudioChangedListener
import lib.recorder.app.module.sound.act.ErrorStateObserver
import lib.recorder.app.module.sound.act.MessageObserver
import lib.recorder.app.module.sound.act.OperateSuccessListener
import lib.recorder.app.module.sound.act.ProgressStateObserver
import lib.recorder.app.module.sound.act.StoragePermissionCallback
import lib.recorder.app.module.sound.act.UpdateProgressTask
import lib.recorder.app.module.sound.adapter.ChangeVoiceAdapter
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import lib.common.core.permission.PermissionUtils
import org.fmod.FMOD
import java.util.Random

/**
 * 变声页面
 */
class ChangeVoiceActivity : KiiBaseActivity<ChangeVoiceBinding>() {
    companion object {
        /**
         * Starting value of progress; onChangeClick and releaseResources both reset to it.
         */
        const val INITIAL_FLAG = 0
    }

    /**
     * Created on first use; its activity is the target of both storage permission requests.
     */
    val permissionHelper by lazy { PermissionHelper(this@ChangeVoiceActivity) }
    val viewModel by viewModels<AudioChangeViewModel>()
    val audioImportManager by lazy { AudioImportManager() }
    /**
     * Created on the first play click and released in releaseResources.
     */
    var audioPlayer: AudioCutPlayer? = null
    var adapter: ChangeVoiceAdapter? = null
    /**
     * dismissLoading dismisses this dialog and nulls the reference, so a later call does nothing.
     */
    var loadingDialog: CommonLoadingDialog? = null
    var currentOption: SoundOption? = null

    var pendingPath: String? = null
    var pendingName: String? = null

    var progress: Int = INITIAL_FLAG
    /**
     * Seeded from the clock, so the simulated progress steps differ between runs.
     */
    val random: Random = Random(System.currentTimeMillis())
    /**
     * Gate for ProgressTicker: once false, the next run removes itself instead of rescheduling.
     */
    var progressRunning: Boolean = false
    val progressTask: ProgressTicker = ProgressTicker()

    /**
     * All steps share one try block. If audioPlayer.release or FMOD.close throws, progressRunning
     * and progress keep their values and the error is only logged.
     */
    override fun releaseResources() {
        try {
            currentOption = null
            pendingPath = null
            pendingName = null
            audioPlayer?.release()
            FMOD.close()
            progressRunning = false
            progress = INITIAL_FLAG
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ChangeVoiceBinding = ChangeVoiceBinding.inflate(inflater)

    override fun registerEvents() {
        // Both subscriptions are registered with this activity as owner, and each listener
        // receives the activity.
        EventBus.subscribe(this@ChangeVoiceActivity, DBAudioChangedEvent::class.java, DbAudioChangedListener(this@ChangeVoiceActivity))
        EventBus.subscribe(this@ChangeVoiceActivity, OperateSuccessEvent::class.java, OperateSuccessListener(this@ChangeVoiceActivity))
    }

    override fun initializeView() {
        // The checkInit guard keeps a repeated setup from initialising FMOD twice.
        if (!FMOD.checkInit()) {
            FMOD.init(this@ChangeVoiceActivity)
        }
        // Each stream gets its own observer object holding this activity. All of them are bound to
        // this lifecycle.
        viewModel.audioFiles.observe(this, AudioFilesObserver(this@ChangeVoiceActivity))
        viewModel.progressState.observe(this, ProgressStateObserver(this@ChangeVoiceActivity))
        viewModel.errorState.observe(this, ErrorStateObserver(this@ChangeVoiceActivity))
        viewModel.changedPath.observe(this, ChangedPathObserver(this@ChangeVoiceActivity))
        viewModel.message.observe(this, MessageObserver(this@ChangeVoiceActivity))
        viewModel.audioFile.observe(this, AudioFileObserver(this@ChangeVoiceActivity))

        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityUtils.finishActivity(this@ChangeVoiceActivity)
            }
        })
        binding.importButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                requestStoragePermission()
            }
        })
        binding.emptyImportButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                requestStoragePermission()
            }
        })

        adapter = ChangeVoiceAdapter(this@ChangeVoiceActivity, mutableListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(this@ChangeVoiceActivity)
        ((binding.recyclerView.itemAnimator) as DefaultItemAnimator).supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        adapter?.listener = object : ChangeVoiceAdapter.Listener {
            override fun onPlayClick(item: AudioFile?, position: Int) {
                // The row is re-read from the adapter by position instead of taken from the item
                // argument. Clicks arriving after the activity is gone are dropped.
                val audio = adapter?.getItem(position)
                if (audio == null || !isActivityAlive()) {
                    return
                }
                if (audioPlayer == null) {
                    audioPlayer = AudioCutPlayer(AudioCutCallback(this@ChangeVoiceActivity))
                }
                val mediaPlayer = audioPlayer
                // Clicking the row that is already playing stops it. Any other row first stops
                // whatever is playing, then starts itself at its position.
                if (audio.isPlaying) {
                    mediaPlayer?.stop()
                } else {
                    if (mediaPlayer != null && mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                    }
                    mediaPlayer?.play(audio, position)
                }
            }

            override fun onChangeClick(item: AudioFile?, position: Int) {
                // Halts any ticker still running and restarts progress at zero before the next
                // change operation.
                progressRunning = false
                progress = INITIAL_FLAG
                val permissionHandler = permissionHelper
                // The callback carries the clicked item and acts on it once the permission result
                // arrives.
                val filePermissionRequest = PermissionRequest(ChangeVoiceFileCallback(this@ChangeVoiceActivity, item))
                PermissionUtils.request(permissionHandler.activity, PermissionUtils.STORAGE, filePermissionRequest)
            }
        }

        // Only the loading layout is visible until the file-list observer reports.
        binding.recyclerView.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        viewModel.loadAudioFiles()
    }

    override fun provideContentView(): View {
        return binding.contentView
    }

    override fun isContentViewEnabled(): Boolean = true

    private fun requestStoragePermission() {
        val permissionHandler = permissionHelper
        val storagePermissionRequest = PermissionRequest(StoragePermissionCallback(this@ChangeVoiceActivity))
        PermissionUtils.request(permissionHandler.activity, PermissionUtils.STORAGE, storagePermissionRequest)
    }

    fun dismissLoading() {
        if (!isActivityAlive()) {
            return
        }
        // Removing the posted ticker keeps it from pushing progress after the dialog is gone.
        removeRunnable(progressTask)
        if (loadingDialog != null) {
            loadingDialog!!.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    fun updateProgress(progress: Int) {
        if (!isActivityAlive()) {
            return
        }
        // The value is posted as an UpdateProgressTask rather than applied inline.
        postRunnable(UpdateProgressTask(this@ChangeVoiceActivity, progress))
    }

    override fun onResume() {
        super.onResume()
        // VIP state is refreshed every time the screen resumes.
        VipHelper.refreshVipState()
    }

    // 模拟处理进度：每秒随机递增，达到 90 后停止
    inner class ProgressTicker : Runnable {
        /**
         * Each tick reports the current value first, then adds 0 to 4 (nextInt(5)), so a tick may
         * not advance at all. For example, at 88 a step of 3 gives 91, the ticker stops, and 91 is
         * never reported, so the display stays at 88. With at most 4 per tick at 1000 ms each,
         * reaching 90 takes at least 23 ticks.
         */
        override fun run() {
            updateProgress(progress)
            if (progressRunning) {
                progress += random.nextInt(5)
                if (progress >= 90) {
                    removeRunnable(progressTask)
                } else {
                    postRunnableDelayed(progressTask, 1000)
                }
            } else {
                removeRunnable(progressTask)
            }
        }
    }
}
