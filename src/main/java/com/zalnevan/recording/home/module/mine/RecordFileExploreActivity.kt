/*
 * Lets the user browse a directory tree, starting one level above the app's storage file, and
 * export a chosen file. Tapping a folder in the list or in the horizontal breadcrumb, or pressing
 * the root button, updates currentDirectory and calls loadPath. loadPath refreshes the breadcrumb
 * and asks FileListViewModel for the listing, and the observer on viewModel.files swaps between
 * the list and the empty view. Back navigation walks up one parent at a time and closes the page
 * at the root. A tapped file goes to WeChat when the app is installed and the OS is at most
 * Android 10, and to the system share chooser otherwise.
 */
package com.zalnevan.recording.home.module.mine

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.RecordActivityFileExploreBinding
import app.storage.FileUtils2
import app.viewmodel.FileListViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.storefile.RecordStoreFileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import recording.ui.DirectoryAdapter
import recording.ui.FileExploreAdapter
import listener.DebouncedClickListener
import java.io.File
import java.nio.file.Files

class RecordFileExploreActivity : KiiBaseActivity<RecordActivityFileExploreBinding>() {

    private val viewModel: FileListViewModel by viewModels()

    /**
     * Set once in onParseExtras; it is null when FileUtils2 returns no storage file, and then
     * currentDirectory starts as null too.
     */
    private var rootDirectory: File? = null
    /**
     * Every navigation path assigns this before calling loadPath, so it always names the directory
     * on screen.
     */
    private var currentDirectory: File? = null

    private var fileAdapter: FileExploreAdapter? = null
    private var directoryAdapter: DirectoryAdapter? = null

    override fun getRootView(): View = binding.fileExploreStatusBar


    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(extras: Bundle?) {
        // The parent of the storage file is used, so its sibling files and folders are also
        // visible. For example, a storage file at /x/app/rec gives the root /x/app.
        rootDirectory = FileUtils2.getStorageFile(this)?.parentFile
        currentDirectory = rootDirectory
    }

    override fun initViews() {
        binding.fileExploreTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                navigateUp()
            }
        })

        // 初始化空布局
        binding.fileExploreEmptyView.setEmptyDesc("没有文件")
        binding.fileExploreEmptyView.setEmptyButtonVisible(false)
        binding.fileExploreEmptyView.setEmptyImage(R.mipmap.file_explore_empty)

        // 初始化列表View
        fileAdapter = FileExploreAdapter(this)
        // Items inflated without their own layout params get full width and wrap-content height,
        // so rows span the list instead of shrinking to their content.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
        }
        binding.fileExploreRecyclerView.layoutManager = layoutManager
        binding.fileExploreRecyclerView.adapter = fileAdapter
        fileAdapter?.listener = object : FileExploreAdapter.OnFileExploreListener {
            override fun onFileClicked(file: File) {
                shareFile(file)
            }

            override fun onDirectoryClicked(directory: File) {
                currentDirectory = directory
                loadPath(currentDirectory)
            }
        }

        // 初始化层级指示View
        directoryAdapter = DirectoryAdapter(this)
        binding.fileExploreIndicatorView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.fileExploreIndicatorView.adapter = directoryAdapter
        directoryAdapter?.listener = object : DirectoryAdapter.OnDirectoryClickListener{
            override fun onDirectoryClicked(directory: File) {
                currentDirectory = directory
                loadPath(currentDirectory)
            }
        }

        // 跳转根目录按钮点击
        binding.fileExploreRootDirectory.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                currentDirectory = rootDirectory
                loadPath(currentDirectory)
            }
        })

        // Null and empty results both show the empty view; the adapter keeps its old items, hidden
        // behind it. toMutableList hands the adapter its own list.
        viewModel.files.observe(this) { files ->
            if(!files.isNullOrEmpty()) {
                showContent()
                fileAdapter?.replaceItems(files.toMutableList())
            } else {
                showEmpty()
            }
        }
    }

    override fun onReady() {
        loadPath(currentDirectory)
    }

    override fun onBackPressed() {
        navigateUp()
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityFileExploreBinding {
        return RecordActivityFileExploreBinding.inflate(inflater)
    }

    /**
     * The breadcrumb is refreshed before the load is requested, so it updates at once while the
     * listing arrives through the observer.
     */
    private fun loadPath(dir: File?) {
        directoryAdapter?.showPathBetween(dir, rootDirectory)
        viewModel.loadFiles(dir)
    }

    private fun navigateUp() {
        // File equality compares path strings. For example, with root /x/app and current
        // /x/app/sub, the first back press moves to /x/app and the next one closes the page.
        if (currentDirectory == rootDirectory) {
            closePage()
            return
        }

        // A null parent means the top of the file system was reached, so the page closes instead
        // of moving up.
        val parentDirectory = currentDirectory?.parentFile
        if (parentDirectory == null) {
            closePage()
            return
        }

        currentDirectory = parentDirectory
        loadPath(parentDirectory)
    }

    fun closePage() {
        finish()
    }

    private fun showContent() {
        binding.fileExploreEmptyView.visibility = View.GONE
        binding.fileExploreRecyclerView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.fileExploreEmptyView.visibility = View.VISIBLE
        binding.fileExploreRecyclerView.visibility = View.GONE
    }

    /**
     * A missing or null file shows the export-failed toast and nothing is sent.
     */
    fun shareFile(file: File?) {
        if(file == null || !file.exists()) {
            ToastUtils.showToast("导出失败")
            return
        }

        // 检测微信是否已安装
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // SDK 29 以上直接使用系统分享
        if(wxApi.isWXAppInstalled && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
                val fileObject = WXFileObject()
                fileObject.setFilePath(file.absolutePath)
                val msg = WXMediaMessage(fileObject)
                msg.title = file.name
                msg.mediaTagName = "文件"
                msg.messageExt = AppInfoHelper.appName(this) + "相关文件，主要用于排查问题或恢复工作。"

                val req = SendMessageToWX.Req()
                // The current time in milliseconds serves as the request's transaction tag.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                // The session scene sends the file into a chat conversation.
                req.scene = SendMessageToWX.Req.WXSceneSession

                // The app is registered with the SDK just before each request is sent.
                wxApi.registerApp("YOUR_WECHAT_APP_ID")
                wxApi.sendReq(req)
            } catch (ignored: Throwable) {

            }
        } else {
            shareWithChooser(file)
        }

    }

    /**
     * The chooser route also handles every WeChat case the check above excludes.
     */
    fun shareWithChooser(file: File) {
        try {
            val uri = RecordStoreFileProvider.getFileUri(this, file)
            val share = Intent(Intent.ACTION_SEND)
            share.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            // Files.probeContentType needs API 26, so older devices fall back to a lookup by file
            // extension; either route can return null for an unknown type.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                Files.probeContentType(file.toPath())
            else
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
            share.type = type
            share.setDataAndType(uri, type)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            // Read access to the content URI is granted to each package that can handle the send.
            // This covers the app the user picks from the chooser as well as the flag on the
            // intent.
            val resInfoList = packageManager.queryIntentActivities(
                share,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            for (resInfo in resInfoList) {
                grantUriPermission(resInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(share, "导出"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
