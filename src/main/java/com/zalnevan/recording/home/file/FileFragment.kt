/*
 * Runs the file library screen: a two-tab pager that splits recordings into unconverted and
 * converted lists from FileViewModel, plus the per-file "more" operations. initDataChange routes
 * LiveData from FileViewModel and AudioTransformViewModel to the child fragments, the loading
 * dialogs and navigation, so onViewInitialized runs it before it builds the pager and asks for the
 * first refresh. A file operation goes from showMoreOperateDialog to showVipConfirmDialog, which
 * puts some types behind VIP, and then to dealActionWithOperate. Format conversion and text
 * reading each show a loading dialog that the matching result or error observer later dismisses.
 */
package com.zalnevan.recording.home.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.baidu.mobstat.StatService
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.home.HomeBaseFragment
import com.zalnevan.recording.home.file.fragment.HasConvertFragment
import com.zalnevan.recording.home.file.fragment.NoConvertFragment
import com.zalnevan.recording.home.file.widget.FileTabLayout
import com.zalnevan.recording.home.file.widget.MoreOperateDialog
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.cut.AudioCutDetailActivity
import com.zalnevan.recording.module.ffmpeg.AudioFormat
import com.zalnevan.recording.module.split.AudioSplitDetailActivity
import com.zalnevan.recording.module.trans.TranslateActivity
import com.zalnevan.recording.module.transform.AudioTransformDialog
import core.app.recorder.base.click.MultiClickHelper
import core.app.recorder.base.file.AudioFormats
import com.dordenia.common.utils.FileUtils
import core.app.recorder.databinding.FragmentFileBinding
import core.app.recorder.feature.account.VipHelper
import core.app.recorder.feature.audioimport.AudioImportManager
import core.app.recorder.feature.device.DeviceIdHelper
import core.app.recorder.feature.result.text.TextResultManager
import core.app.recorder.feature.stat.EventTracker
import core.app.recorder.feature.trans.TransManager
import core.app.recorder.feature.transform.AudioTransformViewModel
import core.app.recorder.feature.vipdialog.VipDialogManager
import core.app.recorder.page.file.FileView
import core.app.recorder.page.file.adapter.FileViewPagerAdapter
import core.app.recorder.page.file.viewmodel.FileViewModel
import core.app.recorder.page.vip.VipTrialManager
import core.app.recorder.page.vip.VipTrialStatistics
import app.AppConfig
import eventbus.EventBus
import listener.DebouncedClickListener
import logging.Logger
import core.kit.common.permission.PermissionCallback
import core.kit.common.permission.PermissionUtils
import com.dordenia.common.utils.ToastUtils
import java.io.File

/**
 * Passes itself to both tab fragments through setFileFragController, so they can call back into
 * showMoreOperateDialog and the other public methods.
 */
class FileFragment : HomeBaseFragment<FragmentFileBinding>(), FileView {

    /**
     * refreshItemFrags creates both tab fragments once and reuses them afterwards; the safe calls
     * cover the time before that.
     */
    private var mNoConvertFragment: NoConvertFragment? = null
    private var mHasConvertFragment: HasConvertFragment? = null
    //tab对应的fragment
    private var mItemFrags: MutableList<Fragment> = ArrayList()
    //当前正在使用的Fragment
    private var mCurrentFragment: Fragment? = null
    private var mViewPagerAdapter: FileViewPagerAdapter? = null
    //fragment自身的arguments是否已处理过
    private var mArgumentsHandled = false

    /**
     * The order matches mItemFrags: index 0 is unconverted and index 1 is converted, which
     * refreshFileShow relies on.
     */
    private val mTabTitles: List<String> = mutableListOf("未转文字", "已转文字")

    private val mAudioImportManager by lazy { AudioImportManager() }
    private var mCommonLoadingDialog: CommonLoadingDialog? = null
    private val mFileViewModel by viewModels<FileViewModel>()
    private val mTextResultManager by lazy { TextResultManager() }

    private val mVipDialogManager by lazy { VipDialogManager() }
    private var mFormatLoadingDialog: CommonLoadingDialog? = null
    private val mVipTrialManager by lazy { VipTrialManager() }

    /**
     * Both view models are scoped to this fragment, so their LiveData outlives dialogs that are
     * shown and dismissed.
     */
    private val mAudioTransformViewModel by viewModels<AudioTransformViewModel>()

    /**
     * Converts path into newFormat under the audio directory; the result or error comes back
     * through the observers set up in initDataChange.
     */
    private fun actualDoTransform(path: String, newFormat: AudioFormat) {
        val currentFormat = AudioFormats.fromPath(path)
        // If the chosen format is the one AudioFormats.fromPath already reports, success is shown
        // at once and no conversion job starts.
        if (currentFormat == newFormat) {
            dismissFormatLoadingDialog()
            ToastUtils.show("格式转换成功")
            return
        }
        if (FileUtils.storagePath() == null) {
            ToastUtils.show("存储路径出错!")
            return
        }
        // 8 is the same code dealActionWithOperate uses for format conversion.
        mVipTrialManager.track(8)

        val oldName = FileUtils.fileNameOf(path)

        val targetDir = FileUtils.audioDir
        // The new file is audioDir + separator + uniqueName(old name) + the format suffix, so the
        // source file is left in place beside the new one.
        val targetFileName =
            targetDir + File.separator + FileUtils.uniqueName(oldName) + newFormat.suffix
        showFormatLoadingDialog()
        mAudioTransformViewModel.transform(path, targetFileName)
    }

    /**
     * Maps operation codes to actions: 4 cut, 5 split, 8 format conversion, 13 read text for
     * translation, 14 open the audio file, 15 open the text file. With a null audioFile the
     * duration falls back to 0L and null paths are passed on.
     */
    private fun dealActionWithOperate(activity: FragmentActivity, type: Int, audioFile: AudioFile?) {
        when (type) {
            4 -> {
                AudioCutDetailActivity.start(
                    activity,
                    audioFile?.duration ?: 0L,
                    audioFile?.filePath,
                    audioFile?.fileName
                )
            }
            5 -> {
                AudioSplitDetailActivity.start(
                    activity,
                    audioFile?.duration ?: 0L,
                    audioFile?.filePath,
                    audioFile?.fileName
                )
            }
            8 -> {
                showFormatDialog(audioFile?.filePath)
            }
            13 -> {
                // The dialog stays up until translateResult or errorMessage fires and dismisses
                // it.
                showProgressDialog()
                mFileViewModel.readText(audioFile?.textPath)
            }
            14 -> {
                FileUtils.open(activity, audioFile?.filePath)
            }
            15 -> {
                FileUtils.open(activity, audioFile?.textPath)
            }
        }
    }

    private fun dealArguments() {
        // Pending args win; otherwise the fragment arguments are used only if they have not been
        // handled yet. Example: first visit with intent_convert_text=true gives tab 1, and the
        // args are then cleared so the next visit keeps whichever tab is showing.
        mChangeFragmentArgs = mChangeFragmentArgs ?: arguments.takeUnless { mArgumentsHandled }
        mArgumentsHandled = true
        Logger.i("FileFragment", "dealArguments: $mChangeFragmentArgs")
        mChangeFragmentArgs?.let {
            val isFromTextResult = it.getBoolean("intent_convert_text", false)
            refreshFileShow(isFromTextResult)
            mChangeFragmentArgs = null
        }
    }

    private fun dealAudioImportAction() {
        // requireActivity below would throw if the fragment is not attached.
        if (!isAdded) {
            return
        }
        // The import screen opens right away when permission is already held, or from onGranted
        // after the request.
        if (!PermissionUtils.hasPermissions(requireActivity())) {
            PermissionUtils.requestPermissions(
                requireActivity(),
                PermissionUtils.storagePermissions,
                object : PermissionCallback {
                    override fun onGranted(permissions: Array<out String>) {
                        AudioImportActivity.launcher.launch(context, "intent_source_from_file")
                    }

                    override fun onDenied(permissions: Array<out String>) {
                        ToastUtils.showLong("请去设置页手动开启存储权限")
                    }

                    override fun onRationale(permissions: Array<out String>) {

                    }
                })
        } else {
            AudioImportActivity.launcher.launch(context, "intent_source_from_file")
        }
    }

    private fun dismissFormatLoadingDialog() {
        // isActive stops dialog work once the fragment is inactive. Dismissing with state loss
        // allowed lets this run after state is saved, and the field is cleared so the next show
        // starts fresh.
        if (!isActive) return
        if (mFormatLoadingDialog == null) {
            return
        }
        mFormatLoadingDialog?.dismissAllowingStateLoss()
        mFormatLoadingDialog = null
    }

    private fun dismissProgressDialog() {
        if (!isActive) return
        if (mCommonLoadingDialog == null) {
            return
        }
        mCommonLoadingDialog?.dismissAllowingStateLoss()
        mCommonLoadingDialog = null
    }

    private fun initDataChange() {
        // The observers use the fragment as lifecycle owner and call the tab fragments directly,
        // which refreshItemFrags must have created for the update to reach them.
        mFileViewModel.noConvertList.observe(this) { list ->
            //处理未转文字的数据变化
            mNoConvertFragment?.onDataChanged(list)
        }

        mFileViewModel.hasConvertList.observe(this) { list ->
            //处理已转文字的数据变化
            mHasConvertFragment?.onDataChanged(list)
        }

        // A null text means nothing to show. The text is put in TransManager before
        // TranslateActivity starts, which is how it reaches that screen.
        mFileViewModel.translateResult.observe(this) { sourceText ->
            if (!isActive || sourceText == null) {
                return@observe
            }
            dismissProgressDialog()
            TransManager.sourceText = sourceText
            TranslateActivity.launcher.launch(requireActivity(), "intent_source_from_result_detail")
        }

        // Errors from both the list refresh and readText arrive here; empty messages are ignored.
        mFileViewModel.errorMessage.observe(this) { error ->
            if (!isActive || error.isNullOrEmpty()) {
                return@observe
            }
            dismissProgressDialog()
            ToastUtils.show(error)
        }

        mAudioTransformViewModel.errorMessage.observe(this) { error ->
            if (!isActive || error == null) {
                return@observe
            }
            dismissFormatLoadingDialog()
            ToastUtils.show(error)
        }

        // After a successful conversion, the pager switches to the tab matching the new record's
        // convert flag and opens its text result 200 ms later.
        mAudioTransformViewModel.transformResult.observe(this) { dbAudioFile ->
            if (!isActive || dbAudioFile == null) {
                return@observe
            }
            dismissFormatLoadingDialog()
            ToastUtils.show("格式转换成功")
            refreshFileShow(dbAudioFile.convert)
            toTextResultActivity(dbAudioFile._id)
        }
    }

    private fun initListener() {
        binding.titleView.setOnClickListener {
            //快速连续点击10次显示OAID
            val currentTimeMillis = System.currentTimeMillis()
            // A tap more than 300 ms after the previous one restarts the count at 1. Example: ten
            // taps 100 ms apart reach 10 on the tenth, show the OAID toast and reset the count to
            // 0.
            if (currentTimeMillis - MultiClickHelper.lastClickTime > 300L) {
                MultiClickHelper.clickCount = 1
            } else if (++MultiClickHelper.clickCount >= 10) {
                val oaid = DeviceIdHelper.getOAID()
                ToastUtils.showLong("OAID: ${if (oaid.isNullOrEmpty()) "未获取到" else oaid}")
                MultiClickHelper.clickCount = 0
            }
            MultiClickHelper.lastClickTime = currentTimeMillis
        }
        // The debounced listener keeps rapid taps from launching the import flow twice.
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                onStatEvent("wjk_audiodr")
                dealAudioImportAction()
            }
        })
    }

    //上报统计事件,异常不影响正常流程
    private fun onStatEvent(eventId: String) {
        // A blank id skips the first stat service but still reaches EventTracker. The inner catch
        // swallows that SDK's errors so EventTracker still runs, and the outer catch only logs.
        val sub = ""
        try {
            if (!eventId.isBlank()) {
                try {
                    if (AppConfig.debug) {
                        Logger.v("BaiduStatManager", "onEvent->$eventId, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, eventId, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(eventId, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    private fun initPageData() {
        // initTabViewPager handed the adapter an empty list; here the list is filled and passed
        // again so the pager shows both tabs.
        refreshItemFrags()
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter!!.setFragments(mItemFrags)
        }
        binding.tabLayout.setTabData(mTabTitles)
    }

    private fun initTabViewPager() {
        val fm = childFragmentManager
        mViewPagerAdapter = FileViewPagerAdapter(fm)
        // Uses the child fragment manager so the tab fragments belong to this fragment.
        mViewPagerAdapter!!.setFragments(mItemFrags)
        binding.viewPager.adapter = mViewPagerAdapter
        binding.tabLayout.setViewPager(binding.viewPager)

        binding.tabLayout.setOnTabSelectListener(object : FileTabLayout.TabSelectListener {
            override fun onTabSelected(position: Int) {
                // A position inside the list makes that tab current. Any other position falls back
                // to the unconverted tab. Both branches stop the converted fragment.
                if (position >= 0 && position < mItemFrags.size) {
                    onStatEvent("wjk_yesatot")
                    mCurrentFragment = mItemFrags[position]
                    mNoConvertFragment?.stop()
                    mHasConvertFragment?.stop()
                } else {
                    onStatEvent("wjk_noatot")
                    mCurrentFragment = mNoConvertFragment
                    mHasConvertFragment?.stop()
                }
            }

            override fun onTabReselected(position: Int) {
            }
        })
    }

    private fun refreshFileShow(convert: Boolean) {
        // true selects the converted tab (index 1) and false the unconverted tab (index 0), both
        // without animation.
        if (convert) {
            Logger.i("FileFragment", "convert: 1")
            mCurrentFragment = mHasConvertFragment
            binding.viewPager.setCurrentItem(1, false)
        } else {
            Logger.i("FileFragment", "convert: 0")
            mCurrentFragment = mNoConvertFragment
            binding.viewPager.setCurrentItem(0, false)
        }
    }

    private fun refreshItemFrags() {
        // Clearing and re-adding the same instances keeps exactly two entries on repeated calls
        // without recreating the fragments, and the current tab goes back to unconverted.
        mItemFrags.clear()
        if (mNoConvertFragment == null) {
            mNoConvertFragment = NoConvertFragment()
            mNoConvertFragment!!.setFileFragController(this)
        }
        mItemFrags.add(mNoConvertFragment!!)
        if (mHasConvertFragment == null) {
            mHasConvertFragment = HasConvertFragment()
            mHasConvertFragment!!.setFileFragController(this)
        }
        mItemFrags.add(mHasConvertFragment!!)
        mCurrentFragment = mNoConvertFragment
    }

    private fun showFormatDialog(path: String?) {
        // Checking the path here is what makes path!! in the listener non-null. The dialog opens
        // with the file's current format preselected.
        if (!FileUtils.isValidAudio(path)) {
            ToastUtils.show("音频资源异常!")
            return
        }
        val dialog = AudioTransformDialog()
        val currentFormat = AudioFormats.fromPath(path)
        dialog.setCurrentAudioFormat(currentFormat)
        dialog.setAudioTransformListener(object : AudioTransformDialog.AudioTransformListener {
            override fun onFormatSelected(format: AudioFormat?) {
                if (format == null) {
                    ToastUtils.show("请选择正确格式的音频")
                    return
                }
                actualDoTransform(path!!, format)
            }
        })
        val fm = requireActivity().supportFragmentManager
        dialog.show(fm, "transform_dialog")
    }

    private fun showFormatLoadingDialog() {
        if (!isActive) return
        // Any dialog already tracked is dismissed first, so only one conversion dialog is held at
        // a time. Tapping outside does not close it.
        if (mFormatLoadingDialog != null) {
            mFormatLoadingDialog?.dismissAllowingStateLoss()
            mFormatLoadingDialog = null
        }
        mFormatLoadingDialog = CommonLoadingDialog()
        mFormatLoadingDialog?.setCancelOutside(false)
        mFormatLoadingDialog?.setContent("正在转换...")
        val fm = requireActivity().supportFragmentManager
        mFormatLoadingDialog?.show(fm, "format_dialog")
    }

    private fun showProgressDialog() {
        if (!isActive) return
        // Same replace-then-show pattern as the format dialog; it uses its own field and tag, so
        // both kinds can be tracked separately.
        if (mCommonLoadingDialog != null) {
            mCommonLoadingDialog?.dismissAllowingStateLoss()
            mCommonLoadingDialog = null
        }
        mCommonLoadingDialog = CommonLoadingDialog()
        mCommonLoadingDialog?.setCancelOutside(false)
        mCommonLoadingDialog?.setContent("正在读取...")
        mCommonLoadingDialog?.show(requireActivity().supportFragmentManager, "text_read")
    }

    private fun showVipConfirmDialog(
        activity: FragmentActivity?,
        opType: Int,
        audioFile: AudioFile?
    ) {
        // record runs for every operation type before any gating. Types 13, 14 and 15 run only for
        // VIP users; others see a VIP dialog with a scene per type. Types 4, 5, 6, 8 and 9 go
        // straight through, and any other type does nothing.
        if (activity == null || activity.isFinishing) return
        val isVip = VipHelper.isVip()

        VipTrialStatistics.record(opType)

        var scene = ""
        if (opType == 14 || opType == 15 || opType == 13) {
            if (isVip) {
                dealActionWithOperate(activity, opType, audioFile)
            } else {
                if (opType == 14) {
                    scene = "vip_tip_dialog_wjk_dcyy"
                } else if (opType == 15) {
                    scene = "vip_tip_dialog_wjk_dcwz"
                } else if (opType == 13) {
                    scene = "vip_tip_dialog_wjk_fywz"
                }
                mVipDialogManager.showVipDialog(activity, scene)
            }
        } else if (opType == 4 || opType == 5 || opType == 6 || opType == 8 || opType == 9) {
            dealActionWithOperate(activity, opType, audioFile)
        }
    }

    /*----------------------Hidden Fragment回调----------------------*/
    override fun onHiddenChanged(hidden: Boolean) {
        // When hidden, both tab fragments are stopped, the unconverted one is released, and both
        // loading dialogs are dismissed so neither stays open while the page is hidden.
        super.onHiddenChanged(hidden)
        if (hidden) {
            mNoConvertFragment?.stop()
            mNoConvertFragment?.release()
            mHasConvertFragment?.stop()

            dismissProgressDialog()
            dismissFormatLoadingDialog()
        }
    }
    /*----------------------Hidden Fragment回调----------------------*/

    /*----------------------Binding回调----------------------*/
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    attachParent: Boolean,
    ): FragmentFileBinding {
        return FragmentFileBinding.inflate(inflater, container, attachParent)
    }

    override fun onRegisterEvents() {
        // Any database audio change reloads both lists through FileViewModel.
        EventBus.subscribe(this, DBAudioChangedEvent::class.java) { event ->
            if (event == null || !isActive) {
                return@subscribe
            }
            mFileViewModel.refresh()
        }
        EventBus.subscribe(this, OperateSuccessEvent::class.java) { event ->
            if (event == null || !isActive) {
                return@subscribe
            }
            Logger.i("FileFragment", "OperateSuccessEvent ${isActive}" + ",,,${event.type}")
            // Only type 7 shows the import guide, 50 ms later, and only if the fragment is still
            // active then.
            if (event.type == 7) {
                postRunnable({
                    if (isActive) {
                        mAudioImportManager.showGuide(requireActivity())
                    }
                }, 50)
            }
        }
    }

    /**
     * Observers are attached before the pager and list exist, and the first refresh comes last so
     * its results reach the created tab fragments.
     */
    override fun onViewInitialized(view: View) {
        initDataChange()
        initTabViewPager()
        initPageData()
        initListener()
        mFileViewModel.refresh()
    }

    override fun onVisibleToUser() {
        // Runs on every visit, but dealArguments only acts while there are unhandled args.
        dealArguments()
    }

    override fun provideStatusBarView(): View {
        return binding.statusBarView
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }
    /*----------------------Binding回调----------------------*/

    override fun changeTabLayoutState(type: FileTabType, visible: Boolean) {
    }

    /**
     * Entry point for the tab fragments: a null file or inactive fragment shows nothing, and each
     * chosen operation goes through VIP gating.
     */
    fun showMoreOperateDialog(audioFile: AudioFile?) {
        if (audioFile == null) {
            return
        }
        if (!isActive) {
            return
        }
        val moreOperateDialog = MoreOperateDialog(audioFile)
        moreOperateDialog.setOnMoreOperateListener(object : MoreOperateDialog.OnMoreOperateListener {
            override fun onOperate(type: Int, audioFileEntity: AudioFile?) {
                showVipConfirmDialog(requireActivity(), type, audioFileEntity)
            }
        })
        moreOperateDialog.show(requireActivity().supportFragmentManager, "more_operate")
    }

    fun showImportSuccessToast() {
        // The 200 ms delay runs before the guide, and isActive is checked again when the task runs
        // because the fragment may be gone by then.
        postRunnable({
            if (isActive) {
                Logger.i("FileFragment", "OperateSuccessEvent show")
                mAudioImportManager.showGuide(requireActivity())
            }
        }, 200)
    }

    /**
     * Opens the text result for fileId 200 ms later, only if the fragment is still active.
     */
    fun toTextResultActivity(fileId: String?) {
        postRunnable({
            if (isActive) {
                mTextResultManager.open(requireActivity(), fileId)
            }
        }, 200)
    }

}
