/*
 * Runs the home tab. It wires the header, the quick-function buttons and the tool grid to one
 * function router, and it lists recent records from HomeMainViewModel. Tapping a record opens its
 * detail page, a menu of more actions, or an audio-to-text conversion. onViewInitialized installs
 * every listener and LiveData observer, then asks the view model to load. Results come back only
 * through those observers, which close the shared mLoadingDialog and show toasts. Long jobs follow
 * one order: resetTransState, start the job, then show the loading dialog only if the start call
 * returned true. VIP state decides which promotion views show and how conversion is gated.
 */
package com.zalnevan.recording.home.module.main

import app.account.AccountSession
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.recording.binding.HomeMainBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.home.RecordTabBaseFragment
import com.zalnevan.recording.home.module.file.objects.RecordAudioMoreTools
import com.zalnevan.recording.home.module.file.widget.RecordAudioMoreDialog
import com.zalnevan.recording.home.module.main.widget.RecordHomeMainRecentView
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.atotext.widget.RecordConvertSceneDialog
import com.zalnevan.recording.module.audiofuc.audcut.AudioDoCutActivity
import com.zalnevan.recording.module.audiofuc.detail.widget.RecordAudioRenameDialog
import com.zalnevan.recording.module.audiofuc.format.widget.AudioFormatSelectDialog
import com.zalnevan.recording.module.audiofuc.split.AudioDoSplitActivity
import com.zalnevan.recording.module.audiofuc.ttrans.RecordTextTranslateActivity
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.DataChangedEvent
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import app.coupon.CouponCache
import app.recording.utils.MediaHelper
import homemain.HomeMainViewModel
import app.channel.MediaFormatHelper
import eventbus.EventBus
import app.basetool.SceneRepository
import app.share.FileShareHelper
import app.textfile.TextFileHelper
import app.track.EventRouter
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager

/**
 * Implementing ToolsClickListener lets the tool grid and the quick buttons above it share one
 * router, onToolsClickedAction.
 */
class RecordHomeMainFragment :
    RecordTabBaseFragment<HomeMainBinding>(),
    RecordHomeToolsView.ToolsClickListener {

    /**
     * Scoped to this fragment through the viewModels delegate and created on first access. Every
     * record operation and every result LiveData goes through it.
     */
    private val mViewModel by viewModels<HomeMainViewModel>()

    /**
     * Holds at most one progress dialog. showLoadingDialog replaces it, dismissLoadingDialog
     * clears it, and progress updates arriving while it is null are dropped.
     */
    private var mLoadingDialog: RecordLoadingDialog? = null

    /**
     * Order of the tools shown in the grid. MORE is last, and it switches tabs instead of routing
     * a function.
     */
    private val mToolsData = listOf(
        RecordFuncType.VIDEO_TO_TEXT,                                           // 视频转文字
        RecordFuncType.LOC_RECORDER,                                            // 本地录音笔
        RecordFuncType.AUDIO_TRANSLATE,                                         // 语音翻译
        RecordFuncType.SIMULTANEOUS,                                            // 同声传译
        RecordFuncType.IMAGE_TO_TEXT,                                           // 图片转文字
        RecordFuncType.VIDEO_TO_AUDIO,                                          // 视频转音频
        RecordFuncType.TEXT_TRANSLATE,                                          // 文本翻译
        RecordFuncType.MORE                                                     // 更多
    )

    /**
     * Requests dark-mode status bar styling from the base fragment.
     */
    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    /**
     * Only non-null DataChangedEvent instances whose type is 0 reload the view model. Every other
     * type is ignored here.
     */
    override fun onRegisterEvents() {
        EventBus.register(this, DataChangedEvent::class.java) { event ->
            if (event != null && event.type == 0) {
                mViewModel.refreshData()
            }
        }
    }

    /**
     * Setup order matters. Listeners and visibility are set first, VIP views are refreshed at
     * once, observers are registered, and refreshData runs last, after every observer is in place.
     */
    override fun onViewInitialized(view: View) {
        // Each VIP entry point passes its own source string to the charge page, here
        // "home_title_vip" and below "home_top_banner".
        binding.homeMainTitleVipView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                RecordVipChargeActivity.launch(context, "home_title_vip")
            }
        })
        binding.homeMainRtRecordingView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // 点实时录音
                onToolsClickedAction(RecordFuncType.RT_RECORDING)
            }
        })

        // The small and big audio-to-text views route the same function. Remote config shows only
        // one of them.
        binding.homeMainAudioToTextView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // 点音频转文字
                onToolsClickedAction(RecordFuncType.AUDIO_TO_TEXT)
            }
        })
        binding.homeMainAudioToTextBigView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // 点音频转文字
                onToolsClickedAction(RecordFuncType.AUDIO_TO_TEXT)
            }
        })
        binding.homeMainTextToAudioView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // 点文字转语音
                onToolsClickedAction(RecordFuncType.TEXT_TO_AUDIO)
            }
        })
        // 根据配置决定显示音频转文字、文字转语音 还是 音频转文字大图
        if (RemoteConfig.isTextToAudioEnabled()) {
            binding.homeMainAudioToTextView.visibility = View.VISIBLE
            binding.homeMainTextToAudioView.visibility = View.VISIBLE
            binding.homeMainAudioToTextBigView.visibility = View.GONE
        } else {
            binding.homeMainAudioToTextView.visibility = View.GONE
            binding.homeMainTextToAudioView.visibility = View.GONE
            binding.homeMainAudioToTextBigView.visibility = View.VISIBLE
        }
        // The grid's title is hidden. It receives the fixed mToolsData list and reports clicks
        // back to onToolsClickedAction in this fragment.
        binding.homeMainToolsView.setTitleVisibility(false)
        binding.homeMainToolsView.setTools(mToolsData)
        binding.homeMainToolsView.setListener(this)

        binding.homeMainBannerForeverVip.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // 点击VIP横幅
                RecordVipChargeActivity.launch(context, "home_top_banner")
            }
        })

        // Shows the price of the first cached coupon, or "--" when there is none. Within this
        // fragment the value is set only here.
        val firstCoupon = CouponCache.findFirstCoupon()
        binding.mainVipDiscountPriceView.text = (firstCoupon?.productPrice ?: "--").toString()
        // Applied right away, so the header and banner match the current VIP state before any
        // LiveData emission.
        refreshVipRelateViews()

        // Any VIP change re-reads AccountSession.isVip(). The emitted info itself is not used.
        AccountSession.getVipLiveData().observe(this) { info ->
            refreshVipRelateViews()
        }

        // 最近记录
        mViewModel.updateRecentRecordLiveData().observe(this) { records ->
            binding.homeMainRecentView.showRecords(records)
        }
        // This emission only asks the recent list to redraw. Its payload is ignored.
        mViewModel.updateAdapterLiveData().observe(this) {
            binding.homeMainRecentView.refreshAdapter()
        }
        // Plain taps open the detail page for records that have a file. Null records and records
        // without a file go to the conversion flow, which returns early for null or an empty path.
        binding.homeMainRecentView.setListener(object : RecordHomeMainRecentView.RecentListener {
            override fun onItemClick(data: RecordAudioEntity?) {
                StatReporter.logEvent("index_zuijinanniu")
                if (data != null && data.hasFile()) {
                    data.openDetail(context)
                } else {
                    dealWithAudioTranslateAction(data)
                }
            }

            // Secondary click and long press are handled fully by the view model. The long-press
            // Boolean is passed back to the view unchanged.
            override fun onItemSecondaryClick(data: RecordAudioEntity?) {
                mViewModel.onRecentSecondaryClick(data)
            }

            override fun onItemLongPress(data: RecordAudioEntity?): Boolean {
                return mViewModel.onRecentLongPress(data)
            }

            override fun onItemOptionClick(entity: RecordAudioEntity?) {
                showAudioMoreActionDialog(entity)
            }

            override fun onItemSelected(data: RecordAudioEntity?) {
                data?.openDetail(context)
            }

            // Switches to the file tab. It does nothing when no home controller is attached.
            override fun onMoreClick() {
                StatReporter.logEvent("index_morewj")
                val controller = getMHomeFragController() ?: return
                controller.changeTabFragment(HomeTabTypes.TAB_TYPE_FILE)
            }
        })
        // The result is a triple: success flag, record and optional message. For example, (false,
        // null, "") shows the generic failure toast, because an empty message is treated like
        // null. On success the record's detail page opens if the record is non-null.
        mViewModel.textResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            val success = result.first
            val model = result.second
            if (success) {
                ToastUtils.showToast("转换成功~")
                model?.openDetail(context)
            } else {
                val message = result.third
                if (message.isNullOrEmpty()) {
                    ToastUtils.showToast("转换失败~")
                } else {
                    ToastUtils.showToast(message)
                }
            }
        }
        // Progress reaches the dialog only while one is showing.
        mViewModel.progressLiveData.observe(this) { progress ->
            mLoadingDialog?.refreshPercent(progress)
        }
        // Only the emission matters. Any value, the result included, shows the success toast.
        mViewModel.renameResultLiveData.observe(this) { result ->
            ToastUtils.showToast("重命名成功~")
        }
        mViewModel.deleteResultLiveData.observe(this) { result ->
            ToastUtils.showToast("删除成功~")
        }
        // Unlike textResultLiveData, only the success flag is read and no record is opened. Both
        // paths close the loading dialog first.
        mViewModel.createResultLiveData.observe(this) { result ->
            dismissLoadingDialog()
            if (result.first) {
                ToastUtils.showToast("转换成功~")
            } else {
                ToastUtils.showToast("转换失败~")
            }
        }
        mViewModel.refreshData()
    }

    /**
     * Clears the view model's transfer state when the tab is hidden from the user. The same reset
     * runs before each new format or conversion job.
     */
    override fun onHiddenToUser() {
        mViewModel.resetTransState()
    }

    override fun provideStatusBarView(): View {
        return binding.mainStatusViewHolder
    }

    /**
     * MORE switches to the tool tab, or returns if there is no controller. Any other type, null
     * included, is first reported through EventRouter and then handed to the home controller with
     * the home tab as its source. A missing controller skips only that hand-off.
     */
    override fun onToolsClickedAction(type: RecordFuncType?) {
        when (type) {
            RecordFuncType.MORE -> {
                val controller = getMHomeFragController() ?: return
                controller.changeTabFragment(HomeTabTypes.TAB_TYPE_TOOL)
            }
            else -> {
                EventRouter.routeIndexFunc(type)
                getMHomeFragController()?.onFuncSelected(type, HomeTabTypes.TAB_TYPE_HOME)
            }
        }
    }

    /**
     * Checks run in order: a usable path, then the network, then VIP expiry or unknown type, which
     * both skip the trial query and go straight to scene selection. Otherwise the trial query
     * decides. On success the duration check chooses between the limit dialog and scene selection.
     * On failure the charge page opens with "home_recent_zwz".
     */
    private fun dealWithAudioTranslateAction(data: RecordAudioEntity?) {
        if (data == null || data.filePath.isNullOrEmpty()) return
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToast(R.string.record_network_offline)
            return
        }
        if (AccountSession.isVipExpired() || data.isUnknownType()) {
            showConvertSceneDialog(data)
            return
        }
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_TO_TEXT) { success: Boolean ->
            if (success) {
                // Duration is in milliseconds: 60 * 1000L is 60,000. A 90,000 ms record shows the
                // limit dialog, while a record of exactly 60,000 ms proceeds, because the
                // comparison is strict.
                if (data.duration > 60 * 1000L) {
                    showVipTipsDialog()
                } else {
                    showConvertSceneDialog(data)
                }
            } else {
                RecordVipChargeActivity.launch(context, "home_recent_zwz")
            }
        }
    }

    /**
     * The dialog is skipped and the stored scene is used when "no more tips" is set or the
     * record's type is unknown. Otherwise conversion starts only from onSceneSelected with the
     * chosen scene.
     */
    private fun showConvertSceneDialog(data: RecordAudioEntity) {
        // 判断是否自动转换
        if (SceneRepository.isConvertNoMoreTips() || data.isUnknownType()) {
            startToTransAudioFile(data, SceneRepository.getConvertSelectedScene())
            return
        }
        // 弹窗选择转换场景
        val dialog = RecordConvertSceneDialog()
        dialog.setOnSelectListener(object : RecordConvertSceneDialog.SelectListener {
            override fun onSceneSelected(scene: RecordYunSceneData) {
                startToTransAudioFile(data, scene)
            }
        })
        dialog.show(childFragmentManager, "convert_select_dialog")
    }

    /**
     * Cut and split receive only the record id. Share-text and translate use filePath for text
     * records and textPath for all others, so both work on the record's text form.
     */
    private fun dealWithAudioMoreAction(data: RecordAudioEntity, tools: RecordAudioMoreTools) {
        when (tools) {
            RecordAudioMoreTools.MORE_CUT -> {
                AudioDoCutActivity.start(context, data._id)
            }
            RecordAudioMoreTools.MORE_SPLIT -> {
                AudioDoSplitActivity.launch(context, data._id)
            }
            RecordAudioMoreTools.MORE_RENAME -> {
                showEditAudioFileNameDialog(data)
            }
            RecordAudioMoreTools.MORE_DELETE -> {
                showDeleteAudioConfirmDialog(data)
            }
            RecordAudioMoreTools.MORE_FORMAT -> {
                startAudioFormatAction(data)
            }
            RecordAudioMoreTools.MORE_SHARE_AUDIO -> {
                FileShareHelper.shareFile(context, data.filePath)
            }
            RecordAudioMoreTools.MORE_SHARE_TEXT -> {
                if (data.isTextFile()) {
                    FileShareHelper.shareFile(context, data.filePath)
                } else {
                    FileShareHelper.shareFile(context, data.textPath)
                }
            }
            RecordAudioMoreTools.MORE_TRANSLATE -> {
                if (data.isTextFile()) {
                    // The text is read here and passed to the translate page as a string, not as a
                    // path.
                    val text = TextFileHelper.readFileTextByPath(data.filePath)
                    RecordTextTranslateActivity.start(context, text)
                } else {
                    val text = TextFileHelper.readFileTextByPath(data.textPath)
                    RecordTextTranslateActivity.start(context, text)
                }
            }
        }
    }

    /**
     * A null record shows no menu. A selection that returns a null record is ignored.
     */
    private fun showAudioMoreActionDialog(data: RecordAudioEntity?) {
        data ?: return
        val dialog = RecordAudioMoreDialog()
        dialog.setAudioEntity(data)
        dialog.setMoreListener(object : RecordAudioMoreDialog.OnMoreListener {
            override fun onMoreSelected(record: RecordAudioEntity?, tools: RecordAudioMoreTools) {
                if (record != null) {
                    dealWithAudioMoreAction(record, tools)
                }
            }
        })
        dialog.show(childFragmentManager, "audio_more_dialog")
    }

    /**
     * Dismissing first keeps at most one loading dialog referenced. Outside taps do not cancel it,
     * so it closes only through dismissLoadingDialog.
     */
    private fun showLoadingDialog() {
        dismissLoadingDialog()
        mLoadingDialog = RecordLoadingDialog()
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.setShowDesc("正在转换...")
        mLoadingDialog?.show(childFragmentManager, "progress_dialog")
    }

    /**
     * With no dialog showing, this only leaves the field null.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * An empty path ends without feedback. The format detected from the path is preselected, and a
     * null target shows a toast instead of converting.
     */
    private fun startAudioFormatAction(data: RecordAudioEntity) {
        if (data.filePath.isNullOrEmpty()) return
        val format = MediaFormatHelper.findAudioFormat(data.filePath)
        val dialog = AudioFormatSelectDialog()
        dialog.setCurrentAudioFormat(format)
        dialog.setAudioFormatListener(object : AudioFormatSelectDialog.AudioFormatListener {
            override fun onFormatSelected(targetFormat: RecordAudioFormat?) {
                if (targetFormat == null) {
                    ToastUtils.showToast("请选择正确格式的音频")
                } else {
                    startToFormatAudioAction(data, targetFormat)
                }
            }
        })
        dialog.show(childFragmentManager, "format_select_dialog")
    }

    /**
     * The source format is detected again at conversion time. A null source aborts, and choosing
     * the current format, such as picking the format already detected, is rejected with a toast.
     */
    private fun startToFormatAudioAction(data: RecordAudioEntity, format: RecordAudioFormat) {
        val sourceFormat = MediaFormatHelper.findAudioFormat(data.filePath)
        if (sourceFormat == null) {
            ToastUtils.showToast("音频资源异常~")
            return
        }
        if (sourceFormat == format) {
            ToastUtils.showToast("格式一致，请选择不同的格式~")
            return
        }
        // The state is reset before formatAudio. The loading dialog appears only if the job was
        // accepted; otherwise a failure toast shows and no dialog opens.
        mViewModel.resetTransState()
        if (mViewModel.formatAudio(data, format)) {
            showLoadingDialog()
        } else {
            ToastUtils.showToast("格式转换失败~")
        }
    }

    /**
     * Deletion runs only on confirm. The checked flag passed to onConfirm is ignored.
     */
    private fun showDeleteAudioConfirmDialog(data: RecordAudioEntity) {
        val dialog = RecordCommonUsualDialog()
        dialog.setContentString("删除后不可恢复，确认删除？")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(checked: Boolean) {
                mViewModel.deleteAudio(data)
            }
        })
        dialog.show(childFragmentManager, "delete_confirm")
    }

    /**
     * The dialog is prefilled from MediaHelper.getFileName(filePath, false). Null or empty
     * confirmed names are ignored, so this path never renames to an empty name.
     */
    private fun showEditAudioFileNameDialog(data: RecordAudioEntity) {
        val dialog = RecordAudioRenameDialog()
        val nameWithoutExtension = MediaHelper.getFileName(data.filePath, false)
        dialog.setCurrentName(nameWithoutExtension)
        dialog.setRenameCallback(object : RecordAudioRenameDialog.RenameCallback {
            override fun onNameConfirmed(name: String?) {
                if (!name.isNullOrEmpty()) {
                    mViewModel.renameAudio(data, name)
                }
            }
        })
        dialog.show(childFragmentManager, "rename_dialog")
    }

    /**
     * The reset runs before the usage query, so the state is cleared even when usage is refused.
     * After a successful query, convertToText must accept the job before the loading dialog shows;
     * a refused query shows the frequency toast instead.
     */
    private fun startToTransAudioFile(data: RecordAudioEntity, scene: RecordYunSceneData) {
        mViewModel.resetTransState()
        RecordUsageManager.queryUsageStatus(RecordFuncType.AUDIO_TO_TEXT) { success: Boolean ->
            if (success) {
                if (mViewModel.convertToText(data, scene)) {
                    showLoadingDialog()
                } else {
                    ToastUtils.showToast("转换失败~")
                }
            } else {
                ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
            }
        }
    }

    /**
     * The header entry and the banner always share one visibility: hidden for VIP users, visible
     * otherwise.
     */
    private fun refreshVipRelateViews() {
        if (AccountSession.isVip()) {
            binding.homeMainTitleVipView?.visibility = View.GONE
            binding.homeMainBannerForeverVip?.visibility = View.GONE
        } else {
            binding.homeMainTitleVipView?.visibility = View.VISIBLE
            binding.homeMainBannerForeverVip?.visibility = View.VISIBLE
        }
    }

    /**
     * Confirming opens the charge page with "home_recent_zwz", the same source a failed trial uses
     * in dealWithAudioTranslateAction.
     */
    private fun showVipTipsDialog() {
        val dialog = RecordTrailLimitDialog()
        dialog.setTitleString("试用限制")
        dialog.setContentString("试用时转换时长不能超过60秒，开通会员不限时长")
        dialog.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
            override fun onConfirm() {
                RecordVipChargeActivity.launch(context, "home_recent_zwz")
            }
        })
        dialog.show(childFragmentManager, "vip_trail_dialog")
    }

    /**
     * Supplies this fragment's binding to the base class and passes attachToRoot through
     * unchanged.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): HomeMainBinding {
        return HomeMainBinding.inflate(inflater, container, attachToRoot)
    }

}
