/*
 * Hosts four bottom-tab fragments and takes in audio or video files that other apps open or share
 * with it. The tab manager reports clicks to onTabClick, and switchTab creates each fragment on
 * first use before switchFragment hides the old one and shows the new one. handleIntent always
 * selects the home tab, then turns the intent's URI into a file path and checks the file. It
 * builds an AudioFile or VideoFile with its duration, passes it to the matching import view model
 * and then asks ShareTrace for wake-up parameters. switchTab reads the lateinit mTabManager, so
 * initObservers or onNewIntent must have run before any tab switch. On the home tab the back key
 * may show a pay dialog or a double-press exit tip.
 */
package com.zalnevan.recording.home

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import cn.net.shoot.sharetracesdk.ShareTrace
import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.NonVipOrVipToTextEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.common.rxevent.SimultResultEvent
import com.zalnevan.recording.common.rxevent.SpecialOperateSuccessEvent
import com.zalnevan.recording.common.rxevent.UserLoginStatusEvent
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.home.file.FileFragment
import com.zalnevan.recording.home.main.HomeFragment
import com.zalnevan.recording.home.mine.MineFragment
import com.zalnevan.recording.home.tab.HomeTabLayout
import com.zalnevan.recording.home.tools.ToolsFragment
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.video.videoimport.data.VideoFile
import com.zalnevan.recording.module.vip.mvvm.UserVipViewModel
import com.zalnevan.recording.module.vip.widget.UserPayStayDialog
import com.dordenia.common.app.KiiBaseActivity
import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import eventbus.EventBus
import lib.kit.common.json.gson.GsonManager
import logging.Logger
import app.storage.SPManager
import com.dordenia.common.utils.ToastUtils
import lib.product.pay.order.PayOrderCache
import com.dordenia.common.utils.FileUtils
import lib.product.recording.base.media.AudioFormats
import lib.product.recording.base.media.VideoFormats
import lib.product.recording.base.time.TimeFormatter
import lib.product.recording.databinding.MainBinding
import importviewmodel.AudioImportViewModel
import permissions.PermissionHelper
import lib.product.recording.feature.share.trace.WakeUpCallback
import lib.product.recording.feature.share.trace.WakeUpTraceListener
import lib.product.recording.feature.share.vm.CouponViewModel
import lib.product.recording.feature.stat.EventTracker
import app.upgrade.UpdateChecker
import lib.product.recording.feature.user.UserPayTimeType
import lib.product.recording.feature.user.VipHelper
import importviewmodel.VideoImportViewModel
import lib.product.recording.feature.vip.PayStayNegativeListener
import lib.product.recording.feature.vip.PayStayPositiveListener
import lib.product.recording.feature.vip.VipDialogManager
import lib.product.recording.feature.vip.VipDialogState
import lib.product.recording.main.AccountStateObserver
import lib.product.recording.main.AudioImportObserver
import lib.product.recording.main.HomeFragController
import lib.product.recording.main.NonVipListener
import lib.product.recording.main.OperateListener
import lib.product.recording.main.SimultResultListener
import lib.product.recording.main.SpecialOperateListener
import lib.product.recording.main.UserLoginStatusListener
import lib.product.recording.main.UserVipObserver
import lib.product.recording.main.VideoImportObserver
import lib.product.recording.main.tab.TabManager
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Objects

/**
 * The tab manager calls back into this class through its TabSelectListener methods. Each fragment
 * also gets this activity through setHomeFragController, which lets fragments call switchTab.
 */
class MainActivity : KiiBaseActivity<MainBinding>(), TabManager.TabSelectListener, HomeFragController {
    companion object {
        const val INITIAL_TAB_INDEX = 0
    }

    /**
     * initObservers assigns this and onNewIntent rebuilds it. switchTab reads it, so calling
     * switchTab before either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mTabManager: TabManager
    /**
     * Holds the fragment now on screen, or null before the first switch. switchFragment compares
     * against it so the same tab is not shown twice. onKeyDown uses it to decide whether back
     * returns to home.
     */
    private var currentFragment: HomeBaseFragment<*>? = null

    /**
     * Each tab fragment is created on the first switch to its tab and reused after that.
     * resetState clears all four, so the next switch makes fresh instances.
     */
    private var homeFragment: HomeFragment? = null
    private var fileFragment: FileFragment? = null
    private var toolsFragment: ToolsFragment? = null
    private var mineFragment: MineFragment? = null
    /**
     * Time in milliseconds of the last back press that showed the exit tip. Starting at 0
     * guarantees the first press only shows the tip.
     */
    private var lastBackPressTime: Long = 0
    private var isActive = false


    /** 用户VIP信息变化 **/
    private val userVipViewModel: UserVipViewModel by viewModels()
    /**
     * Each import view model keeps the current loadingDialog, so a second import can dismiss the
     * dialog from the first.
     */
    val audioImportViewModel: AudioImportViewModel by viewModels()
    val videoImportViewModel: VideoImportViewModel by viewModels()

    private val mPermissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    //VIP续费页面
    private val mVipDialogManager: VipDialogManager by lazy { VipDialogManager() }


    /**
     * Gets the wake-up parameters that the ShareTrace callback in handleIntent passes on, together
     * with the current user id.
     */
    private val wakeUpViewModel: CouponViewModel by viewModels()

    private var launchHelper: UpdateChecker = UpdateChecker(this)

    /**
     * Clears the cached fragments and the current fragment so they are built again, then removes
     * one stored preference key. Any failure while editing preferences is logged and not thrown.
     */
    override fun resetState() {
        isActive = false
        homeFragment = null
        currentFragment = null
        fileFragment = null
        toolsFragment = null
        mineFragment = null
        val store = SPManager.getDefault().store
        try {
            val editor: SharedPreferences.Editor = store.sharedPreferences.edit()
            editor.remove("new_or_upgrade_set_time_key")
            // commit writes synchronously, so the key is gone before this method returns.
            editor.commit()
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }


    /**
     * Inflates the layout by hand and looks up the two required child views. missingId follows the
     * lookup in progress, so the exception names the first view that was not found. If the tab
     * layout is found but the container is not, missingId already holds the container id.
     */
    override fun createBinding(inflater: LayoutInflater): MainBinding {
        val rootView = inflater.inflate(R.layout.kii_home_activity, null, false)
        var missingId = R.id.kii_home_activity_tab_layout
        val tabLayout = rootView.findViewById<HomeTabLayout>(R.id.kii_home_activity_tab_layout)
        if (tabLayout != null) {
            missingId = R.id.kii_home_activity_tab_container
            val tabContainer = rootView.findViewById<FrameLayout>(R.id.kii_home_activity_tab_container)
            if (tabContainer != null) {
                return MainBinding(
                    rootView as LinearLayout,
                    tabLayout, tabContainer)
            }
        }
        val resourceName = rootView.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Each subscription pairs an event class with a listener that holds this activity, so the
     * listeners can act on the activity when events arrive.
     */
    override fun registerRxEvents() {
        EventBus.subscribe(this, SpecialOperateSuccessEvent::class.java, SpecialOperateListener(this))
        EventBus.subscribe(this, OperateSuccessEvent::class.java, OperateListener(this))
        EventBus.subscribe(this, NonVipOrVipToTextEvent::class.java, NonVipListener(this))
        EventBus.subscribe(this, SimultResultEvent::class.java, SimultResultListener(this))
        EventBus.subscribe(this, UserLoginStatusEvent::class.java, UserLoginStatusListener(this))
    }

    /**
     * The observers are bound to this activity's lifecycle and only receive updates while it is
     * active.
     */
    override fun initObservers() {
        isActive = true

        audioImportViewModel.importState.observe(this, AudioImportObserver(this))
        videoImportViewModel.importState.observe(this, VideoImportObserver(this))
        VipHelper.userState.observe(this, AccountStateObserver(this))
        userVipViewModel.userVipInfo.observe(this, UserVipObserver(this))

        // The TabManager must exist before any switchTab call, because switchTab sets the selected
        // tab on its tab layout.
        mTabManager = TabManager(binding.mainPageBottomTab)
        mTabManager.tabListener = this

        VipDialogState.homeReady = true
    }

    /**
     * Handles the launch intent first, then runs the update check with false.
     */
    override fun handleLaunch() {
        handleIntent(intent)
        launchHelper.check(false)
    }

    /**
     * Always selects the home tab first, whatever the intent holds. The import work sits inside a
     * labelled run, so return@importFile ends only the import and the VIP refresh and wake-up
     * trace below still run.
     */
    fun handleIntent(intent: Intent?) {
        //初始tab
        switchTab("tab_home")
        val action = intent?.action
        run importFile@{
            // Import goes on only for a non-null intent with a non-empty action, a MIME type, and
            // an action of either VIEW or SEND.
            if (intent == null || action.isNullOrEmpty() || intent.type == null ||
                (Intent.ACTION_VIEW != action && Intent.ACTION_SEND != action)
            ) {
                return@importFile
            }
            // The URI is read from the intent data first, and EXTRA_STREAM is used as the
            // fallback.
            var uri: Uri? = intent.data
            if (uri == null) {
                uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
            }
            val scheme = uri?.scheme
            // A content URI is resolved through the content resolver. Any other scheme, such as
            // file, uses the URI path directly. A missing URI or scheme leaves the path null.
            val filePath: String? = if (uri == null || scheme == null) {
                null
            } else if (scheme == "content") {
                val cursor = contentResolver.query(uri, arrayOf("_data", "_display_name"), null, null, null)
                if (cursor != null) {
                    val path: String? = if (cursor.moveToFirst()) {
                        // If the provider exposes a _data column, its path is used as is.
                        // Otherwise the content is copied into the cache under its display name.
                        val columnIndex: Int = cursor.getColumnIndex("_data")
                        if (columnIndex > -1) {
                            cursor.getString(columnIndex)
                        } else {
                            val fileName = cursor.getString(cursor.getColumnIndex("_display_name"))
                            if (fileName != null && fileName.isNotEmpty()) {
                                copyToCache(uri, fileName)
                            } else {
                                null
                            }
                        }
                    } else {
                        null
                    }
                    // The cursor is closed after the path has been read, on both the found and
                    // not-found branches.
                    cursor.close()
                    path
                } else {
                    null
                }
            } else {
                File(uri.path!!).absolutePath
            }

            // Without storage permission the import stops after a toast, while the VIP refresh and
            // wake-up trace still run.
            if (!mPermissionHelper.hasStoragePermission()) {
                ToastUtils.showToast("请先开启存储权限!")
                return@importFile
            }
            // Catches both an unresolved URI and the empty string that copyToCache returns when it
            // fails.
            if (filePath == null || filePath.isEmpty()) {
                return@importFile
            }

            // The file suffix decides the type. A suffix that counts as both audio and video must
            // pass both checks and is then imported as audio, because the audio branch is tested
            // first.
            val fileType = FileUtils.getSuffix(filePath)
            if (AudioFormats.isAudio(fileType) || VideoFormats.isVideo(fileType)) {
                if (AudioFormats.isAudio(fileType)) {
                    val audioFileValid = isAudioValid(filePath)
                    if (!audioFileValid) {
                        ToastUtils.showToast("请选择正确的音频文件!")
                        return@importFile
                    }
                }
                if (VideoFormats.isVideo(fileType)) {
                    val videoFileValid = isVideoValid(filePath)
                    if (!videoFileValid) {
                        ToastUtils.showToast("请选择正确的视频文件!")
                        return@importFile
                    }
                }

                //音频文件
                if (AudioFormats.isAudio(fileType)) {
                    val viewModel: AudioImportViewModel = audioImportViewModel
                    // The loading dialog is shown only while the activity is not finishing. An
                    // earlier dialog is dismissed with state loss allowed, which avoids failures
                    // after state has been saved.
                    if (!isFinishing) {
                        //如果再次导入时直接关闭前面的 loading
                        viewModel.loadingDialog?.let {
                            it.dismissAllowingStateLoss()
                            viewModel.loadingDialog = null
                        }
                        viewModel.loadingDialog = CommonLoadingDialog()
                        showImportDialog(viewModel.loadingDialog)
                    }
                    // Name, path, size and timestamps come from the file on disk. lastModified is
                    // used for both the last-modified and update times.
                    val sourceFile = File(filePath)
                    val audioFile = AudioFile()
                    audioFile.setFileName(sourceFile.name)
                    audioFile.setFilePath(sourceFile.absolutePath)
                    audioFile.setFileSize(sourceFile.length())
                    audioFile.setLastModified(sourceFile.lastModified())
                    audioFile.setUpdateTime(sourceFile.lastModified())

                    //设置文件时长
                    val path = sourceFile.absolutePath
                    // Duration stays at 0 when the retriever fails or has no duration metadata.
                    // Otherwise it is the duration metadata string parsed as a Long.
                    var duration = 0L
                    if (path != null && path.isNotEmpty()) {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        try {
                            mediaMetadataRetriever.setDataSource(path)
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                            val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            if (time != null) {
                                duration = time.toLong()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            // release runs in finally so the retriever's resources are freed even
                            // when setDataSource throws.
                            mediaMetadataRetriever.release()
                        }
                    }
                    audioFile.setDuration(duration)

                    // The view model runs the import. Its importState is watched by the
                    // AudioImportObserver registered in initObservers.
                    audioImportViewModel.importAudio(audioFile)

                }
                else if (VideoFormats.isVideo(fileType)) {
                    //视频文件
                    val viewModel: VideoImportViewModel = videoImportViewModel
                    // Uses the same dialog handling as the audio branch, but on the video view
                    // model.
                    if (!isFinishing) {
                        //如果再次导入时直接关闭前面的 loading
                        viewModel.loadingDialog?.let {
                            it.dismissAllowingStateLoss()
                            viewModel.loadingDialog = null
                        }
                        viewModel.loadingDialog = CommonLoadingDialog()
                        showImportDialog(viewModel.loadingDialog)
                    }
                    val sourceFile = File(filePath)
                    val videoFile = VideoFile()
                    videoFile.setFileName(sourceFile.name)
                    videoFile.setFilePath(sourceFile.absolutePath)
                    videoFile.setFileSize(sourceFile.length())
                    videoFile.setLastModified(sourceFile.lastModified())
                    videoFile.setUpdateTime(sourceFile.lastModified())

                    //设置文件时长
                    val path = sourceFile.absolutePath
                    // Filled in the same way as the audio duration, and 0 when the metadata cannot
                    // be read.
                    var duration = 0L
                    if (path != null && path.isNotEmpty()) {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        try {
                            mediaMetadataRetriever.setDataSource(path)
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                            val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            if (time != null) {
                                duration = time.toLong()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            mediaMetadataRetriever.release()
                        }
                    }
                    videoFile.setDuration(duration)

                    // Progress comes back through importState to the VideoImportObserver
                    // registered in initObservers.
                    videoImportViewModel.importVideo(videoFile)
                }
            }
            else {
                ToastUtils.showToast("请选择正确的音视频文件!")
            }
        }

        //拉取VIP信息
        VipHelper.refreshVipInfo()

        // Forwards each wake-up parameter string to wakeUpViewModel along with the current user
        // id.
        val callback = object : WakeUpCallback {
            override fun onWakeUp(params: String?) {
                wakeUpViewModel.handleWakeUp(VipHelper.getUserId(), params)
            }
        }
        try {
            // Any throwable from the SDK call is logged so the rest of intent handling is not
            // interrupted.
            ShareTrace.getWakeUpTrace(intent, WakeUpTraceListener(callback))
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    // 将分享的内容复制到外部缓存目录，失败时返回空字符串
    private fun copyToCache(uri: Uri, fileName: String): String {
        // A URI with no authority returns the empty result at once, without opening a stream.
        if (uri.authority == null) {
            return ""
        }
        var input: InputStream? = null
        try {
            input = contentResolver.openInputStream(uri)
            var file: File? = null
            if (input != null) {
                // Copies in 8192-byte chunks. File(fileName).name keeps only the last path
                // segment, so "a/b.mp3" is written as b.mp3 directly inside externalCacheDir.
                val buffer = ByteArray(8192)
                file = File(externalCacheDir, File(fileName).name)
                // An older cached file with the same name is deleted before writing.
                if (file.exists()) {
                    FileUtils.deleteFile(file)
                }
                try {
                    val output = FileOutputStream(file)
                    while (true) {
                        val read = input.read(buffer)
                        // read returns -1 at the end of the stream, which ends the copy.
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    output.close()
                } catch (e: Exception) {
                } catch (e: Throwable) {
                    e.printStackTrace()
                    file = null
                }
            }
            if (file != null) {
                // On success the cached file's path is returned, and handleIntent treats it like
                // any other local path.
                return file.path
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            if (input != null) {
                try {
                    input.close()
                } catch (closeError: Exception) {
                } catch (closeError: Throwable) {
                    closeError.printStackTrace()
                }
            } else {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Safe calls make a null dialog a no-op. The fragment tag is "audio_import" for both audio and
     * video imports.
     */
    private fun showImportDialog(dialog: CommonLoadingDialog?) {
        //显示新的loading
        dialog?.setCancelOutside(false)
        dialog?.setContent("正在导入")
        dialog?.show(supportFragmentManager, "audio_import")
    }

    //判断音频文件是否有效
    private fun isAudioValid(path: String): Boolean {
        val fileExist = FileUtils.isFileExist(path)
        if (!fileExist) {
            return false
        }
        var duration = 0L
        if (path.isNotEmpty()) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(path)
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // A missing duration value becomes 0, which then fails the range check.
                duration = time?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                duration = 0L
            } finally {
                mediaMetadataRetriever.release()
            }
        }
        val fileType = FileUtils.getSuffix(path)
        val fileSize = FileUtils.getSize(path)
        // For example, a duration of 0 returns false, and a duration equal to maxDuration passes
        // this part of the check.
        return duration in 1..AudioFormats.maxDuration &&
               AudioFormats.isSupportedAudio(fileType) &&
               AudioFormats.isSizeAllowed(fileSize)
    }

    //判断视频文件是否有效
    private fun isVideoValid(path: String): Boolean {
        val fileExist = FileUtils.isFileExist(path)
        if (!fileExist) {
            return false
        }
        var duration = 0L
        if (path.isNotEmpty()) {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            try {
                mediaMetadataRetriever.setDataSource(path)
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                val time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = time?.toLong() ?: 0L
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the retriever counts as zero duration, so the file is judged
                // invalid.
                duration = 0L
            } finally {
                mediaMetadataRetriever.release()
            }
        }
        val fileType = FileUtils.getSuffix(path)
        val fileSize = FileUtils.getSize(path)
        return duration > 0 &&
                VideoFormats.isVideo(fileType) &&
                fileSize in 1..VideoFormats.maxSize
    }

    /**
     * Activity results are passed on only to the tools fragment, and only if that fragment has
     * been created.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (toolsFragment != null) {
            toolsFragment?.onFragmentActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back always returns true, so the system never handles it. Menu is also consumed, and every
     * other key goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Before any fragment is shown, back is consumed and does nothing.
                val fragment = currentFragment ?: return true
                // From any tab other than home, back returns to the home tab.
                if (fragment != homeFragment) {
                    switchTab("tab_home")
                    return true
                }

                var hasDialogTips = false

                val vipManager = VipHelper
                // Lifetime VIPs skip every pay prompt and go straight to the double-press exit
                // logic.
                if (!vipManager.isLifetimeVip()) {
                    var subscribeReminder = false
                    if (vipManager.isLogin()) {
                        val userId: String = vipManager.getUserId()
                        val userTime: Long = vipManager.getUserTimeMap()[userId] ?: 0L
                        // True only when the stored time for the logged-in user falls on today. A
                        // missing entry becomes 0, which is not today.
                        subscribeReminder = TimeFormatter.isSameDay(System.currentTimeMillis(), userTime)
                    }

                    var shouldShowVipStayRenewDialog = false
                    if (subscribeReminder) {
                        var monthFirstLaunchReminder = false
                        if (vipManager.isLogin()) {
                            val userId: String = vipManager.getUserId()
                            val userTime: Long = vipManager.getUserTimeMap()[userId] ?: 0L
                            // The pay-time map is read from a JSON preference with Gson. When the
                            // value is absent or empty, the map stays empty and the pay time
                            // becomes 0.
                            var payTimeMap: Map<String, Long> = HashMap()
                            val json = SPManager.getString("sp_current_user_to_pay_time_key", null)
                            if (json != null && json.isNotEmpty()) {
                                val type = UserPayTimeType().type
                                payTimeMap = GsonManager.buildGson().fromJson(json, type)
                            }
                            val currentUserPayTime: Long = payTimeMap[userId] ?: 0L
                            // True when the user time and the recorded pay time fall on the same
                            // day, and in that case the stay dialog is held back.
                            monthFirstLaunchReminder = if (userTime != 0L) {
                                TimeFormatter.isSameDay(userTime, currentUserPayTime)
                            } else {
                                false
                            }
                        }
                        // For example, a user time of today with a pay time from yesterday makes
                        // isSameDay false, so the dialog is due.
                        shouldShowVipStayRenewDialog = !monthFirstLaunchReminder
                    }

                    //是否存在该用户未完成的订单
                    var hasUnfinishedOrder = false
                    val userId = vipManager.getUserId()
                    // Order ids are matched by the prefix "order_" plus the user id. With user id
                    // 42, an unfinished order under "order_42..." triggers the dialog.
                    if (userId.isNotEmpty()) {
                        for ((orderId, order) in PayOrderCache.orders) {
                            if (orderId.startsWith("order_$userId") && !order.isFinished()) {
                                hasUnfinishedOrder = true
                                break
                            }
                        }
                    }
                    // Either reason shows the pay stay dialog. hasDialogTips then skips the exit
                    // tip for this press.
                    if (shouldShowVipStayRenewDialog || hasUnfinishedOrder) {
                        //显示支付退出页面
                        Objects.requireNonNull(mVipDialogManager)
                        if (!isFinishing) {
                            val dialog = UserPayStayDialog()
                            dialog.setCancelOutside(false)
                            dialog.setPositiveClickListener(PayStayPositiveListener(this))
                            dialog.setNegativeClickListener(PayStayNegativeListener())
                            dialog.show(supportFragmentManager, "pay_stay")
                            hasDialogTips = true
                        }
                    }
                }
                if (!hasDialogTips) {
                    // For example, a press at 10000 ms shows the tip. A second press at 11000 ms
                    // is 1000 ms later and exits, while a press at 13000 ms instead shows the tip
                    // again and resets the time.
                    if (System.currentTimeMillis() - lastBackPressTime > 2500) {
                        ToastUtils.showTip("再按一次退出程序")
                        lastBackPressTime = System.currentTimeMillis()
                    } else {
                        ActivityUtils.exitApp()
                    }
                }
                true
            }
            KeyEvent.KEYCODE_MENU -> {
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * setIntent replaces the stored intent, so getIntent returns the new one. The TabManager is
     * rebuilt on the same tab view before the intent is handled again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        isActive = false
        mTabManager = TabManager(binding.mainPageBottomTab)
        mTabManager.tabListener = this
        val activityIntent = getIntent()
        this.handleIntent(activityIntent)
    }

    /**
     * Permission results go only to the home fragment, and only once that fragment exists.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (homeFragment != null) {
            homeFragment?.onFragmentPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    /**
     * Without the super call the framework does not save fragment or view state into outState, so
     * tabs are rebuilt through switchTab and not restored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存状态
    }

    /**
     * The names sent to tracking differ from the tab ids for home and tools. An unrecognised tab
     * is switched to but not tracked.
     */
    override fun onTabClick(tab: String) {
        switchTab(tab)
        //百度Stat
        when (tab) {
            "tab_file" -> trackTab("tab_file")
            "tab_home" -> trackTab("tab_index")
            "tab_mine" -> trackTab("tab_mine")
            "tab_tools" -> trackTab("tab_gongju")
        }
    }

    /**
     * Sends the event to Baidu StatService and then to EventTracker. Failures inside StatService
     * are swallowed so that EventTracker still runs, and anything else is logged.
     */
    private fun trackTab(name: String) {
        try {
            if (!name.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.debug("BaiduStatManager", "onEvent->" + name + ", sub=" + "")
                    }
                    val applicationContext = AppConfig.application.applicationContext
                    StatService.onEvent(applicationContext, name, "")
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(name, "")
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    override fun onTabUnselected(tab: String) {
        // 无需处理
    }

    /**
     * A null tab does nothing. An unknown tab still sets the tab layout, but it leaves
     * saveFragment null, so switchFragment changes nothing.
     */
    override fun switchTab(tab: String?, bundle: Bundle?) {
        if (tab != null) {
            val tabManager = mTabManager
            //选择tab
            try {
                tabManager.tabLayout.currentTabType = tab
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }

            var saveFragment: HomeBaseFragment<*>? = null
            when (tab) {
                "tab_file" -> {
                    if (fileFragment == null) {
                        fileFragment = FileFragment()
                        // Each fragment gets this controller once, at creation, so it can ask for
                        // tab switches itself.
                        fileFragment!!.setHomeFragController(this)
                    }
                    saveFragment = fileFragment
                }
                "tab_home" -> {
                    if (homeFragment == null) {
                        homeFragment = HomeFragment()
                        homeFragment!!.setHomeFragController(this)
                    }
                    saveFragment = homeFragment
                }
                "tab_mine" -> {
                    if (mineFragment == null) {
                        mineFragment = MineFragment()
                        mineFragment!!.setHomeFragController(this)
                    }
                    saveFragment = mineFragment
                }
                "tab_tools" -> {
                    if (toolsFragment == null) {
                        toolsFragment = ToolsFragment()
                        toolsFragment!!.setHomeFragController(this)
                    }
                    saveFragment = toolsFragment
                }
            }

            // Arguments are handed to the fragment before it is shown, and the bundle may be null.
            saveFragment?.setChangeFragmentArgs(bundle)
            switchFragment(saveFragment)
        }
    }

    /**
     * Hides the previous fragment and caps its lifecycle at STARTED, so only the visible tab
     * reaches RESUMED. Does nothing when next is null or is already current. synchronized on this
     * serialises overlapping calls.
     */
    private fun switchFragment(next: HomeBaseFragment<*>?) {
        val state = Lifecycle.State.RESUMED
        synchronized(this) {
            try {
                if (next != null && next != currentFragment) {
                    val transaction = supportFragmentManager.beginTransaction()
                    val pre: Fragment? = currentFragment
                    if (pre != null && pre.isAdded) {
                        transaction.hide(pre)
                        transaction.setMaxLifecycle(pre, Lifecycle.State.STARTED)
                    }

                    // Flushes transactions already queued so that next.isAdded is up to date
                    // before choosing between show and add.
                    supportFragmentManager.executePendingTransactions()
                    if (next.isAdded) {
                        transaction.show(next)
                        transaction.setMaxLifecycle(next, state)
                    } else {
                        // A fragment is added only once, tagged with its class's simple name.
                        // Later switches show it again instead.
                        transaction.add(R.id.kii_home_activity_tab_container, next, next.javaClass.simpleName)
                        transaction.setMaxLifecycle(next, state)
                    }

                    transaction.addToBackStack(null)
                    transaction.commit()
                    // commit is asynchronous, so currentFragment is updated before the transaction
                    // actually runs.
                    currentFragment = next
                }
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }
        }
    }
}
