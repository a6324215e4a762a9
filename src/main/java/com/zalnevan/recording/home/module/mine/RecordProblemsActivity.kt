/*
 * Shows a diagnostic report and, behind a hidden developer gesture, packs the log directory into a
 * zip and shares it. The view model's qaResult LiveData drives the switch between the loading,
 * empty and content panels, and both onReady and the retry button call loadQaResult. Export takes
 * two taps once storage access passes: the first zips the logs through runBlockWithCallback and
 * caches the result in exportedFile with exportReady set. The next tap shares that cached file
 * through the WeChat SDK on Android 10 and below, or through the system chooser on newer versions
 * or when WeChat is not installed.
 */
package com.zalnevan.recording.home.module.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.recording.binding.ProblemsActivityBinding
import app.viewmodel.QaResultViewModel
import com.zalnevan.recording.module.remoted.objects.RecordQAResult
import com.zalnevan.recording.module.storefile.RecordStoreFileProvider
import com.zalnevan.recording.usual.widget.RecordCommonTipsDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import app.recording.utils.TextHelper
import app.storage.FileUtils2
import ext.runBlockWithCallback
import logging.Logger
import listener.DebouncedClickListener
import java.io.File

class RecordProblemsActivity : KiiBaseActivity<ProblemsActivityBinding>() {

    private val viewModel by viewModels<QaResultViewModel>()

    /**
     * Time of the previous title tap and the number of taps so far, each within 300 ms of the one
     * before; countDebugClick uses them to reveal the export button.
     */
    private var lastClickTime = 0L
    private var clickCount = 0

    /**
     * The zip from the last successful pack. Once exportReady is set, later export taps share this
     * file instead of packing again, and nothing here resets it, so logs written after packing are
     * not in it.
     */
    private var exportedFile: File? = null
    /**
     * The packing dialog on screen, kept so onExportFinished and a repeat showPackingDialog can
     * dismiss it.
     */
    private var exportDialog: RecordCommonTipsDialog? = null
    private var exportReady = false

    override fun isFullScreen(): Boolean = true

    override fun inflateBinding(layoutInflater: LayoutInflater): ProblemsActivityBinding {
        return ProblemsActivityBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View = getBinding().problemsStatusBar

    override fun initViews() {
        getBinding().problemsTitleView.setOnClickListener { countDebugClick() }
        getBinding().problemsTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        getBinding().problemsEmptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Go back to the loading panel before reloading so the empty view does not stay
                // up; the qaResult observer then picks the next panel.
                showLoadingState()
                viewModel.loadQaResult()
            }
        })
        // Every emitted result, null included, replaces the current panel through showQaResult.
        viewModel.qaResult.observe(this) { showQaResult(it) }
        getBinding().problemsExportLogger.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 导出日志
                if (!checkStoragePermission()){
                    // Without storage access this tap only asks for it; the user has to tap again
                    // after granting to start the export.
                    requestStoragePermission()
                }else{
                    exportLogs()
                }
            }
        })
        // Start on the loading panel; onReady issues the first load.
        showLoadingState()
    }

    override fun onReady() {
        // 诊断问题
        viewModel.loadQaResult()
    }

    fun closeActivity() = finish()

    // --------------------------------------------------------------------------------------------
    // 开发者模式（点击标题五次）
    // --------------------------------------------------------------------------------------------

    fun countDebugClick() {
        val now = System.currentTimeMillis()
        // A tap more than 300 ms after the last starts a new run at 1. Example: taps at 0, 200,
        // 400, 600 and 800 ms give counts 1, 2, 3, 4 and 5, and the fifth shows the export button
        // and resets the count to 0. Nothing here hides the button again.
        if (now - lastClickTime > 300L) {
            clickCount = 1
        } else {
            clickCount += 1
            if (clickCount >= 5) {
                clickCount = 0
                getBinding().problemsExportLogger.visibility = View.VISIBLE
            }
        }
        lastClickTime = now
    }

    // --------------------------------------------------------------------------------------------
    // 诊断结果展示
    // --------------------------------------------------------------------------------------------

    private fun showQaResult(qaResult: RecordQAResult?) {
        val htmlString = qaResult?.getQaHtmlText()
        // A null result and a null or empty HTML string both lead to the empty panel with its
        // retry button.
        if (!htmlString.isNullOrEmpty()) {
            showContentState()
            val spannable = TextHelper.toHtmlSpanned(htmlString)
            getBinding().problemsContentText.text = spannable
        } else {
            // 没有诊断出结果，这里展示空
            showEmptyState()
        }
    }

    // --------------------------------------------------------------------------------------------
    // 日志导出和分享
    // --------------------------------------------------------------------------------------------

    private fun exportLogs() {
        // After a successful pack, every later tap goes straight to sharing the cached zip.
        if (exportReady && exportedFile != null) {
            shareToWeChat(exportedFile!!)
            return
        }
        showPackingDialog()
        // packLogs builds the zip and onExportFinished receives it, where null means packing
        // failed.
        runBlockWithCallback(
            block = { packLogs(this) },
            complete = { onExportFinished(this, it) },
        )
    }

    private fun packLogs(activity: RecordProblemsActivity): File? {
        // Zips the log directory resolved for this activity; onExportFinished treats a null return
        // as failure.
        return Logger.zipLogs(FileUtils2.getLogDir(activity))
    }

    @SuppressLint("SetTextI18n")
    private fun onExportFinished(activity: RecordProblemsActivity, zipFile: File?) {
        // Dismiss while allowing state loss, because completion may arrive after the activity has
        // saved its state; the reference is then cleared so it is not dismissed a second time.
        activity.exportDialog?.dismissAllowingStateLoss()
        activity.exportDialog = null
        // On failure the button label changes and exportReady stays false, so the next tap packs
        // again. On success the label is restored and the next tap shares the file.
        if (zipFile == null) {
            activity.getBinding().problemsExportLogger.text = "导出失败"
            ToastUtils.showToast("导出失败，请重试~~")
        } else {
            activity.exportReady = true
            activity.exportedFile = zipFile
            activity.getBinding().problemsExportLogger.text = "导出日志"
            ToastUtils.showToast("打包成功，再次点击可导出日志~")
        }
    }

    private fun showPackingDialog() {
        // Any earlier dialog is dismissed first so that only one packing dialog is tracked.
        exportDialog?.dismissAllowingStateLoss()
        exportDialog = null
        val dialog = RecordCommonTipsDialog().also {
            // Taps outside do not close it; it stays up until onExportFinished dismisses it.
            it.setCancelOutside(false)
            it.setContentString("正在打包日志，请稍后~~")
            it.setContentGravity(Gravity.CENTER)
        }
        exportDialog = dialog
        dialog.show(supportFragmentManager, "export_dialog")
    }

    // --------------------------------------------------------------------------------------------
    // 日志权限申请
    // --------------------------------------------------------------------------------------------

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grants ->
        // A permission missing from the result map counts as not granted; read is needed below
        // Android 13 and write below Android 11, where each can still be granted.
        val readGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            grants[Manifest.permission.READ_EXTERNAL_STORAGE] == true
        val writeGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            grants[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        // In either case no export starts here; the toast asks the user to tap export again.
        if (readGranted && writeGranted) {
            ToastUtils.showToast("权限获取成功，请再次导出日志看看")
        } else {
            ToastUtils.showToast("权限获取失败~~")
        }
    }

    private fun requestStoragePermission() {
        // Both permissions are always requested; on versions where one no longer applies, the
        // callback ignores its entry.
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
    }

    /**
     * Export goes ahead only when read storage is granted below Android 13 and write storage below
     * Android 11, and this matches the check used in the permission callback.
     */
    private fun checkStoragePermission(): Boolean {
        val readGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        val writeGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        return readGranted && writeGranted
    }

    private fun shareToWeChat(logFile: File) {
        // The cached zip may have been removed since packing. Then nothing is shared and
        // exportReady stays set, so each further tap shows the same failure toast.
        if (!logFile.exists()){
            ToastUtils.showToast("分享失败")
            return
        }
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        if (wxApi.isWXAppInstalled) {
            // WeChat file messages are used only up to Android 10 (Q).
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // 安卓10及以下 使用文件进行分享
                try {
                    val wxFileObject = WXFileObject().apply {
                        filePath = logFile.absolutePath
                    }
                    val wxMediaMessage = WXMediaMessage(wxFileObject).apply {
                        title = logFile.name
                        mediaTagName = "日志信息"
                        messageExt = "${AppInfoHelper.getAppName(this@RecordProblemsActivity)}收集的专用于排查调试问题的信息。"
                    }

                    val request = SendMessageToWX.Req().apply {
                        // The current time in milliseconds serves as the request's transaction id.
                        transaction = System.currentTimeMillis().toString()
                        message = wxMediaMessage
                        // WXSceneSession sends the message to a chat session.
                        scene = SendMessageToWX.Req.WXSceneSession
                    }
                    // The app is registered under the same id that was passed to createWXAPI
                    // before the request is sent.
                    wxApi.registerApp("YOUR_WECHAT_APP_ID")
                    wxApi.sendReq(request)
                } catch (ex: Throwable) {
                }
            } else {
                // 高于安卓10时使用系统分享
                shareBySystem(logFile)
            }
        }else{
            //微信没有安裝
            shareBySystem(logFile)
        }
    }

    private fun shareBySystem(logFile: File) {
        try {
            // The log file is shared as a URI from RecordStoreFileProvider, not as a raw path.
            val uri = RecordStoreFileProvider.getFileUri(this, logFile)

            val intent = Intent(Intent.ACTION_SEND).apply {
                // The read-grant flag covers the URI carried by this intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/zip"
                // 设置文件URI
                setDataAndType(uri, "application/zip")
                putExtra(Intent.EXTRA_STREAM, uri)
            }

            // 授权URI给所有潜在的接收者
            val resInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            for (resolveInfo in resInfo) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(intent, "导出日志文件")
            startActivity(chooser)
        } catch (ex: Throwable) {
            // Any failure in building the URI, querying handlers or launching the chooser only
            // prints the stack trace; no toast is shown.
            ex.printStackTrace()
        }
    }

    // --------------------------------------------------------------------------------------------
    // 页面状态切换
    // --------------------------------------------------------------------------------------------

    private fun showLoadingState() {
        // Each of the three state helpers leaves exactly one of the loading, empty and content
        // views visible.
        getBinding().problemsLoadingView.visibility = View.VISIBLE
        getBinding().problemsEmptyView.visibility = View.GONE
        getBinding().problemsContentView.visibility = View.GONE
    }

    private fun showEmptyState() {
        getBinding().problemsLoadingView.visibility = View.GONE
        getBinding().problemsEmptyView.visibility = View.VISIBLE
        getBinding().problemsContentView.visibility = View.GONE
    }

    private fun showContentState() {
        getBinding().problemsLoadingView.visibility = View.GONE
        getBinding().problemsEmptyView.visibility = View.GONE
        getBinding().problemsContentView.visibility = View.VISIBLE
    }
}
