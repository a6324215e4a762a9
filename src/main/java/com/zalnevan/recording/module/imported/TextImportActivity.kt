/*
 * Shows a list of text files for the user to pick from, or a system file picker, and returns the
 * choice to the caller as an activity result. On start the screen shows a loading state and checks
 * storage permission, and the view model's file list is loaded whether permission is granted or
 * denied. Each list update from the view model switches the screen between list, loading and empty
 * states. A tapped file or a picked plain-text URI ends the activity with RESULT_OK via
 * finishWithResult, and the back button and title back end it with RESULT_CANCELED.
 */
package com.zalnevan.recording.module.imported

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import listener.DebouncedClickListener
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester as PermissionHelper
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseActivity
import app.recording.binding.TextImportActivityBinding
import app.divider.RecordDividerDecoration
import importviewmodel.TextImportViewModel
import callback.RecordListener as RecordClickListener
import app.permission.PermissionManager
import app.picker.GetContentContract
import app.recording.list.ImportFileAdapter as RecordListAdapter
import java.io.File

class TextImportActivity: KiiBaseActivity<TextImportActivityBinding>() {

    private val permissionHelper = PermissionHelper(this)
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A null or non-plain-text URI is ignored, so the activity stays
     * open.
     */
    private val filePicker = registerForActivityResult(GetContentContract()) { uri ->
        onTextPicked(uri)
    }

    val viewModel: TextImportViewModel by viewModels()

    /**
     * Nullable because it is only assigned in initViews, so every use goes through a safe call.
     */
    private var adapter: RecordListAdapter? = null


    companion object {
        /**
         * Both extras are always written on success, and the one not chosen carries a null string.
         */
        const val EXTRA_TEXT_FILE = "extra_text_file"
        const val EXTRA_TEXT_URI = "extra_text_uri"
    }


    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): TextImportActivityBinding {
        return TextImportActivityBinding.inflate(inflater)
    }

    override fun initViews() {

        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                setResult(Activity.RESULT_CANCELED)
                closeActivity()
            }
        })

        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        binding.emptyView.setEmptyButtonVisible(true)
        // The empty-state button does a different job by platform level: from Q on it opens the
        // picker, and below Q it re-runs the permission check and reload.
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // From Android Q on, the file is picked through the system picker
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    launchFilePicker()
                } else {
                    retryPermissionCheck()
                }
            }
        })

        // The pair's first value marks loading as finished and the second is the file list. For
        // example, (false, empty) clears the adapter but keeps the loading view, (true, empty)
        // hides the title spinner and shows the empty state, and (true, two files) shows the list
        // with those two items.
        viewModel.getFileListState().observe(this) { loadResult ->
            if (loadResult.first) {
                binding.titleLoading.visibility = View.GONE
            }
            if (loadResult.second != null && loadResult.second!!.isNotEmpty()) {
                showListState()
                adapter?.replaceItems(loadResult.second!!)
            } else {
                adapter?.clearData()
                if (loadResult.first) {
                    showEmptyState()
                }
            }
        }

        adapter = RecordListAdapter(this)
        binding.resultView.layoutManager = LinearLayoutManager(this)
        binding.resultView.addItemDecoration(RecordDividerDecoration(this))
        binding.resultView.adapter = adapter
        // A tapped row returns its file with no URI, so the result is RESULT_OK unless the adapter
        // passes null.
        adapter?.setClickListener(object : RecordClickListener {
            override fun onFileClick(record: File?) {
                finishWithResult(record, null)
            }
        })

        // The loading view stays up until the observer switches to the list or empty state.
        showLoadingState()
    }

    override fun onReady() {
        checkStoragePermission()
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    private fun checkStoragePermission() {
        // Both READ and WRITE must already be granted to skip the request, so if either is missing
        // the user is prompted.
        if (!PermissionManager.arePermissionsGranted(arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
        ) {
            requestStoragePermission()
            return
        }

        loadTextFiles()
    }

    private fun requestStoragePermission() {
        permissionHelper.setCallback(object : PermissionHelper.Callback {
            override fun onGranted() {
                loadTextFiles()
            }
            override fun onDenied(deniedPermissions: MutableList<String?>?) {
                // A denial still loads files, so the observer can reach the empty state and offer
                // the retry or picker button.
                loadTextFiles()
            }
        })
        // The title and description go into a JBPermissionTips entry for the storage permission
        // pair.
        permissionHelper.request(listOf(JBPermissionTips().apply {
            permissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            title = "\u5b58\u50a8"
            description = "\u7528\u4e8e\u8bbf\u95ee\u60a8\u8bbe\u5907\u4e0a\u7684\u6587\u672c\u6587\u4ef6\uff0c\u4ee5\u4fbf\u60a8\u9009\u62e9\u53ca\u5bfc\u5165\u3002"
        }))
    }

    private fun launchFilePicker() {
        filePicker.launch("text/plain")
    }

    private fun retryPermissionCheck() {
        checkStoragePermission()
    }

    private fun loadTextFiles() {
        // The title spinner is shown again here and hidden by the observer once a result marked as
        // finished arrives.
        binding.titleLoading.visibility = View.VISIBLE
        viewModel.loadFiles()
    }

    private fun onTextPicked(uri: Uri?) {
        if (uri == null) {
            return
        }
        // Only an exact "text/plain" type reported by the content resolver is accepted, so a null
        // or different type is dropped silently.
        if (contentResolver?.getType(uri) != "text/plain") {
            return
        }
        finishWithResult(null, uri)
    }

    private fun showListState() {
        binding.loadingView.visibility = View.GONE
        binding.resultView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.resultView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        // The empty message and button label depend on the same Q check as the retry listener, so
        // each label matches the action the button takes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.emptyView.setEmptyDesc("\u56e0\u7cfb\u7edf\u9650\u5236\uff0c\u5f53\u524d\u65e0\u6cd5\u83b7\u53d6\u76f8\u5e94\u6587\u4ef6\uff0c\u60a8\u53ef\u4ee5\u5c1d\u8bd5\u901a\u8fc7\u7cfb\u7edf\u5bfc\u5165\u6587\u4ef6~")
            binding.emptyView.setEmptyButtonText("\u70b9\u51fb\u5bfc\u5165")
        } else {
            binding.emptyView.setEmptyDesc("\u6682\u672a\u627e\u5230\u8d44\u6e90")
            binding.emptyView.setEmptyButtonText("\u70b9\u51fb\u5237\u65b0")
        }
    }

    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.resultView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }

    fun finishWithResult(file: File?, uri: Uri?) {
        // If both arguments are null the result is a cancel, and the caller gets no data intent.
        if (file == null && uri == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            val data = Intent()
            data.putExtra(EXTRA_TEXT_FILE, file?.absolutePath)
            data.putExtra(EXTRA_TEXT_URI, uri?.toString())
            setResult(Activity.RESULT_OK, data)
        }
        closeActivity()
    }

    fun closeActivity() {
        finish()
    }
}
