/*
 * Drives the home screen: record and import entry buttons, the recent-files list, the tools card,
 * VIP banner, title icon and floating GIF, and a hidden log-export button. When the screen becomes
 * visible, onVisibleToUser and showVipFloatGifImage redraw the VIP-dependent views and make sure
 * the transcription executor exists. Permission requests resolve through mPermissionHelper, whose
 * default callback opens the coupon dialogs. LiveData observers set up in initDataChange turn
 * ViewModel results into navigation, toasts and dialog dismissal. The two loading-dialog fields,
 * mTargetAudioFile and mCurrentScene are shared state that onHiddenChanged resets when the
 * fragment is hidden.
 */
package com.zalnevan.recording.home.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.AppConfig
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import app.common.kit.permission.StoragePermissions
import app.storage.SPManager
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import app.common.kit.utils.loadResImageGif
import app.recorder.core.base.audio.AudioFileManager
import app.recorder.core.base.audio.AudioFormatResolver
import app.recorder.core.databinding.FragHomeBinding
import app.recorder.core.home.file.mapper.AudioFileConverter
import app.recorder.core.home.file.viewmodel.FileViewModel
import app.recorder.core.home.file.viewmodel.NonVipTextViewModel
import app.recorder.core.home.main.ToTextRefreshTask
import app.recorder.core.home.main.TrialTracker
import app.recorder.core.home.main.VipTrialManager
import homemain.HomeMainViewModel
import app.recorder.core.module.audio.result.AudioToTextSceneManager
import app.recorder.core.module.audio.result.CurrentAudioHolder
import app.recorder.core.module.audio.result.TextResultManager
import app.recorder.core.module.coupon.CouponRepository
import permissions.PermissionHelper
import app.recorder.core.module.stat.EventTracker
import app.recorder.core.module.trans.TransManager
import app.recorder.core.module.transform.AudioTransformViewModel
import app.recorder.core.module.vip.VipManager
import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.home.HomeBaseFragment
import com.zalnevan.recording.home.file.FileMoreOperateManager
import com.zalnevan.recording.home.main.widget.HomeRecentView
import com.zalnevan.recording.home.main.widget.HomeToolsCardView
import com.zalnevan.recording.module.ali.data.SceneData
import com.zalnevan.recording.module.audio.AudioToTextActivity
import com.zalnevan.recording.module.audio.NonVipTextResultActivity
import com.zalnevan.recording.module.audio.TextResultActivity
import app.recording.transcribe.AudioToTextExecutor
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.coupon.CouponLimitedDialog
import com.zalnevan.recording.module.cut.AudioCutDetailActivity
import com.zalnevan.recording.module.ffmpeg.AudioFormat
import com.zalnevan.recording.module.record.recording.RealTimeRecordingActivity
import com.zalnevan.recording.module.share.invite.InviteShareActivity
import com.zalnevan.recording.module.simult.act.SimultResultActivity
import com.zalnevan.recording.module.split.AudioSplitDetailActivity
import com.zalnevan.recording.module.trans.TranslateActivity
import com.zalnevan.recording.module.transform.AudioTransformDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import java.io.File

class HomeFragment : HomeBaseFragment<FragHomeBinding>() {

    /**
     * Created on first use; actualDoTransform records a type-8 trial through it and dealOperate
     * asks it whether a trial may run.
     */
    private val mVipTrialManager: VipTrialManager by lazy { VipTrialManager() }

    /**
     * Created in onViewInitialized and again in onVisibleToUser if still null; onHiddenChanged
     * releases it but keeps the reference, so later calls reuse the same instance.
     */
    var mAudioToTextHelper: AudioToTextExecutor? = null
    /**
     * Loading dialog shown while a text file is read for translation; the translateSource and
     * readError observers clear it.
     */
    private var mCommonLoadingDialog: CommonLoadingDialog? = null

    /**
     * Loading dialog for format conversion; cleared by the transform observers or when the
     * fragment is hidden.
     */
    private var mFormatLoadingDialog: CommonLoadingDialog? = null
    /**
     * Null until initPermissionHelper runs in onViewInitialized; every use goes through ?. or a
     * null check, so earlier calls skip the permission logic.
     */
    var mPermissionHelper: PermissionHelper? = null

    /**
     * Count of quick logo taps toward revealing the log-export button; see showExLogAction.
     */
    private var mClickCount: Int = 0
    /**
     * Time of the previous logo tap in epoch milliseconds, compared against INTERVAL_CLICK_TIME.
     */
    private var mClickTime: Long = 0
    private val INTERVAL_CLICK_TIME: Long = 300

    /**
     * viewModels() scopes these ViewModels to this fragment, so they survive configuration changes
     * but not removal of the fragment.
     */
    internal val mMainViewModel: HomeMainViewModel by viewModels()
    /**
     * Drives the transcription lifecycle through its startTranscribe, stopTranscribe,
     * transcribeResult and retryTip LiveData.
     */
    private val mToTextViewModel: NonVipTextViewModel by viewModels()
    private val mFileViewModel: FileViewModel by viewModels()
    private val mFileMoreOperateManager: FileMoreOperateManager by lazy { FileMoreOperateManager() }
    private val mAudioTransformViewModel: AudioTransformViewModel by viewModels()
    private val mTextResultManager: TextResultManager by lazy { TextResultManager() }
    private val mAudioToTextSceneManager: AudioToTextSceneManager by lazy { AudioToTextSceneManager() }

    /**
     * Scene picked in the scene dialog and handed to initEngine when transcription starts; reset
     * to null when the fragment is hidden.
     */
    private var mCurrentScene: SceneData? = null
    /**
     * Recent file the user last tapped; startTransToTextAction saves the transcribed text under
     * its id, so it must be set before transcription completes.
     */
    var mTargetAudioFile: AudioFile? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragHomeBinding {
        return FragHomeBinding.inflate(inflater, container, attachToParent)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View {
        return binding.statusBar
    }

    /**
     * Hides the log button on every appearance. When offline it returns at once, so the VIP GIF,
     * title icon and banner keep whatever state they had before.
     */
    override fun onVisibleToUser() {
        binding.tvExLog.visibility = View.GONE
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            return
        }
        if (mAudioToTextHelper == null) {
            mAudioToTextHelper = AudioToTextExecutor(requireActivity())
        }
        // The executor was just created if it was null, so this refresh runs whenever the engine
        // has not reported ready.
        if (mAudioToTextHelper?.isReady() == false) {
            mToTextViewModel.refresh()
        }
        if (VipManager.isVipActive()) {
            binding.layoutVipGif.visibility = View.GONE
            refreshRecentViewVip(true)
        } else {
            binding.layoutVipGif.visibility = View.VISIBLE
            refreshRecentViewVip(false)
        }
        refreshTitleVip()
        refreshBanner()
    }

    /**
     * Shows the VIP views, asks for permissions once per install, then reloads the recent list
     * whether or not a helper exists.
     */
    override fun performDataRequest() {
        showVipFloatGifImage()
        val helper = mPermissionHelper
        if (helper != null) {
            // The persisted flag makes the system prompt appear at most once from here; on every
            // later call the callback fires straight away without checking grants.
            if (SPManager.getBoolean(PERMISSION_REQUEST_KEY, false)) {
                helper.notifyCallback()
            } else {
                SPManager.putBoolean(PERMISSION_REQUEST_KEY, true)
                // Only the missing groups are requested: audio missing adds the base permissions,
                // storage missing adds the storage list, and both missing adds both.
                val audioGranted = StoragePermissions.hasAudioPermission(helper.getActivity())
                val storagePermissions = StoragePermissions.getStoragePermissions()
                val storageGranted = StoragePermissions.hasPermissions(helper.getActivity(), storagePermissions)
                if (audioGranted && storageGranted) {
                    helper.notifyCallback()
                } else {
                    val requestPermissions = mutableListOf<String>()
                    if (!audioGranted) {
                        requestPermissions.addAll(StoragePermissions.getBasePermissions())
                    }
                    if (!storageGranted) {
                        requestPermissions.addAll(storagePermissions)
                    }
                    val activity = helper.getActivity()
                    if (activity != null) {
                        try {
                            // The answer arrives in onFragmentPermissionsResult under
                            // REQUEST_CODE_PERMISSIONS. Any exception is logged rather than
                            // rethrown.
                            ActivityCompat.requestPermissions(activity, requestPermissions.toTypedArray(), REQUEST_CODE_PERMISSIONS)
                        } catch (e: Throwable) {
                            Logger.e("Utils.runSafety", e)
                        }
                    }
                }
            }
        }
        mMainViewModel.refreshRecent()
    }

    /**
     * The host activity must forward its permission results here. grantResults are ignored, so the
     * callback, and with it the coupon dialog flow, runs whether or not the user granted anything.
     */
    fun onFragmentPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (!isAdded) return
        val helper = mPermissionHelper ?: return
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            helper.notifyCallback()
        }
    }

    /**
     * Hiding tears down transient work: releases the executor, stops recent-list playback and
     * closes both dialogs. It also clears the target file and scene so that a later result is not
     * tied to a stale selection.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isActive()) return
        if (hidden) {
            mAudioToTextHelper?.release()
            binding.recentView.stopPlay()
            dismissProgressDialog()
            dismissFormatLoadingDialog()
            mTargetAudioFile = null
            mCurrentScene = null
        } else {
            // Re-showing redraws the VIP-dependent views, because membership may have changed
            // while the fragment was hidden.
            showVipFloatGifImage()
        }
    }

    override fun onViewInitialized(rootView: View) {
        initDataChange()

        // Each logo tap feeds the five-tap counter in showExLogAction.
        binding.ivLogo.setOnClickListener {
            showExLogAction()
        }
        // The permission helper calls onGranted after its check, so hasStoragePermission is asked
        // again, and a toast appears when storage access is still missing.
        binding.tvExLog.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                mPermissionHelper?.checkStoragePermission(object : PermissionHelper.PermissionCallback {
                    override fun onGranted(tag: String?) {
                        if (mPermissionHelper?.hasStoragePermission() == true) {
                            mMainViewModel.exportLog(requireActivity())
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        })
        // Choosing a scene stores it, releases a ready engine and refreshes the ViewModel. The
        // startTranscribe observer then re-initialises the engine with the new scene.
        mAudioToTextSceneManager.sceneCallback = object : AudioToTextSceneManager.SceneCallback {
            override fun onSceneSelected(data: SceneData) {
                mCurrentScene = data

                if (mAudioToTextHelper?.isReady() == true) {
                    mAudioToTextHelper?.release()
                }
                mToTextViewModel.refresh()
            }
        }
        initPermissionHelper()
        initMoreOperateAction()
        // Record opens real-time recording (type 1) and import opens audio-to-text (type 2), each
        // with its own tracking event.
        binding.btnRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                trackEvent("index_ontimeatot")
                toOperateDetail(1)
            }
        })
        binding.btnImport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                trackEvent("index_daoruatot")
                toOperateDetail(2)
            }
        })
        binding.ivClose.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                binding.layoutVipGif.visibility = View.GONE
            }
        })
        binding.ivVipGif.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                VipRechargeActivity.start(requireContext(), "home_right_gif")
            }
        })

        // Always creates a new executor here, replacing any earlier instance.
        mAudioToTextHelper = AudioToTextExecutor(requireActivity())
        binding.toolsView.setOnHomeMoreToolsListener(object : HomeToolsCardView.OnHomeMoreToolsListener {
            override fun onMoreClick() {
                mHomeFragController?.showTab("tab_tools")
            }
        })
        binding.recentView.setOnRecentViewListener(object : HomeRecentView.OnRecentViewListener {
            override fun onItemMoreClick(file: AudioFile?, position: Int) {
                mFileMoreOperateManager.showMoreOperateDialog(requireActivity(), file)
            }

            override fun onItemOpen(file: AudioFile?, position: Int) {
                // Files whose path fails the validity check only get a toast and never reach
                // dealRecentAudioClick.
                if (!AudioFileManager.isValidAudio(file?.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }
                dealRecentAudioClick(file)
            }

            override fun onMoreClick() {
                mHomeFragController?.showTab("tab_file")
            }
        })
        // Members get no action from the title VIP icon; refreshTitleVip hides it for them anyway.
        binding.ivTitleVip.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (!VipManager.isMember()) {
                    VipRechargeActivity.start(requireActivity(), "home_title_vip")
                }
            }
        })

        // Members go to invite-share; everyone else is tracked and sent to the recharge screen
        // with the banner source tag.
        binding.ivBanner.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                if (VipManager.isMember()) {
                    InviteShareActivity.start(requireContext())
                } else {
                    trackEvent("index_bannerdj")
                    VipRechargeActivity.start(requireActivity(), "home_top_banner")
                }
            }
        })
    }

    override fun onRegisterEvents() {
        // Any non-null database audio change reloads the recent list; the recentFiles observer
        // then redraws it.
        EventBus.subscribe(this, DBAudioChangedEvent::class.java) { event ->
            if (event != null) {
                mMainViewModel.refreshRecent()
            }
        }
    }

    /**
     * Observers are bound to the fragment's own lifecycle, not the view's. Most return early when
     * isActive() is false; the three transcription observers do not check it.
     */
    private fun initDataChange() {
        mMainViewModel.recentFiles.observe(this, androidx.lifecycle.Observer {
            if (!isActive()) return@Observer
            refreshRecentView(it)
        })
        mToTextViewModel.retryTip.observe(this, androidx.lifecycle.Observer {
            if (!isActive()) return@Observer
            if (!it.isNullOrEmpty()) {
                ToastUtils.show("请稍后重试")
            }
        })
        // Initialises the engine with the current scene, then posts ToTextRefreshTask to run 300
        // ms later.
        mToTextViewModel.startTranscribe.observe(this, androidx.lifecycle.Observer {
            mAudioToTextHelper?.initEngine(mCurrentScene)
            postRunnable(ToTextRefreshTask(this@HomeFragment), 300)
        })
        mToTextViewModel.stopTranscribe.observe(this, androidx.lifecycle.Observer {
            mAudioToTextHelper?.dismissLoading()
        })
        // A non-null result is converted into the shared CurrentAudioHolder before
        // TextResultActivity opens. The loading view is dismissed whether or not a result arrived.
        mToTextViewModel.transcribeResult.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                CurrentAudioHolder.audioFile = AudioFileConverter.convert(it)
                ActivityUtils.startActivity(context, TextResultActivity::class.java)
            }
            mAudioToTextHelper?.dismissLoading()
        })
        // The text passes to TranslateActivity through the static TransManager.sourceText, so it
        // must be set before start is called.
        mFileViewModel.translateSource.observe(this, androidx.lifecycle.Observer {
            if (!isActive()) return@Observer
            if (it != null) {
                dismissProgressDialog()
                TransManager.sourceText = it
                TranslateActivity.launcher.start(requireActivity(), "intent_source_from_result_detail")
            }
        })
        // A non-empty read error closes the read dialog and shows the error text itself as the
        // toast.
        mFileViewModel.readError.observe(this, androidx.lifecycle.Observer {
            if (!isActive()) return@Observer
            if (!it.isNullOrEmpty()) {
                dismissProgressDialog()
                ToastUtils.show(it)
            }
        })
        mAudioTransformViewModel.transformError.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                if (!isActive()) return@Observer
                dismissFormatLoadingDialog()
                ToastUtils.show(it)
            }
        })
        // On success the converted record's _id goes to toTextResultActivity, which opens it after
        // a short delay.
        mAudioTransformViewModel.transformResult.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                if (!isActive()) return@Observer
                dismissFormatLoadingDialog()
                ToastUtils.show("格式转换成功")
                toTextResultActivity(it._id)
            }
        })
    }

    /**
     * The target is stored before the null check, so a null file also clears any earlier target.
     * Converted files open a result screen: fileType 16 goes to SimultResultActivity, any other
     * type goes to TextResultActivity. Unconverted files need the network and an active VIP;
     * others are sent to recharge.
     */
    private fun dealRecentAudioClick(audioFile: AudioFile?) {
        mTargetAudioFile = audioFile
        if (audioFile == null) return
        if (audioFile.isConvert()) {
            val context = requireActivity()
            if (audioFile.isConvert()) {
                // file type 16 is a simultaneous-interpretation result
                if (16 == audioFile.fileType) {
                    val intent = Intent(context, SimultResultActivity::class.java)
                    SimultResultActivity.setCurrentAudio(audioFile)
                    ActivityUtils.startActivity(context, intent)
                } else {
                    CurrentAudioHolder.audioFile = audioFile
                    ActivityUtils.startActivity(context, TextResultActivity::class.java)
                }
            } else {
                CurrentAudioHolder.audioFile = audioFile
                NonVipTextResultActivity.start(context)
            }
        } else {
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                ToastUtils.show(ResourceManager.getString(R.string.common_network_error_tip))
                return
            }
            if (!VipManager.isVipActive()) {
                VipRechargeActivity.start(requireContext(), "home_recent_zwz")
            } else {
                // The scene dialog's selection starts the refresh and transcription path through
                // sceneCallback.
                mAudioToTextSceneManager.showSceneDialog(requireActivity())
            }
        }
    }

    /**
     * Sets the default callback that performDataRequest and onFragmentPermissionsResult trigger
     * through notifyCallback; it leads into the coupon dialogs.
     */
    private fun initPermissionHelper() {
        mPermissionHelper = PermissionHelper(requireActivity())
        mPermissionHelper?.setCallback(object : PermissionHelper.PermissionCallback {
            override fun onGranted(tag: String?) {
                showCouponObtainDialog()
            }
        })
    }

    /**
     * The banner is always shown; only its image depends on membership.
     */
    private fun refreshBanner() {
        binding.ivBanner.visibility = View.VISIBLE
        if (VipManager.isMember()) {
            binding.ivBanner.setImageResource(R.drawable.draw_img_banner_1)
        } else {
            binding.ivBanner.setImageResource(R.drawable.draw_img_banner_2)
        }
    }

    private fun refreshTitleVip() {
        if (VipManager.isMember()) {
            binding.ivTitleVip.visibility = View.GONE
        } else {
            binding.ivTitleVip.visibility = View.VISIBLE
        }
    }

    /**
     * An empty or null list hides the recent section. If the adapter is null, the section is still
     * shown but its items are not updated.
     */
    private fun refreshRecentView(audioFiles: List<AudioFile>?) {
        if (audioFiles.isNullOrEmpty()) {
            binding.recentView.visibility = View.GONE
        } else {
            binding.recentView.visibility = View.VISIBLE
            binding.recentView.adapter?.apply {
                this.items = audioFiles
                notifyDataSetChanged()
            }
        }
    }

    private fun refreshRecentViewVip(vip: Boolean) {
        binding.recentView.setVip(vip)
    }

    /**
     * Needs the network first, then storage permission; the grant is checked again because
     * onGranted can run without storage access.
     */
    private fun dealRealRecordToText() {
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.show(ResourceManager.getString(R.string.common_network_error_tip))
            return
        }
        mPermissionHelper?.checkStoragePermission(object : PermissionHelper.PermissionCallback {
            override fun onGranted(tag: String?) {
                if (mPermissionHelper?.hasStoragePermission() == true) {
                    ActivityUtils.startActivity(requireContext(), RealTimeRecordingActivity::class.java)
                } else {
                    ToastUtils.show("请手动开启存储权限")
                }
            }
        })
    }

    /**
     * Only the network is checked before opening AudioToTextActivity.
     */
    private fun dealVoiceToText() {
        if (!NetworkUtils.isNetworkAvailable(requireActivity())) {
            ToastUtils.show(ResourceManager.getString(R.string.common_network_error_tip))
            return
        }
        ActivityUtils.startActivity(requireActivity(), AudioToTextActivity::class.java)
    }

    /**
     * Three cases: coupon not yet received shows the limited-time dialog, which cannot be
     * dismissed by tapping outside; coupon received but VIP inactive shows the use dialog; coupon
     * received with VIP active shows nothing.
     */
    private fun showCouponObtainDialog() {
        if (!isAdded) return
        if (!VipManager.hasReceivedCoupon()) {
            CouponLimitedDialog().apply {
                this.setCancelOutside(false)
                this.setPositiveClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        // The click may arrive after the fragment has detached, so the context is
                        // only read while it is still active.
                        if (!this@HomeFragment.isActive()) return
                        trackEvent("index_vipaddj")
                        VipRechargeActivity.start(this@HomeFragment.requireContext(), "home_dialog_yhq_lq")
                    }
                })
                show(this@HomeFragment.childFragmentManager, "coupon_limited")
            }
        } else if (!VipManager.isVipActive()) {
            showCouponUseDialog()
        }
    }

    private fun showCouponUseDialog() {
        CouponRepository.showUseDialog(requireActivity())
    }

    /**
     * Public so other code can refresh the VIP views. The isAdded guard keeps binding and
     * resources from being touched while detached. It loads the GIF only for non-VIP users.
     */
    fun showVipFloatGifImage() {
        if (!isAdded) return
        val vip = VipManager.isVipActive()
        refreshRecentViewVip(vip)
        if (vip) {
            binding.layoutVipGif.visibility = View.GONE
        } else {
            binding.layoutVipGif.visibility = View.VISIBLE
            binding.ivVipGif.loadResImageGif(R.drawable.ic_vip_gif)
        }
        refreshTitleVip()
        refreshBanner()
    }

    /**
     * Operations picked from the recent list's more dialog are dropped once the fragment is
     * inactive.
     */
    private fun initMoreOperateAction() {
        mFileMoreOperateManager.setOperateListener(object : FileMoreOperateManager.OperateListener {
            override fun onOperate(operateType: Int, file: AudioFile?) {
                if (!isActive()) return
                dealActionWithOperate(requireActivity(), operateType, file)
            }
        })
    }

    // 4: cut, 5: split, 8: format, 13: translate text, 14: open audio, 15: open text
    private fun dealActionWithOperate(context: FragmentActivity, operateType: Int, audioFile: AudioFile?) {
        // Codes not listed do nothing. A null file passes a duration of 0 and null paths to the
        // target screen.
        if (operateType == 4) {
            AudioCutDetailActivity.start(context, audioFile?.duration ?: 0L, audioFile?.filePath, audioFile?.fileName)
        } else if (operateType == 5) {
            AudioSplitDetailActivity.start(context, audioFile?.duration ?: 0L, audioFile?.filePath, audioFile?.fileName)
        } else if (operateType == 8) {
            showFormatDialog(audioFile?.filePath)
        } else if (operateType == 13) {
            // The dialog must be showing before readText, because the translateSource or readError
            // observer closes it.
            showProgressDialog()
            mFileViewModel.readText(audioFile?.textPath)
        } else if (operateType == 14) {
            AudioFileManager.openFile(context, audioFile?.filePath)
        } else if (operateType == 15) {
            AudioFileManager.openFile(context, audioFile?.textPath)
        }
    }

    /**
     * Invalid audio only gets a toast. Otherwise the dialog opens with the file's current format
     * preselected, and a null format selection only shows a toast.
     */
    private fun showFormatDialog(filePath: String?) {
        if (!AudioFileManager.isValidAudio(filePath)) {
            ToastUtils.show("音频资源异常!")
            return
        }
        AudioTransformDialog().apply {
            this.setCurrentAudioFormat(AudioFormatResolver.resolve(filePath))
            this.setAudioTransformListener(object : AudioTransformDialog.AudioTransformListener {
                override fun onFormatSelected(format: AudioFormat?) {
                    if (format == null) {
                        ToastUtils.show("请选择正确格式的音频")
                    } else {
                        actualDoTransform(filePath!!, format)
                    }
                }
            })
            this.show(this@HomeFragment.requireActivity().supportFragmentManager, "transform_dialog")
        }
    }

    /**
     * Choosing the file's current format reports success without converting. A missing output
     * directory aborts with a toast. Only then is a type-8 trial recorded, matching the format
     * operation code.
     */
    private fun actualDoTransform(filePath: String, audioFormat: AudioFormat) {
        if (AudioFormatResolver.resolve(filePath) == audioFormat) {
            dismissFormatLoadingDialog()
            ToastUtils.show("格式转换成功")
            return
        }
        if (AudioFileManager.getOutputDir() == null) {
            ToastUtils.show("存储路径出错!")
            return
        }
        mVipTrialManager.recordTrial(8)

        val name = AudioFileManager.fileNameOf(filePath)
        // The target is the output directory, a separator, the source's base name and the new
        // suffix. If getSuffix() returns ".mp3" for /a/memo.wav and outputPath is /out, the result
        // is /out/memo.mp3.
        val targetFileName = AudioFileManager.outputPath + File.separator + AudioFileManager.baseNameOf(name) + audioFormat.getSuffix()
        showFormatLoadingDialog()
        mAudioTransformViewModel.transform(filePath, targetFileName)
    }

    /**
     * A tap more than 300 ms after the previous one resets the count to 1 and hides the button.
     * Quicker taps increment it. Five quick taps in a row (1, 2, 3, 4, 5) show the button and
     * reset the count to 0.
     */
    private fun showExLogAction() {
        val nowTime = System.currentTimeMillis()
        if (nowTime - mClickTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
            binding.tvExLog.visibility = View.GONE
        } else {
            if (++mClickCount >= 5) {
                binding.tvExLog.visibility = View.VISIBLE
                mClickCount = 0
            }
        }
        mClickTime = nowTime
    }

    /**
     * Any earlier dialog is dismissed first, so only one read dialog is tracked. It is shown on
     * the activity's fragment manager under the tag text_read.
     */
    private fun showProgressDialog() {
        if (!isActive()) return
        if (mCommonLoadingDialog != null) {
            mCommonLoadingDialog?.dismissAllowingStateLoss()
            mCommonLoadingDialog = null
        }
        mCommonLoadingDialog = CommonLoadingDialog().apply {
            this.setCancelOutside(false)
            this.setContent("正在读取...")
            show(this@HomeFragment.requireActivity().supportFragmentManager, "text_read")
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception a normal dismiss throws after the host has
     * saved its state.
     */
    private fun dismissProgressDialog() {
        if (!isActive()) return
        mCommonLoadingDialog?.apply {
            dismissAllowingStateLoss()
            mCommonLoadingDialog = null
        }
    }

    /**
     * Same replace-then-show pattern as the read dialog, under the tag format_dialog.
     */
    private fun showFormatLoadingDialog() {
        if (!isActive()) return
        if (mFormatLoadingDialog != null) {
            mFormatLoadingDialog?.dismissAllowingStateLoss()
            mFormatLoadingDialog = null
        }
        mFormatLoadingDialog = CommonLoadingDialog().apply {
            this.setCancelOutside(false)
            this.setContent("正在转换...")
            show(this@HomeFragment.requireActivity().supportFragmentManager, "format_dialog")
        }
    }

    private fun dismissFormatLoadingDialog() {
        if (!isActive()) return
        mFormatLoadingDialog?.apply {
            dismissAllowingStateLoss()
            mFormatLoadingDialog = null
        }
    }

    /**
     * Waits 200 ms and checks again that the fragment is active before opening the result, since
     * it may have gone in the meantime.
     */
    private fun toTextResultActivity(id: String?) {
        postRunnable({
            if (!isActive()) return@postRunnable
            mTextResultManager.openResult(requireActivity(), id)
        }, 200)
    }

    // 1: real-time recording, 2: audio to text
    private fun toOperateDetail(type: Int) {
        // Any type other than 1 or 2 is ignored.
        if (type == 1) {
            dealRealRecordToText()
        } else if (type == 2) {
            dealVoiceToText()
        }
    }

    /**
     * Public entry for starting transcription. The result is saved under mTargetAudioFile's id, so
     * a null id is passed if the target was cleared by hiding. A null error message falls back to
     * the default failure text.
     */
    fun startTransToTextAction(audioFile: AudioFile?) {
        mAudioToTextHelper?.transcribe(audioFile, object : AudioToTextExecutor.TranscribeCallback {
            override fun onSuccess(text: String) {
                mToTextViewModel.saveResult(mTargetAudioFile?.id, text)
            }

            override fun onError(error: String?) {
                mToTextViewModel.showError(error ?: "转换失败")
            }
        })
    }

    /**
     * VIP or premium users proceed at once. Others go through the trial check: on success they
     * proceed, on failure one trial is consumed and they proceed too, but only while the fragment
     * is added.
     */
    private fun dealOperate(operate: Int) {
        val currentVipResult = VipManager.getCurrentVipResult()
        if (currentVipResult != null && currentVipResult.isVipOrPremium) {
            toOperateDetail(operate)
        } else {
            mVipTrialManager.checkTrial(operate, object : VipTrialManager.TrialCallback {
                override fun onResult(success: Boolean, operateType: Int) {
                    if (success) {
                        toOperateDetail(operateType)
                    } else {
                        if (isAdded) {
                            TrialTracker.consumeTrial(operateType)
                            toOperateDetail(operateType)
                        }
                    }
                }
            })
        }
    }

    // Reports the event to Baidu statistics and the in-app tracker; failures are only logged.
    private fun trackEvent(event: String) {
        // A blank event skips the Baidu call but is still sent to EventTracker. Debug builds also
        // log each event.
        val sub = ""
        try {
            if (!event.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.d("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(event, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    companion object {
        /**
         * SharedPreferences flag set the first time performDataRequest reaches the permission
         * step.
         */
        private const val PERMISSION_REQUEST_KEY = "request_non_important_permission_key"

        // request code answered in onFragmentPermissionsResult
        private const val REQUEST_CODE_PERMISSIONS = 220218
    }

}
