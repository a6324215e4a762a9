/*
 * Runs a video import screen with three ways in: category pages in a ViewPager2 kept in step with
 * a tab bar, a keyword search whose hits fill a RecyclerView, and the system content picker. The
 * activity-scoped VideoImportViewModel holds the state, and the three LiveData streams observed in
 * initViews drive the UI: videos switch between the result list and the empty view, scanState
 * toggles the refresh and loading title icons and rebuilds tabs, and moveResult drives the import
 * dialog. Every scan goes through ensureStoragePermission before viewModel.startImport. Each page
 * gets this activity as its MediaImportControl, so pages call back into openSystemImport or
 * scanMedia.
 */
package com.zalnevan.recording.module.imported

import android.Manifest
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.channel.MediaImporter
import listener.DebouncedClickListener
import app.divider.RecordDividerDecoration
import app.permission.PermissionManager
import app.picker.GetContentContract
import app.recording.binding.MediaImportActivityBinding
import app.recording.list.RecordVideoAdapter as VideoListAdapter
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester as PermissionHelper
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import callback.RecordListener as ImportItemListener
import media.MediaImportControl
import com.zalnevan.recording.module.imported.fragment.MediaImportFragment
import com.zalnevan.recording.module.imported.fragment.VideoImportFragment
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget
import dimen.DpUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import ext.putEnum
import importviewmodel.VideoImportViewModel

// 视频导入页
class VideoImportActivity : KiiBaseActivity<MediaImportActivityBinding>(), MediaImportControl {

    /**
     * onParseExtras reads EXTRA_FROM back with getString and passes the result to
     * RecordFuncType.valueOf.
     */
    companion object {
        const val EXTRA_FROM = "extra_from"

        /**
         * When type is null the bundle carries no EXTRA_FROM key, and onParseExtras then falls
         * back to RecordFuncType.NONE.
         */
        fun start(context: Context?, type: RecordFuncType? = null) {
            val bundle = Bundle()
            if (type != null) {
                bundle.putEnum(EXTRA_FROM, type)
            }
            ActivityUtils.startActivity(
                context, VideoImportActivity::class.java, bundle
            )
        }
    }

    /**
     * The callback is set anew in requestStoragePermission before each request, replacing any
     * earlier one.
     */
    private val permissionHelper = PermissionHelper(this)
    /**
     * AndroidX requires result launchers to be registered before the activity starts, which this
     * field initializer satisfies. openSystemImport fires it, and the result goes to
     * onVideoPicked.
     */
    private val pickVideoLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(GetContentContract()) { uri ->
            onVideoPicked(uri)
        }
    val viewModel by viewModels<VideoImportViewModel>()

    /**
     * Created in initViews. Earlier calls through adapter?. do nothing.
     */
    private var adapter: VideoListAdapter? = null

    /**
     * The two dialog fields are separate, and each show method first dismisses its own previous
     * instance, so each field holds at most one dialog.
     */
    private var importDialog: RecordLoadingDialog? = null
    private var waitDialog: RecordLoadingDialog? = null

    private fun dismissImportDialog() {
        importDialog?.dismiss()
        importDialog = null
    }
    private fun dismissWaitDialog() {
        waitDialog?.dismiss()
        waitDialog = null
    }
    private fun startImport() {
        viewModel.startImport()
    }

    private fun exitActivity() {
        finish()
    }

    /**
     * Returns the trimmed field text: "  cat " gives "cat", and whitespace-only text gives "".
     */
    private fun readKeyword(): String? {
        return binding.mediaImportSearchView.text?.toString()?.trim()
    }

    /**
     * A null Uri returns early. Otherwise the import uses the viewModel's funcType and reports
     * through onImportProgress.
     */
    private fun onVideoPicked(uri: Uri?) {
        if (uri == null) return
        MediaImporter.importFromUri(this, uri, viewModel.funcType) { state, progress ->
            onImportProgress(state, progress)
        }
    }

    /**
     * State 0 opens the import dialog, 1 updates its percent, and 2 ends the import. On 2,
     * progress of at least 1.0 counts as complete and closes the screen; for example, 0.8 shows
     * the error toast and the screen stays open. Other states are ignored.
     */
    private fun onImportProgress(state: Int, progress: Float) {
        when (state) {
            0 -> {
                showImportDialog()
            }

            1 -> {
                importDialog?.refreshPercent(progress)
            }

            2 -> {
                dismissImportDialog()
                if (progress >= 1.0f) {
                    exitActivity()
                } else {
                    ToastUtils.show("导入出现异常，可以尝试使用分享的方式导入~")
                }
            }
        }
    }

    /**
     * Only the IME search action runs a search and returns true to consume the event. Other
     * actions return false, so the default editor handling still applies.
     */
    private fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = readKeyword()
            viewModel.searchVideos(keyword)

            ActivityUtils.hideKeyboard(this@VideoImportActivity, binding.mediaImportSearchView)
            return true
        }
        return false
    }

    /**
     * Null or empty results clear the adapter and show the empty view. Otherwise the current
     * keyword is set before the items are replaced.
     */
    private fun onMediaListChanged(results: List<RecordVideoEntity>?) {
        if (results.isNullOrEmpty()) {
            adapter?.clearData()
            updateListVisibility(false)
        } else {
            adapter?.setKeyword(readKeyword())
            adapter?.replaceItems(results)
            updateListVisibility(true)
        }
    }

    /**
     * Status 1 swaps the refresh icon for the loading indicator, 2 swaps back and rebuilds the
     * tabs, and 3 only rebuilds the tabs. Null and any other value leave the UI unchanged.
     */
    private fun onStatusChanged(status: Int?) {
        when (status) {
            1 -> {
                binding.mediaImportTitleRefresh.visibility = View.GONE
                binding.mediaImportTitleLoading.visibility = View.VISIBLE
            }

            2 -> {
                binding.mediaImportTitleRefresh.visibility = View.VISIBLE
                binding.mediaImportTitleLoading.visibility = View.GONE

                binding.mediaImportCategoryTab.rebuildTabs()
            }

            3 -> {
                binding.mediaImportCategoryTab.rebuildTabs()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * 0 opens the import dialog, 1 closes it, shows the success toast and finishes, and -1 closes
     * it and stays on screen. Null and other values are ignored.
     */
    private fun onImportResultChanged(importResult: Int?) {
        when (importResult) {
            0 -> {
                showImportDialog()
            }

            1 -> {
                dismissImportDialog()
                ToastUtils.show("导入成功")
                exitActivity()
            }

            -1 -> {
                dismissImportDialog()
                ToastUtils.show("导入失败")
            }
        }
    }

    /**
     * Hides both the result list and its empty view and shows the content container again, which
     * is the no-search layout. Used at onReady and when the field is cleared.
     */
    fun showEmptyState() {
        binding.mediaImportSearchResultView.visibility = View.GONE
        binding.mediaImportSearchEmptyView.visibility = View.GONE

        binding.mediaImportSearchContainer.visibility = View.VISIBLE
        binding.mediaImportContentContainer.visibility = View.VISIBLE
    }

    /**
     * Passes false to setCancelOutside here, where the wait dialog passes true.
     */
    private fun showImportDialog() {
        dismissImportDialog()
        importDialog = RecordLoadingDialog().also { dialog ->
            dialog.setCancelOutside(false)
            dialog.setShowDesc("正在导入...")
            dialog.show(supportFragmentManager, "import_dialog")
        }
    }

    /**
     * The result list is always shown and the content container hidden, so search output replaces
     * the category pages. Only the empty view depends on hasResult.
     */
    private fun updateListVisibility(hasResult: Boolean) {
        binding.mediaImportSearchResultView.visibility = View.VISIBLE
        binding.mediaImportSearchEmptyView.visibility =
            if (hasResult) View.GONE else View.VISIBLE

        binding.mediaImportSearchContainer.visibility = View.VISIBLE
        binding.mediaImportContentContainer.visibility = View.GONE
    }

    private fun showWaitDialog() {
        dismissWaitDialog()
        waitDialog = RecordLoadingDialog().also { dialog ->
            dialog.setCancelOutside(true)
            dialog.setShowDesc("请稍后...")
            dialog.show(supportFragmentManager, "import_dialog")
        }
    }

    /**
     * Both read and write external storage must be granted to skip the request. Called from
     * onReady, the refresh button and scanMedia.
     */
    private fun ensureStoragePermission() {
        val arePermissionsGranted = PermissionManager.arePermissionsGranted(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        )
        if (!arePermissionsGranted) {
            requestStoragePermission()
        } else {
            startImport()
        }
    }

    /**
     * Both onGranted and onDenied continue to startImport, so a scan runs after the request either
     * way.
     */
    private fun requestStoragePermission() {
        permissionHelper.setCallback(object : PermissionHelper.Callback {
            override fun onGranted() {
                startImport()
            }

            override fun onDenied(deniedPermissions: MutableList<String?>?) {
                startImport()
            }

        })
        // One tips entry covers both storage permissions under a single title and description.
        val permissionTips = JBPermissionTips().apply {
            permissions = listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            title = "存储"
            description = "用于访问您设备上的视频等媒体数据，以便您选择及导入。"
        }
        permissionHelper.request(listOf(permissionTips))
    }

    override fun inflateBinding(inflater: LayoutInflater): MediaImportActivityBinding {
        return MediaImportActivityBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }


    // Implement KiiBaseActivity
    override fun onParseExtras(bundle: Bundle?) {
        // A null bundle leaves funcType null, and a bundle without the key gives NONE. An unknown
        // name makes Kotlin's valueOf throw IllegalArgumentException.
        val funcType = bundle?.let {
            var result = RecordFuncType.NONE
            it.getString(EXTRA_FROM)?.let {
                result = RecordFuncType.valueOf(it)
            }
            result
        }
        viewModel.funcType = funcType
    }

    override fun initViews() {
        // 标题
        binding.mediaImportTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                exitActivity()
            }
        })
        binding.mediaImportTitleView.text = "导入视频"
        // Refresh repeats the permission check and then the scan.
        binding.mediaImportTitleRefresh.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ensureStoragePermission()
            }
        })

        // 搜索视图
        binding.mediaImportSearchView.setOnEditorActionListener { textView, actionId, event ->
            onEditorAction(textView, actionId, event)
        }
        // 清除
        binding.mediaImportCloseText.setOnClickListener(object : DebouncedClickListener() {
            // Setting empty text goes through the TextWatcher below, which hides this button and
            // resets the list.
            override fun onDebouncedClick(v: View?) {
                binding.mediaImportSearchView.setText("")
            }
        })
        binding.mediaImportSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing
            }

            // Ignores s and rereads the field trimmed, so whitespace-only text also hides the
            // clear button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = readKeyword()
                binding.mediaImportCloseText.visibility =
                    if (keyword.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            // Typing alone never searches; that happens only on the IME action. Text that becomes
            // empty after trimming clears the list and restores the no-search layout.
            override fun afterTextChanged(s: Editable?) {
                if (s?.toString()?.trim().isNullOrEmpty()) {
                    adapter?.clearData()
                    showEmptyState()
                }
            }
        })
        // 搜索结果列表
        adapter = VideoListAdapter(this)
        binding.mediaImportSearchResultView.apply {
            this.layoutManager = LinearLayoutManager(this@VideoImportActivity)
            addItemDecoration(RecordDividerDecoration(this@VideoImportActivity).apply {
                // 16dp is converted to pixels once for each side of the divider inset.
                setLeftRightOffsets(DpUtils.dpToPx(16).toInt(), DpUtils.dpToPx(16).toInt())
            })
            this.adapter = this@VideoImportActivity.adapter
        }
        adapter?.setClickListener(object : ImportItemListener {
            // The outcome of moveVideo arrives through moveResult and is handled in
            // onImportResultChanged.
            override fun onVideoClick(viewState: RecordVideoEntity?) {
                viewModel.moveVideo(viewState)
            }

            override fun onVideoMoreClick(viewState: RecordVideoEntity) {
                // Only shows the wait dialog; onResume dismisses it.
                showWaitDialog()
            }
        })

        // 类型列表
        binding.mediaImportViewPager.adapter = ImportPagerAdapter(this@VideoImportActivity)
        // 标签栏
        binding.mediaImportCategoryTab.setTabs(viewModel.importSources)
        // This listener and the page callback below keep tab and page positions in step in both
        // directions.
        binding.mediaImportCategoryTab.setOnTabSelectListener(object : CategoryTabWidget.OnTabSelectListener {
            override fun onTabSelected(position: Int) {
                binding.mediaImportViewPager.currentItem = position
            }
        })
        binding.mediaImportViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.mediaImportCategoryTab.setCurrentTab(position)
            }
        })

        // The observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel.videos.observe(this) { videos ->
            onMediaListChanged(videos)
        }
        viewModel.scanState.observe(this) {
            onStatusChanged(it)
        }
        viewModel.moveResult.observe(this) {
            onImportResultChanged(it)
        }
    }

    /**
     * Starts from the no-search layout, then checks permission, which leads to a scan.
     */
    override fun onReady() {
        showEmptyState()
        ensureStoragePermission()
    }

    override fun getRootView(): View {
        return binding.mediaImportStatusBar
    }

    // Implement KiiBaseActivity
    override fun onResume() {
        super.onResume()

        // Any wait dialog opened by onVideoMoreClick closes each time the activity resumes.
        dismissWaitDialog()
    }

    // MediaImportControl
    override fun openSystemImport() {
        // The picker is limited to video MIME types.
        pickVideoLauncher.launch("video/*")
    }

    override fun scanMedia() {
        ensureStoragePermission()
    }

    // ImportPagerAdapter
    inner class ImportPagerAdapter(fa: FragmentActivity)
        : FragmentStateAdapter(fa) {
        /**
         * A position past importSources gives a null source, so the page gets scan type -1.
         */
        override fun createFragment(position: Int): Fragment {
            val source = viewModel.importSources.getOrNull(position)
            val fragment: MediaImportFragment = VideoImportFragment()
            fragment.setMediaScanType(source?.status ?: -1)
            fragment.setMediaImportControl(this@VideoImportActivity)
            return fragment
        }

        /**
         * The tab bar gets the same importSources list through setTabs, so tabs and pages share
         * the same positions.
         */
        override fun getItemCount(): Int {
            return viewModel.importSources.size
        }
    }
}
