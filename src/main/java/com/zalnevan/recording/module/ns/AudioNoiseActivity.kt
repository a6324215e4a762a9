/*
 * Shows AudioFile items in a list where a tap plays or stops the audio and a per-row action starts
 * noise reduction. onViewInitialized registers observers on NoiseViewModel, wires the import
 * buttons to a storage-permission request, builds NoiseAdapter, shows the loading view and only
 * then calls loadAudioList. The reduce action hands off to NoiseReduceCallback, which reads and
 * writes this activity's public fields (permissionHelper, audioPlayer, loadingDialog, outputPath,
 * viewModel). onPageDestroy releases the player and dismisses any loading dialog.
 */
package com.zalnevan.recording.module.ns

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity
import lib.common.core.bus.EventBusUtils
import listener.DebouncedClickListener
import lib.recorder.app.business.vip.VipTrialManager
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import lib.recorder.app.databinding.MyGoldBinding
import lib.recorder.app.module.audio.AudioCutPlayer
import lib.recorder.app.module.audio.AudioImportManager
import lib.recorder.app.module.noise.CompleteObserver
import lib.recorder.app.module.noise.DbAudioChangedListener
import lib.recorder.app.module.noise.ErrorObserver
import lib.recorder.app.module.noise.ListChangedObserver
import lib.recorder.app.module.noise.OperateSuccessListener
import lib.recorder.app.module.noise.PermissionGrantedCallback
import lib.recorder.app.module.noise.PlayerCallback
import lib.recorder.app.module.noise.ProgressObserver
import lib.recorder.app.module.noise.ResultObserver
import lib.recorder.app.module.noise.StateObserver
import lib.recorder.app.module.noise.adapter.NoiseAdapter
import lib.recorder.app.module.noise.viewmodel.NoiseViewModel
import permissions.PermissionHelper
import lib.recorder.app.module.vipdialog.VipDialogManager
import lib.recorder.app.module.vipstate.VipHelper

/**
 * 音频降噪
 */
class AudioNoiseActivity : KiiBaseActivity() {
    /**
     * Private extensions here use the activity as receiver, so the anonymous click listeners below
     * can call them directly.
     */
    companion object {

        const val DEFAULT_INDEX = 0

        private fun AudioNoiseActivity.requestStoragePermission() {
            // PermissionGrantedCallback is given the activity and is invoked through
            // PermissionHelper.Callback once the storage request returns.
            permissionHelperOf().requestStorage(PermissionGrantedCallback(this))
        }

        private fun AudioNoiseActivity.permissionHelperOf(): PermissionHelper {
            return permissionHelper
        }
    }

    /**
     * Set by NoiseReduceCallback just before ffmpeg runs; reading it before any reduction has
     * started throws UninitializedPropertyAccessException.
     */
    lateinit var outputPath: String
    /**
     * Only one dialog is tracked: NoiseReduceCallback dismisses any existing one before storing a
     * new one, and every dismissal sets this back to null.
     */
    var loadingDialog: CommonLoadingDialog? = null
    /**
     * Created on the first item tap, reused for later taps, released in onPageDestroy.
     */
    var audioPlayer: AudioCutPlayer? = null
    var audioAdapter: NoiseAdapter? = null

    /**
     * Public so NoiseReduceCallback can call hasStoragePermission on the same helper that made the
     * request.
     */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    /**
     * Activity-scoped view model from viewModels(), so it outlives configuration changes.
     */
    val viewModel: NoiseViewModel by viewModels()

    private val audioImportManager: AudioImportManager by lazy { AudioImportManager() }

    private val vipDialogManager: VipDialogManager by lazy { VipDialogManager() }

    private val vipTrialManager: VipTrialManager by lazy { VipTrialManager() }

    override fun onPageDestroy() {
        audioPlayer?.release()
        dismissLoadingDialog()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return MyGoldBinding.inflate(inflater)
    }

    override fun registerEvents() {
        // Both subscriptions use this activity as owner and get it as a listener argument.
        EventBusUtils.subscribe(this, DBAudioChangedEvent::class.java, DbAudioChangedListener(this))

        EventBusUtils.subscribe(this, OperateSuccessEvent::class.java, OperateSuccessListener(this))

    }

    override fun onViewInitialized() {

        // Each observer is given the activity and registered with it as the owner, before
        // loadAudioList runs at the end of this method.
        viewModel.audioListData.observe(this, ListChangedObserver(this))
        viewModel.progressData.observe(this, ProgressObserver(this))
        viewModel.errorData.observe(this, ErrorObserver(this))
        viewModel.stateData.observe(this, StateObserver(this))
        viewModel.completeData.observe(this, CompleteObserver(this))
        viewModel.resultData.observe(this, ResultObserver(this))

        (getBinding() as MyGoldBinding).backView.setOnClickListener(ThrottledClickListener())

        (getBinding() as MyGoldBinding).importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestStoragePermission()
            }
        })

        (getBinding() as MyGoldBinding).emptyImportView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestStoragePermission()
            }
        })


        // The adapter starts with an empty list; rows appear only after data arrives.
        audioAdapter = NoiseAdapter(this, ArrayList())

        (getBinding() as MyGoldBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        ((getBinding() as MyGoldBinding).recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        (getBinding() as MyGoldBinding).recyclerView.adapter = audioAdapter

        audioAdapter?.apply {

            onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // 点击后播放或停止该音频
                    val audioFile = audioAdapter?.getItem(position)
                    // Skips taps that yield no item or arrive after the activity is gone.
                    if (audioFile != null && isActivityAlive()) {
                        if (audioPlayer == null) {

                            audioPlayer = AudioCutPlayer(PlayerCallback(this@AudioNoiseActivity))
                        }
                        // A tap on the playing row stops it; a tap on another row first stops
                        // whatever is playing, so at most one file plays at a time.
                        if (audioFile.isPlaying) {
                            audioPlayer?.stop()
                        } else {
                            if (audioPlayer?.isPlaying == true) {
                                audioPlayer?.stop()
                            }
                            audioPlayer?.play(audioFile, position)
                        }

                    }
                }
            }

            actionListener = object : NoiseAdapter.ActionListener {
                override fun onReduceNoise(file: AudioFile?, index: Int) {
                    // Every reduce tap creates a new NoiseReduceCallback carrying that file and
                    // row; no work happens until its onResult runs.
                    permissionHelperOf().requestStorage(NoiseReduceCallback(this@AudioNoiseActivity, file, index))
                }
            }

        }

        (getBinding() as MyGoldBinding).loadingView.visibility = View.VISIBLE
        (getBinding() as MyGoldBinding).emptyView.visibility = View.GONE
        (getBinding() as MyGoldBinding).recyclerView.visibility = View.GONE

        // Called after observers and adapter are in place, with the loading view shown and the
        // empty view and list hidden.
        viewModel.loadAudioList()
    }

    override fun provideStatusBarView(): View? {
        return (getBinding() as MyGoldBinding).statusBarView
    }

    /**
     * Does nothing once the activity is no longer alive; otherwise dismisses with state loss
     * allowed, so it will not throw after state is saved, and clears the field.
     */
    fun dismissLoadingDialog() {
        if (!isActivityAlive()) return
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }


    override fun onResume() {
        super.onResume()
        // Refreshes VIP state on every resume, including the first.
        VipHelper.refreshState()
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

}
