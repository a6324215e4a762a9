/*
 * Lets the user pick up to five audio files from a list and merge them. The view model's list,
 * merge state and player state are observed through helper classes that receive this activity, and
 * event-bus consumers react to database and operation events. Tapping a row toggles its selection;
 * selectedFiles keeps tap order, and each file's mergeIndex is renumbered from that order.
 * toggleMergeMode opens a second, drag-reorderable list built over the same selectedFiles list.
 * One lazily created AudioCutPlayer plays a single row at a time and is released on destroy.
 * Adding audio and confirming the merge both start with a storage permission request whose
 * callback gets the activity.
 */
package com.zalnevan.recording.module.merge

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mobstat.StatService
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity
import app.AppConfig
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import com.zalnevan.permission.PermissionRequester
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import shared.recorder.app.base.format.AudioFormatChecker
import com.dordenia.common.utils.FileUtils
import shared.recorder.app.data.trial.VipTrialManager
import shared.recorder.app.databinding.ActivityAudioMergeBinding
import shared.recorder.app.module.audio.AudioCutPlayer
import shared.recorder.app.module.audio.AudioImportManager
import shared.recorder.app.module.merge.AudioChangedConsumer
import shared.recorder.app.module.merge.AudioListObserver
import shared.recorder.app.module.merge.AudioPickCallback
import shared.recorder.app.module.merge.MergePlayerListener
import shared.recorder.app.module.merge.MergeStateObserver
import shared.recorder.app.module.merge.OperateSuccessConsumer
import shared.recorder.app.module.merge.PlayerObserver
import shared.recorder.app.module.merge.SelectedItemClickListener
import shared.recorder.app.module.merge.SelectedRemoveListener
import shared.recorder.app.module.merge.adapter.AudioListAdapter
import shared.recorder.app.module.merge.adapter.SelectedAudioAdapter
import shared.recorder.app.module.merge.adapter.SelectedItemTouchCallback
import shared.recorder.app.module.merge.viewmodel.AudioMergeViewModel
import shared.recorder.app.module.permission.PermissionCallbackAdapter
import permissions.PermissionHelper
import shared.recorder.app.module.stat.EventTracker
import shared.recorder.app.module.vip.VipHelper
import shared.recorder.app.module.vipdialog.VipDialogManager
import java.io.File

class AudioMergeActivity : KiiBaseActivity<ActivityAudioMergeBinding>() {

    /**
     * True while the selected-files panel is open; set by toggleMergeMode and cleared by
     * toggleMergeMode or exitMergeMode.
     */
    var isMergeMode = false
    val viewModel: AudioMergeViewModel by viewModels()
    val mPermissionHelper by lazy { PermissionHelper(this) }
    private val mAudioImportManager by lazy { AudioImportManager() }
    private val mVipDialogManager by lazy { VipDialogManager() }
    private val mVipTrialManager by lazy { VipTrialManager() }
    /**
     * These are public rather than private, so code outside this class can read and replace them.
     */
    var listAdapter: AudioListAdapter? = null
    var itemTouchHelper: ItemTouchHelper? = null
    var audioPlayer: AudioCutPlayer? = null
    var selectedAdapter: SelectedAudioAdapter? = null
    var loadingDialog: CommonLoadingDialog? = null
    /**
     * Files in the order they were tapped; this same list object is handed to SelectedAudioAdapter
     * when merge mode opens.
     */
    val selectedFiles = mutableListOf<AudioFile>()

    private val viewBinding: ActivityAudioMergeBinding
        get() = requireViewBinding()

    override fun inflateBinding(inflater: LayoutInflater): ActivityAudioMergeBinding {
        return ActivityAudioMergeBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return viewBinding.statusBarView
    }

    override fun enableContentViewPlaceholder(): Boolean {
        return true
    }

    override fun registerEvents() {
        EventBus.apply {
            // Both subscriptions pass the activity as owner, and their consumers receive it to
            // update this screen.
            subscribe(this@AudioMergeActivity, DBAudioChangedEvent::class.java, AudioChangedConsumer(this@AudioMergeActivity))
            subscribe(this@AudioMergeActivity, OperateSuccessEvent::class.java, OperateSuccessConsumer(this@AudioMergeActivity))
        }
    }

    override fun initView() {
        viewModel.audioListLiveData.observe(this, AudioListObserver(this))
        viewModel.mergeStateLiveData.observe(this, MergeStateObserver(this))
        viewModel.playerStateLiveData.observe(this, PlayerObserver(this))

        viewBinding.btnVipHeader.setOnClickListener(StatisticsClickListener())

        viewBinding.viewAddAudio.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                requestAudioPicker()
            }
        })

        viewBinding.viewEmptyState.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                requestAudioPicker()
            }
        })

        // Merging waits for storage permission; ConcatAudioCallback, wrapped in the adapter,
        // receives this activity.
        viewBinding.btnConfirmMerge.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val permissionHelper = mPermissionHelper
                PermissionRequester.request(
                    permissionHelper.activity,
                    PermissionRequester.STORAGE_PERMISSIONS,
                    PermissionCallbackAdapter(ConcatAudioCallback(this@AudioMergeActivity))
                )
            }
        })

        // The adapter starts empty; loadAudioList at the end of this method requests the data.
        listAdapter = AudioListAdapter(this, ArrayList())
        viewBinding.rvAudioList.layoutManager = LinearLayoutManager(this)
        (viewBinding.rvAudioList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        viewBinding.rvAudioList.adapter = listAdapter

        listAdapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                try {
                    val audioFile = listAdapter?.getItem(position) as? AudioFile ?: return
                    val filePath = audioFile.filePath
                    // A null or empty path, or a path to something that is not a regular file,
                    // counts as missing, and the tap is rejected.
                    val fileExists = if (!filePath.isNullOrEmpty()) {
                        val file = File(filePath)
                        file.exists() && file.isFile
                    } else {
                        false
                    }
                    if (!fileExists) {
                        ToastUtils.showLong("")
                        return
                    }
                    val audioFormat = FileUtils.getExtension(audioFile.filePath)
                    if (AudioFormatChecker.isSupported(audioFormat)) {
                        // The limit counts isSelected flags in the adapter's current data, not the
                        // entries of selectedFiles.
                        val selectedItem = getSelectedMergeItems()
                        if (audioFile.isSelected) {
                            audioFile.isSelected = false
                            if (selectedFiles.contains(audioFile)) {
                                selectedFiles.remove(audioFile)
                            }
                        } else {
                            // With five rows already flagged, a sixth tap shows a toast and
                            // returns, leaving every flag and index unchanged.
                            if (selectedItem.size < 5) {
                                audioFile.isSelected = true
                                if (!selectedFiles.contains(audioFile)) {
                                    selectedFiles.add(audioFile)
                                }
                            } else {
                                ToastUtils.show("\u6700\u591a\u9009\u62e95\u4e2a\u97f3\u9891\u5408\u5e76")
                                return
                            }
                        }
                        // Merge order follows the order of selection
                        for (i in selectedFiles.indices) {
                            selectedFiles[i].mergeIndex = i + 1
                        }
                        updateMergeButton()
                        // The whole list is refreshed because renumbering can change the index
                        // shown on several rows.
                        listAdapter?.notifyDataSetChanged()
                    } else {
                        ToastUtils.show("")
                    }
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
            }
        }

        listAdapter?.onPlayListener = object : AudioListAdapter.OnPlayListener {
            override fun onPlayClick(file: AudioFile, position: Int) {
                // The row is looked up again by position; the file argument itself is not used.
                val audioFile = listAdapter?.getItem(position) as? AudioFile
                if (audioFile != null && isOpenAndNotDestroyed()) {
                    // The player is created once on the first play tap and reused for every later
                    // row.
                    if (audioPlayer == null) {
                        audioPlayer = AudioCutPlayer(MergePlayerListener(this@AudioMergeActivity))
                    }

                    // Tapping the row that is playing stops it; tapping another row stops any
                    // current playback before starting the new one.
                    if (audioFile.isPlaying) {
                        audioPlayer?.stop()
                    } else {
                        if (audioPlayer != null && audioPlayer!!.isPlaying) {
                            audioPlayer?.stop()
                        }
                        audioPlayer?.play(audioFile, position)
                    }
                }
            }
        }

        viewBinding.btnToggleMergeMode.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                toggleMergeMode()
            }
        })

        viewBinding.ivModeToggle.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                toggleMergeMode()
            }
        })

        // Unlike the other buttons, this uses a plain click listener without debouncing.
        viewBinding.rlBottomGuide.setOnClickListener {
            exitMergeMode()
        }

        viewBinding.layoutMergePanel.setOnClickListener(EmptyClickListener())

        // The empty state shows and the list stays hidden until data arrives, and any earlier
        // selection is dropped.
        viewBinding.layoutStateEmpty.visibility = View.VISIBLE
        viewBinding.recycleView.visibility = View.GONE
        viewBinding.rlSelectionPrompt.visibility = View.GONE
        selectedFiles.clear()
        viewModel.loadAudioList()
    }

    private fun toggleMergeMode() {
        // Statistics report for the merge mode switch
        try {
            if (!"".isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.debug("BaiduStatManager", "onEvent->" + "" + ", sub=" + "")
                    }
                    val applicationContext = AppConfig.application.applicationContext
                    StatService.onEvent(applicationContext, "", "")
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent("", "")
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        // With no selection, merge mode can neither open nor close from here.
        if (selectedFiles.isEmpty()) {
            return
        }
        if (!isMergeMode) {
            isMergeMode = true
            if (isOpenAndNotDestroyed()) {
                viewBinding.rlBottomGuide.visibility = View.VISIBLE
                if (isOpenAndNotDestroyed()) {
                    // A fresh adapter and ItemTouchHelper are built each time merge mode opens,
                    // over the current selectedFiles.
                    selectedAdapter = SelectedAudioAdapter(this, selectedFiles)
                    viewBinding.rvSelectedAudios.layoutManager = LinearLayoutManager(this)
                    viewBinding.rvSelectedAudios.adapter = selectedAdapter
                    val callback = SelectedItemTouchCallback(this, selectedAdapter)
                    itemTouchHelper = ItemTouchHelper(callback)
                    itemTouchHelper!!.attachToRecyclerView(viewBinding.rvSelectedAudios)
                    selectedAdapter?.onRemoveListener = SelectedRemoveListener(this)
                    selectedAdapter?.onItemClickListener = SelectedItemClickListener(this)
                }
            }
            viewBinding.ivModeToggle.setImageResource(2131558462)
        } else {
            isMergeMode = false
            exitMergeMode()
            viewBinding.ivModeToggle.setImageResource(2131558464)
        }
    }

    private fun requestAudioPicker() {
        val permissionHelper = mPermissionHelper
        PermissionRequester.request(
            permissionHelper.activity,
            PermissionRequester.STORAGE_PERMISSIONS,
            PermissionCallbackAdapter(AudioPickCallback(this))
        )
    }

    fun exitMergeMode() {
        // If the activity is closing, this returns before touching isMergeMode or the views.
        if (!isOpenAndNotDestroyed()) {
            return
        }
        isMergeMode = false
        viewBinding.rlBottomGuide.visibility = View.GONE
        viewBinding.ivModeToggle.setImageResource(2131558464)
    }

    fun updateMergeButton() {
        // The mode buttons are enabled only while at least one file is selected, and the label
        // includes the selection count.
        if (selectedFiles.isNotEmpty()) {
            viewBinding.btnToggleMergeMode.text = "" + selectedFiles.size + ")"
            viewBinding.btnToggleMergeMode.setTextColor(Color.parseColor(""))
            viewBinding.ivModeToggle.setImageResource(2131558464)
            viewBinding.btnToggleMergeMode.isEnabled = true
            viewBinding.ivModeToggle.isEnabled = true
        } else {
            viewBinding.btnToggleMergeMode.text = ""
            viewBinding.btnToggleMergeMode.setTextColor(Color.parseColor(""))
            viewBinding.ivModeToggle.setImageResource(2131558466)
            viewBinding.btnToggleMergeMode.isEnabled = false
            viewBinding.ivModeToggle.isEnabled = false
        }
    }

    private fun getSelectedMergeItems(): ArrayList<AudioFile> {
        // This local list is separate from the selectedFiles field; it is empty when there is no
        // adapter or when dataList is not a List.
        val selectedFiles = ArrayList<AudioFile>()
        if (listAdapter != null) {
            @Suppress("UNCHECKED_CAST")
            val audioFiles = listAdapter?.dataList as? List<AudioFile> ?: return selectedFiles
            for (audioFile in audioFiles) {
                if (audioFile.isSelected) {
                    selectedFiles.add(audioFile)
                }
            }
        }
        return selectedFiles
    }

    fun dismissLoadingDialog() {
        if (!isOpenAndNotDestroyed()) {
            return
        }
        // The field is cleared after dismissing, so a second call does nothing.
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The VIP state is checked again each time the screen returns to the foreground.
        VipHelper.checkVipState()
    }

    override fun onActivityDestroy() {
        // The player exists only if a row was ever played, so there may be nothing to release.
        if (audioPlayer != null) {
            audioPlayer?.release()
        }
    }
}
