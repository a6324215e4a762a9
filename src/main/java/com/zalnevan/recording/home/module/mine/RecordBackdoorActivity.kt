/*
 * Provides a diagnostics screen that shows build, channel, device-ID and signing details and
 * offers test tools. Tapping an ID row copies its value to the clipboard, and the signature row
 * shows whether the installed signature equals the fingerprint constant. Log export needs both
 * storage permissions. It then zips the log directory through runBlockWithCallback behind a modal
 * dialog and caches the zip, and a later tap shares the cached file through WeChat or the system
 * chooser. The usage-toast toggle and the trial reset act only when the channel name contains the
 * test marker.
 */
package com.zalnevan.recording.home.module.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import recording.api.RecordingApi
import recording.api.ResultCallback
import com.zalnevan.recording.module.remoted.objects.RecordTrailStatus
import com.zalnevan.recording.module.storefile.RecordStoreFileProvider
import com.zalnevan.recording.usual.widget.RecordCommonTipsDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.AppRestarter
import com.dordenia.common.utils.ToastUtils
import app.recording.binding.BackdoorActivityBinding
import java.io.File
import listener.DebouncedClickListener
import logging.Logger
import app.storage.FileUtils2
import ext.runBlockWithCallback
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager

@SuppressLint("SetTextI18n")
class RecordBackdoorActivity: KiiBaseActivity<BackdoorActivityBinding>() {

    // Expected signing certificate fingerprint, compared with the installed signature
    private val certFingerprint = "72:19:AC:D4:CE:A6:7E:DF:AD:1C:24:5A:EA:84:B7:9C:79:34:3B:24"

    /**
     * Holds the single export progress dialog on screen. It is replaced in showExportDialog and
     * cleared on release or when the zip callback runs.
     */
    private var tipsDialog: RecordCommonTipsDialog? = null
    /**
     * Export state lives only in this activity instance, so a new instance must zip the logs again
     * before it can share.
     */
    private var hasExported: Boolean = false
    private var exportedFile: File? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return getBinding().statusBarView
    }

    override fun inflateBinding(inflater: LayoutInflater): BackdoorActivityBinding {
        return BackdoorActivityBinding.inflate(inflater)
    }

    /**
     * Closes a progress dialog that is still open if the page is released while the zip is
     * running.
     */
    override fun onRelease() {
        super.onRelease()
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = null
    }

    override fun initViews() {
        getBinding().titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                finish()
            }
        })
        getBinding().versionNameView.text = AppInfoHelper.getVersionName(this) ?: "未知"
        getBinding().versionCodeView.text = AppInfoHelper.getVersionCode(this).toString()
        getBinding().channelValueView.text = AppInfoHelper.getChannel(this)
        // Unlike the other rows, this click is not debounced and restarts the app directly.
        getBinding().debugSwitch.setOnClickListener { AppRestarter.restart() }
        getBinding().debugToastSwitch.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Outside test channels the tap is ignored without any toast.
                if (isTestChannelCheck()) {
                    RecordUsageManager.toggleUsageToast()
                }
            }
        })

        getBinding().androidIdView.text = AppInfoHelper.getAndroidId(this)
        getBinding().androidIdContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val androidId = AppInfoHelper.getAndroidId(this@RecordBackdoorActivity)
                // Copies only when an ID was obtained. A null or empty ID does nothing and shows
                // no toast.
                if (!androidId.isNullOrEmpty()) {
                    AppInfoHelper.copyText(this@RecordBackdoorActivity, androidId)
                    ToastUtils.show("已复制到剪切板")
                }
            }
        })
        getBinding().oaidCodeView.text = AppInfoHelper.getOaid()
        getBinding().oaidCodeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val oaid = AppInfoHelper.getOaid()
                if (!oaid.isNullOrEmpty()) {
                    AppInfoHelper.copyText(this@RecordBackdoorActivity, oaid)
                    ToastUtils.show("已复制到剪切板")
                }
            }
        })
        getBinding().exportLogger.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Without both storage permissions the tap only asks for them, and the export
                // starts on the next tap after they are granted.
                if (hasStoragePermissionCheck()) {
                    exportLogs()
                } else {
                    requestStoragePermission()
                }
            }
        })
        getBinding().resetTrailView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (isTestChannelCheck()) {
                    resetTrail()
                } else {
                    ToastUtils.show("禁止重置~")
                }
            }
        })
        getBinding().fileExplore.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityUtils.startActivity(this@RecordBackdoorActivity, RecordFileExploreActivity::class.java)
            }
        })

        val signature = AppInfoHelper.getSignature(this)
        // The label starts with true or false from the fingerprint comparison, followed by the raw
        // signature in brackets.
        getBinding().signatureView.text = "${certFingerprint == signature} => [$signature]"
    }

    private fun isTestChannelCheck(): Boolean {
        // Does a case-insensitive substring match, so a channel containing the marker in any
        // letter case counts as a test channel.
        return AppInfoHelper.getChannel(this).contains("gftest", true)
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            onPermissionResult(
                permissions
            )
        }

    /**
     * Requires both read and write permission, and either one missing counts as not granted.
     */
    private fun hasStoragePermissionCheck() =
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    private fun showExportDialog() {
        // Any earlier dialog is closed first so that only one progress dialog is tracked at a
        // time.
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = null

        val dialog = RecordCommonTipsDialog().apply {
            // Tapping outside cannot close the dialog. It closes only when the zip callback or
            // onRelease runs.
            setCancelOutside(false)
            setContentString("正在导出日志，请稍后~~")
            setContentGravity(Gravity.CENTER)

        }
        tipsDialog = dialog
        dialog.show(supportFragmentManager, "export_dialog")
    }

    private fun exportLogs() {
        // A finished export is shared directly instead of zipping again
        if (hasExported && exportedFile != null) {
            shareToWeChat(exportedFile)
            return
        }

        showExportDialog()

        // The first block zips the log directory. The second receives its result, where null means
        // failure and a File is the finished zip.
        runBlockWithCallback(
            {
                Logger.zipDirectory(FileUtils2.getLogDir(this))
            },
            {
                this@RecordBackdoorActivity.tipsDialog?.dismissAllowingStateLoss()
                this@RecordBackdoorActivity.tipsDialog = null
                getBinding().loggerDetailView.visibility = View.VISIBLE
                // A failure leaves hasExported false, so the next tap retries the zip.
                if (it == null) {
                    getBinding().loggerDetailView.text = "导出失败，请重试~~"
                } else {
                    hasExported = true
                    exportedFile = it
                    val exportPath: String = it.absolutePath
                    getBinding().loggerDetailView.text =
                        ("---------------------------------\n" +
                                "导出成功>>>>>点击我可以发送给好友^V^\n" +
                                "日志路径：${exportPath}\n" +
                                "---------------------------------")
                    ToastUtils.show("导出成功")
                }
            }
        )
    }

    /**
     * Both entries must be true, and a missing key counts as denied. No export starts here, so the
     * user has to tap again.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        if (permissions[android.Manifest.permission.READ_EXTERNAL_STORAGE] == true &&
            permissions[android.Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        ) {
            ToastUtils.show("权限获取成功，请再次导出日志看看")
        } else {
            ToastUtils.show("权限获取失败~~")
        }
    }

    private fun shareToWeChat(exportedFile: File?) {
        // If the cached file was deleted after the export, this shows a failure toast and shares
        // nothing.
        if (exportedFile == null || !exportedFile.exists()) {
            ToastUtils.show("分享失败")
            return
        }
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // File sharing through WeChat is only used up to API 29; otherwise fall back to the system chooser
        if (!iwxapi.isWXAppInstalled || Build.VERSION.SDK_INT > 29) {
            shareViaChooser(exportedFile)
        } else {
            // Any exception while building or sending the WeChat request is swallowed, with no
            // toast and no fallback to the chooser.
            runCatching {
                val wxFileObject = WXFileObject()
                wxFileObject.setFilePath(exportedFile.absolutePath)
                val message = WXMediaMessage(wxFileObject)
                message.title = exportedFile.name
                message.mediaTagName = "日志信息"
                message.messageExt = "${AppInfoHelper.getAppName(this)}收集的专用于排查调试问题的信息。"
                val req = SendMessageToWX.Req()
                // The current time in milliseconds gives each send request its own transaction
                // value.
                req.transaction = System.currentTimeMillis().toString()
                req.message = message
                // Targets a single chat session as the destination.
                req.scene = SendMessageToWX.Req.WXSceneSession
                iwxapi.registerApp("YOUR_WECHAT_APP_ID")
                iwxapi.sendReq(req)
            }
        }
    }

    private fun shareViaChooser(file: File) {
        runCatching {
            // Shares a content URI from the app's file provider instead of a raw path. Any failure
            // in this block is only printed.
            val uri: Uri = RecordStoreFileProvider.getFileUri(this, file)
            val intent = Intent("android.intent.action.SEND").apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                setType("application/zip")
                setDataAndType(uri, "application/zip")
                putExtra(Intent.EXTRA_STREAM, uri)
            }
            // Each app that can handle the send intent is granted access to the URI before the
            // chooser opens, so whichever target is picked can read the zip.
            packageManager.queryIntentActivities(intent, 65536).forEach { resolveInfo: ResolveInfo ->
                grantUriPermission(resolveInfo.activityInfo.packageName, uri, 1)
            }
            startActivity(Intent.createChooser(intent, "导出日志文件"))
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun requestStoragePermission() {
        permissionLauncher.launch(arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    private fun resetTrail() {
        // The fetched status is not used. A successful call is the condition for clearing the
        // local trial state, and a failed call leaves that state untouched.
        RecordingApi.getTrailStatus(object : ResultCallback<RecordTrailStatus> {

            override fun onFailure(code: Int, msg: String?) {
                ToastUtils.show("重置试用次数失败~")
            }

            override fun onSuccess(data: RecordTrailStatus) {
                RecordTrailManager.resetTrailStates()
                ToastUtils.show("重置试用次数成功~")
            }
        })
    }

}
