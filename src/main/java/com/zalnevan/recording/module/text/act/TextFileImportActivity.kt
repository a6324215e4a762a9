/*
 * Lists the text files found by TextImportHelper and reads the one the user taps, passing the text
 * or an error to TextFileViewModel. setupViews first shows only the loading view, then runs the
 * scan on an IO thread through TextFileSource. The helper's listener, which is assigned before the
 * scan is subscribed, switches to the empty view or to the file list. Tapping a file opens a
 * loading dialog and reads that file on an IO thread through TextReadSource, and TextReadObserver
 * and TextReadErrorConsumer pass the outcome to the view model. The view model's files and error
 * LiveData are observed by this activity.
 */
package com.zalnevan.recording.module.text.act

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.common.widget.CommonLoadingDialog
import com.zalnevan.recording.module.text.data.TextFile
import com.dordenia.common.app.KiiBaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import com.dordenia.common.utils.FileUtils
import shared.recorder.core.databinding.ActivityTextFileImportBinding
import shared.recorder.core.module.text.TextFileErrorConsumer
import shared.recorder.core.module.text.TextFileSource
import shared.recorder.core.module.text.TextFileSuccessConsumer
import app.imagetext.TextImportHelper
import shared.recorder.core.module.text.adapter.TextFileAdapter
import shared.recorder.core.module.text.observer.TextFileErrorObserver
import shared.recorder.core.module.text.observer.TextFileListObserver
import shared.recorder.core.module.text.viewmodel.TextFileViewModel
import shared.recorder.core.module.text.viewmodel.TextReadErrorConsumer
import shared.recorder.core.module.text.viewmodel.TextReadObserver
import shared.recorder.core.module.text.viewmodel.TextReadSource

class TextFileImportActivity : KiiBaseActivity<ActivityTextFileImportBinding>() {
    /* ------------------------------companion object------------------------------ */

    companion object {

        fun startTextFileImport(activity: Activity?) {
            // A null activity makes the safe call skip the launch. Otherwise it starts this screen
            // with request code 33031.
            activity?.startActivityForResult(
                Intent(activity, TextFileImportActivity::class.java),
                33031
            )
        }

    }

    /* ------------------------------field------------------------------ */

    val viewModel: TextFileViewModel by viewModels()

    /**
     * Created on first access in setupViews; the same instance receives the listener and is passed
     * to the scan's source and consumers.
     */
    private val mTextImportHelper by lazy { TextImportHelper() }

    var fileAdapter: TextFileAdapter? = null

    var loadingDialog: CommonLoadingDialog? = null

    /* ------------------------------override------------------------------ */

    override fun inflateBinding(inflater: LayoutInflater): ActivityTextFileImportBinding =
        ActivityTextFileImportBinding.inflate(inflater)

    override fun setupViews() {
        viewModel.files.observe(this, TextFileListObserver(this))
        viewModel.error.observe(this, TextFileErrorObserver(this))

        mBinding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@TextFileImportActivity)
            }
        })


        // The adapter starts with an empty list, which is replaced as a whole when the scan
        // reports files.
        fileAdapter = TextFileAdapter(this, ArrayList())
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = fileAdapter
        fileAdapter?.fileClickListener = object : TextFileAdapter.OnFileClickListener {
            override fun onFileClick(file: TextFile?, position: Int) {
                // A file that does not exist only produces a toast; no dialog is opened and no
                // read is started.
                if (!FileUtils.isFileExists(file?.filePath)) {
                    ToastUtils.showToast("文件异常!")
                    return
                }
                startLoadingStatus()
                val model = viewModel
                val path = file!!.filePath
                if (!FileUtils.isFileExists(path)) {
                    model.postError("导入失败")
                } else {
                    // collects the text read from the file, shared by the source and the observer
                    val content = Ref.ObjectRef<String>()
                    content.element = ""
                    // subscribeOn applies to the source wherever it appears in the chain, so the
                    // read runs on IO, while observeOn puts both the observer and the error
                    // consumer on the main thread.
                    Observable.create(TextReadSource(content, path))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(TextReadObserver(content, model), TextReadErrorConsumer(model))
                }
            }
        }

        // The starting state shows only the loading view until the listener reports a result.
        mBinding.loadingView.setVisibility(View.VISIBLE)
        mBinding.emptyView.setVisibility(View.GONE)
        mBinding.recyclerView.setVisibility(View.GONE)

        mTextImportHelper.listener = object : TextImportHelper.ResultListener {
            override fun onFilesFound(files: List<TextFile>?) {
                // A null list and an empty list both lead to the empty view. Otherwise the
                // adapter's list is swapped, and notifyDataSetChanged redraws every row.
                if (files.isNullOrEmpty()) {
                    mBinding.loadingView.setVisibility(View.GONE)
                    mBinding.emptyView.setVisibility(View.VISIBLE)
                    mBinding.recyclerView.setVisibility(View.GONE)
                } else {
                    mBinding.loadingView.setVisibility(View.GONE)
                    mBinding.emptyView.setVisibility(View.GONE)
                    mBinding.recyclerView.setVisibility(View.VISIBLE)
                    fileAdapter?.files = files
                    fileAdapter?.notifyDataSetChanged()
                }
            }
        }

        val helper = mTextImportHelper
        // Uses the same threading as the file read: the scan runs on IO and its consumers run on
        // the main thread.
        Observable.create(TextFileSource(helper))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                TextFileSuccessConsumer(helper),
                TextFileErrorConsumer(helper)
            )
    }

    override fun isPageEnabled(): Boolean = true

    override fun onLoadingFailed() {
        dismissLoadingDialog()
    }

    override fun getTargetView(): View {
        return mBinding.statusBar
    }

    /* ------------------------------public function------------------------------ */

    fun dismissLoadingDialog() {
        if (!isActivityAlive()) return
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun startLoadingStatus() {
        // Any previous dialog is dismissed before a new one is shown, so repeated taps leave only
        // one dialog. Nothing is shown once the activity is no longer alive.
        if (isActivityAlive()) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null

            loadingDialog = CommonLoadingDialog()
            loadingDialog?.setCancelOutside(false)
            loadingDialog?.setContent("正在读取...")
            loadingDialog?.show(supportFragmentManager, "text_import")
        }
    }

}
