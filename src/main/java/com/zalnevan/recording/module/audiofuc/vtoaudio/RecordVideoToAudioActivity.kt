/*
 * Lists imported videos and turns a chosen one into audio. The ViewModel exposes LiveData for the
 * video list, delete results, conversion outcome, progress and an enabled flag. The activity
 * observes these to switch between loading, empty and list states and to update a progress dialog.
 * Tapping an item's detail action runs startConversion. It checks the entity, the account's VIP
 * state together with the ViewModel's enabled flag, the duration and a usage query before calling
 * convert. Both import and delete finish by calling refresh, through the import event and the
 * delete result observer.
 */
package com.zalnevan.recording.module.audiofuc.vtoaudio

import app.account.AccountSession
import recording.adapter.BaseRecyclerAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import com.zalnevan.recording.module.imported.VideoImportActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.VideoImportEvent
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.ActivityVideoToAudioBinding
import dimen.DpUtils
import app.divider.RecordDividerDecoration
import eventbus.EventBus
import video.toaudio.RecordVideoToAudioViewModel
import app.trail.RecordUsageManager
import app.recording.ui.VideoRecordAdapter

class RecordVideoToAudioActivity : KiiBaseActivity<ActivityVideoToAudioBinding>() {

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and its
     * LiveData hands the last value to observers attached again.
     */
    private val viewModel: RecordVideoToAudioViewModel by viewModels()
    /**
     * Created in initViews; until then every safe call on it does nothing.
     */
    private var adapter: VideoRecordAdapter? = null
    /**
     * Set while the trail dialog is up and cleared in its onDismiss, which lets
     * showTrailLimitDialog build a new one the next time.
     */
    private var trailLimitDialog: RecordTrailLimitDialog? = null
    /**
     * Shown from an item's play action and dropped again in onResume.
     */
    private var importDialog: RecordLoadingDialog? = null
    /**
     * Conversion progress dialog: shown only after convert returns true, fed by the progress
     * LiveData, and dismissed on any convertSuccess emission.
     */
    private var denoiseDialog: RecordLoadingDialog? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    /**
     * Events are tied to this activity's lifecycle; only a non-null successful import reloads the
     * list, while failed or null events are ignored.
     */
    override fun initData() {
        EventBus.observeEvent(this, VideoImportEvent::class.java) { event: VideoImportEvent? ->
            if (event?.isSuccess() == true) {
                viewModel.refresh()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityVideoToAudioBinding {
        return ActivityVideoToAudioBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // 返回
                closePage()
            }
        })
        // Opens the import screen tagged with the video-to-audio function type; the empty view's
        // button below opens the same screen.
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // 导入视频
                VideoImportActivity.start(this@RecordVideoToAudioActivity, RecordFuncType.VIDEO_TO_AUDIO)
            }
        })

        // 设置空白图
        binding.emptyView.setEmptyImage(R.mipmap.video_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无视频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入视频")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                VideoImportActivity.start(this@RecordVideoToAudioActivity, RecordFuncType.VIDEO_TO_AUDIO)
            }
        })

        // 初始化列表
        adapter = VideoRecordAdapter(this).apply {
            setLabel("转成语音")
        }
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        val decoration = RecordDividerDecoration(this)
        decoration.setLeftRightOffsets(DpUtils.dp2px(16).toInt(), DpUtils.dp2px(16).toInt())
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.setAdapter(adapter)
        // The play action only shows the generic "please wait" dialog; the detail action starts
        // the conversion checks.
        adapter?.setListener(object : VideoRecordAdapter.VideoActionListener {
            override fun onVideoPlay(entity: RecordVideoEntity?) {
                showImportDialog()
            }

            override fun onVideoDetail(entity: RecordVideoEntity?) {
                startConversion(entity)
            }
        })
        adapter?.setOnItemLongClickListener(object : BaseRecyclerAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                view: View,
                adapterPosition: Int,
                holder: RecyclerView.ViewHolder
            ) {
                // The looked-up item is cast to a nullable entity, and showDeleteDialog returns
                // early on null.
                showDeleteDialog(adapter?.getItem(adapterPosition) as RecordVideoEntity?)
            }
        })

        // A null or empty list switches to the empty state but leaves the adapter's old items in
        // place; only a non-empty list replaces them.
        viewModel.videos.observe(this) { bases ->
            if (!bases.isNullOrEmpty()) {
                showListState()
                adapter?.replaceItems(bases)
            } else {
                showEmptyState()
            }
        }
        // The progress dialog closes on both outcomes. On success the user is sent to the file tab
        // of the home page and this screen finishes.
        viewModel.convertSuccess.observe(this) { success ->
            // 处理转化是否成功
            dismissDenoiseDialog()
            if (success) {
                ToastUtils.showToast("语音提取成功~")
                RecordTabPageActivity.start(this@RecordVideoToAudioActivity, HomeTabTypes.TAB_TYPE_FILE)
                closePage()
            } else {
                ToastUtils.showToast("语音提取失败~")
            }
        }
        // Only a successful delete reloads; a failed one changes nothing and shows no message.
        viewModel.deleteResult.observe(this) { result ->
            if (result) {
                viewModel.refresh()
            }
        }
        viewModel.getProgress().observe(this) { progress ->
            denoiseDialog?.refreshPercent(progress)
        }
        binding.openvipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // 前往开通会员
                RecordVipChargeActivity.launch(
                    this@RecordVideoToAudioActivity,
                    "video_to_audio_spzx_db"
                )
            }
        })
        // VIP changes and enabled-flag changes both recompute the views. The direct call below
        // sets them before either LiveData emits.
        AccountSession.getVipLiveData().observe(this) {
            refreshVipState()
        }
        viewModel.getEnabled().observe(this) {
            refreshVipState()
        }
        refreshVipState()
        // The loading view stays up until the first list emission after onReady's refresh.
        showLoadingState()
    }

    override fun onReady() {
        // 开始加载视频
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        dismissImportDialog()
    }

    private fun closePage() {
        finish()
    }

    private fun showListState() {
        binding.loadingView.setVisibility(View.GONE)
        binding.emptyView.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.VISIBLE)
    }

    private fun showLoadingState() {
        binding.loadingView.setVisibility(View.VISIBLE)
        binding.emptyView.setVisibility(View.GONE)
        binding.recyclerView.setVisibility(View.GONE)
    }

    private fun showEmptyState() {
        binding.loadingView.setVisibility(View.GONE)
        binding.emptyView.setVisibility(View.VISIBLE)
        binding.recyclerView.setVisibility(View.GONE)
    }

    /**
     * Three cases. If VIP is not expired and enabled is true, the charge entry is shown and
     * long-press mode is off. If VIP is not expired and enabled is false, the entry is hidden and
     * long-press mode is on. If VIP is expired, the entry is hidden and long-press mode is off
     * whatever the flag.
     */
    private fun refreshVipState() {
        if (!AccountSession.isVipExpired() && viewModel.isEnabled) {
            binding.openvipView.setVisibility(View.VISIBLE)
        } else {
            binding.openvipView.setVisibility(View.GONE)
        }
        if (!AccountSession.isVipExpired() && viewModel.isEnabled.not()) {
            adapter?.setLongPressMode(true)
            return
        }
        adapter?.setLongPressMode(false)
    }

    private fun showDeleteDialog(entity: RecordVideoEntity?) {
        if (entity == null) {
            return
        }
        RecordCommonUsualDialog().run {
            setContentString("是否删除视频\"${entity.fileName}\"？")
            setContentGravity(Gravity.CENTER)
            setOnDialogCallback(object :
                RecordCommonUsualDialog.CommonCallback {
                // The confirm argument is not checked, so any confirm callback deletes the entity.
                override fun onConfirm(confirm: Boolean) {
                    viewModel.deleteVideo(entity)
                }

                override fun onCancel() {
                    super.onCancel()
                }
            })
            show(supportFragmentManager, "delete_confirm")
        }
    }

    private fun showTrailLimitDialog() {
        // While a trail dialog exists, further calls do nothing, so repeated taps don't stack
        // dialogs.
        if (trailLimitDialog == null) {
            trailLimitDialog = RecordTrailLimitDialog().apply {
                setTitleString("试用限制")
                setContentString("试用时转换时长不能超过60秒，开通会员不限时长")
                setConfirmString("立即开通")
                setListener(object : RecordTrailLimitDialog.TrailLimitListener {
                    override fun onConfirm() {
                        // 前往开通会员
                        RecordVipChargeActivity.launch(
                            this@RecordVideoToAudioActivity,
                            "video_to_audio_xztk"
                        )
                    }

                    override fun onDismiss() {
                        trailLimitDialog = null
                    }

                })
                show(supportFragmentManager, "trail_tips")
            }
        }
    }

    private fun showImportDialog() {
        // Any earlier import dialog is closed first so only one is held in the field.
        dismissImportDialog()
        importDialog = RecordLoadingDialog().apply {
            // This one can be closed by tapping outside, unlike the conversion dialog, which
            // blocks that.
            setCancelOutside(true)
        }.apply {
            setShowDesc("请稍后...")
        }.apply {
            show(supportFragmentManager, "import_dialog")
        }
    }

    private fun dismissImportDialog() {
        importDialog?.dismiss()
        importDialog = null
    }

    private fun showDenoiseDialog() {
        // Closing the old instance first keeps progress updates going to the dialog that is
        // showing.
        dismissDenoiseDialog()
        denoiseDialog = RecordLoadingDialog().apply {
            setCancelOutside(false)
        }.apply {
            setShowDesc("努力提取中...")
        }.apply {
            show(supportFragmentManager, "denoise_dialog")
        }
    }

    private fun dismissDenoiseDialog() {
        denoiseDialog?.dismiss()
        denoiseDialog = null
    }

    /**
     * Checks run in order and the first failing one returns. A missing entity or path shows an
     * error toast. VIP not expired with enabled false opens the charge page. A duration over 60000
     * ms with VIP not expired shows the trail dialog: a 90000 ms video stops there, while a 45000
     * ms one goes on to the usage query.
     */
    private fun startConversion(entity: RecordVideoEntity?) {
        if (entity == null || entity.filePath.isNullOrEmpty()) {
            ToastUtils.showToast("视频资源异常~")
            return
        }
        if (!AccountSession.isVipExpired() && viewModel.isEnabled.not()) {
            RecordVipChargeActivity.launch(
                this,
                "video_to_audio_spzx_db"
            )
            return
        }
        // 试用时长上限为 60 秒
        if (entity.duration > 60000L && !AccountSession.isVipExpired()) {
            showTrailLimitDialog()
            return
        }
        // The result comes back through a callback. A false from convert means nothing started, so
        // a failure toast is shown and no progress dialog opens.
        RecordUsageManager.queryUsageStatus(RecordFuncType.VIDEO_TO_AUDIO) { canRecord ->
            if (canRecord) {
                // 开始转换
                if (viewModel.convert(entity)) {
                    showDenoiseDialog()
                } else {
                    ToastUtils.showToast("语音提取失败~")
                }
            } else {
                // Shown when the usage query reports that the account may not convert.
                ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
            }
        }
    }
}
