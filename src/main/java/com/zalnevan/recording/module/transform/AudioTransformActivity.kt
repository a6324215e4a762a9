/*
 * Shows a list of audio files supplied by AudioTransformViewModel, plays or stops a preview when a
 * row is tapped, and opens AudioTransformDialog on long press once storage permission is granted.
 * initView must run first, because it attaches the observers, builds the adapter and only then
 * asks the view model to load files. The preview player is shared by the tap handler and the
 * dialog path: it is created on the first tap, stopped before any new preview or before the dialog
 * opens, and released when the activity is destroyed.
 */
package com.zalnevan.recording.module.transform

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
import com.recorder.app.databinding.ActivityAudioTransformBinding
import com.recorder.app.business.trial.VipTrialManager
import com.recorder.app.module.account.VipHelper
import com.recorder.app.module.audio.AudioCutPlayer
import com.recorder.app.module.audio.AudioImportManager
import com.recorder.app.module.vip.VipDialogManager
import permissions.PermissionHelper
import com.recorder.app.module.permission.PermissionResultListener
import com.recorder.app.module.convert.AudioCutPlayerCallback
import com.recorder.app.module.convert.AudioFilesObserver
import com.recorder.app.module.convert.AudioTransformAdapter
import com.recorder.app.module.convert.AudioTransformViewModel
import com.recorder.app.module.convert.DbAudioChangedHandler
import com.recorder.app.module.convert.ErrorObserver
import com.recorder.app.module.convert.LoadingStateObserver
import com.recorder.app.module.convert.OperateSuccessHandler
import com.recorder.app.module.convert.StoragePermissionAction
import com.recorder.app.module.convert.TransformFormatListener
import com.recorder.app.base.utils.AudioFormatUtils
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import eventbus.EventBus
import com.toolkit.core.permission.PermissionUtils
import com.dordenia.common.utils.ToastUtils

class AudioTransformActivity : KiiBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Lives in the companion, so it takes the activity as a parameter. It can still reach the
         * private permissionHelper because it is inside the class. The result of the request is
         * routed to StoragePermissionAction.
         */
        private fun requestStoragePermission(activity: AudioTransformActivity) {
            PermissionUtils.requestPermissions(
                activity.permissionHelper.activity,
                PermissionUtils.STORAGE_PERMISSIONS,
                PermissionResultListener(StoragePermissionAction(activity))
            )
        }
    }

    /**
     * Created on first use. Both permission paths use its activity, and the long-press callback
     * reads isGranted from it.
     */
    private val permissionHelper by lazy { PermissionHelper(this) }
    private val viewModel: AudioTransformViewModel by viewModels()
    private val vipDialogManager by lazy { VipDialogManager() }
    private val vipTrialManager by lazy { VipTrialManager() }
    private val audioImportManager by lazy { AudioImportManager() }
    /**
     * Stays null until initView assigns it. The tap handler reads it through a safe call.
     */
    private var adapter: AudioTransformAdapter? = null
    private var loadingDialog: CommonLoadingDialog? = null
    /**
     * Created on the first row tap, reused for every later preview, and released in
     * onActivityDestroy.
     */
    private var audioCutPlayer: AudioCutPlayer? = null

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAudioTransformBinding.inflate(layoutInflater)
    }

    override fun isSwipeEnabled(): Boolean = true

    override fun registerEvents() {
        // Both handlers receive the activity, so events posted while it is subscribed can act on
        // its views and state.
        EventBus.subscribe(this, DBAudioChangedEvent::class.java, DbAudioChangedHandler(this))
        EventBus.subscribe(this, OperateSuccessEvent::class.java, OperateSuccessHandler(this))
    }

    override fun initView() {
        // This cast holds because createBinding always inflates ActivityAudioTransformBinding.
        val binding = viewBinding as ActivityAudioTransformBinding
        // 观察 ViewModel 数据变化
        viewModel.audioFiles.observe(
            this,
            AudioFilesObserver(this)
        )

        viewModel.loadingState.observe(
            this,
            LoadingStateObserver(this)
        )

        viewModel.errorEvent.observe(
            this,
            ErrorObserver(this)
        )

        binding.ivNavTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                ActivityUtils.finishActivity(this@AudioTransformActivity)
            }
        })

        // The empty-state button and the no-permission tip both start the same storage permission
        // request.
        binding.btnEmptyClick.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                requestStoragePermission(this@AudioTransformActivity)
            }
        })

        // 设置点击监听
        binding.tvNoPermissionTip.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                requestStoragePermission(this@AudioTransformActivity)
            }
        })

        // 初始化 RecycleView
        adapter = AudioTransformAdapter(this, ArrayList()).apply {
            this.listener = object : AudioTransformAdapter.ItemClickListener {
                override fun onItemClick(file: AudioFile, position: Int) {
                    // The file is looked up again by position instead of using the callback
                    // argument. A missing item or an invalid activity makes the tap a no-op.
                    val audioFile = this@AudioTransformActivity.adapter?.getItem(position)
                    if (audioFile == null || !isActivityValid()) {
                        return
                    }
                    if (audioCutPlayer == null) {
                        audioCutPlayer = AudioCutPlayer(AudioCutPlayerCallback(this@AudioTransformActivity))
                    }
                    // This is a toggle. Tapping the row that is playing stops it. Tapping any
                    // other row first stops whatever is playing, then starts that file with its
                    // position.
                    if (audioFile.isPlaying) {
                        audioCutPlayer?.stop()
                    } else {
                        audioCutPlayer?.let {
                            if (it.isPlaying) {
                                it.stop()
                            }
                        }
                        audioCutPlayer?.play(audioFile, position)
                    }
                }

                // Permission is requested on every long press. The dialog opens only if
                // permissionHelper reports the permission as granted afterwards; otherwise a toast
                // asks the user to enable it by hand.
                override fun onItemLongClick(file: AudioFile, position: Int) {
                    PermissionUtils.requestPermissions(
                        permissionHelper.activity,
                        PermissionUtils.STORAGE_PERMISSIONS,
                        PermissionResultListener(object : PermissionHelper.Callback {
                            override fun onResult(actionType: String) {
                                if (permissionHelper.isGranted()) {
                                    showTransformAudioDialog(file)
                                } else {
                                    ToastUtils.show("请手动开启存储权限")
                                }
                            }
                        })
                    )
                }
            }
        }
        binding.rvAudioList.apply {
            layoutManager = LinearLayoutManager(this@AudioTransformActivity)
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            adapter = this@AudioTransformActivity.adapter
        }
        // The list and the empty view start hidden behind the loading view. This happens before
        // the load is requested, so the first state the observers change is always the loading
        // one.
        binding.loadingView.visibility = View.VISIBLE
        binding.layoutEmptyView.visibility = View.GONE
        binding.rvAudioList.visibility = View.GONE

        // 加载音频文件列表
        viewModel.loadAudioFiles()
    }

    override fun getContentView(): View {
        val binding = viewBinding as ActivityAudioTransformBinding
        return binding.layoutContent
    }

    private fun showTransformAudioDialog(audioFile: AudioFile?) {
        // The dialog's current format comes from the path, so a null file or a null or empty path
        // opens nothing.
        if (audioFile == null || audioFile.filePath.isNullOrEmpty()) {
            return
        }

        // Any preview is stopped so that playback does not continue under the dialog.
        audioCutPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
        }

        val dialog: AudioTransformDialog = AudioTransformDialog()
        dialog.setCurrentAudioFormat(AudioFormatUtils.fromPath(audioFile.filePath))
        // The listener is given the file, so a format chosen in the dialog is applied to this
        // exact file.
        dialog.setAudioTransformListener(TransformFormatListener(this, audioFile))
        dialog.show(supportFragmentManager, "transform_dialog")
    }

    override fun onActivityDestroy() {
        // Releases the player only if a tap ever created it.
        audioCutPlayer?.release()
    }

    /**
     * Dismisses the loading dialog if one is held and clears the reference. Nothing is done once
     * the activity is no longer valid.
     */
    fun dismissLoadingDialog() {
        if (!isActivityValid()) {
            return
        }
        loadingDialog?.let {
            it.dismissAllowingStateLoss()
        }
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
        // VipHelper.refresh is called on every resume, including the first one after creation.
        VipHelper.refresh()
    }
}
