/*
 * Screen for importing audio. Local audio is shown in category tabs, each tab a pager fragment,
 * and a keyword search swaps those tabs for a flat result list. A file can also be picked through
 * the system picker. Loading runs through a storage permission check, then
 * importViewModel.loadAudios. The view model reports back through LiveData observers that drive
 * the list, the title spinner, the tab widget and a single shared loading dialog. Picking an item
 * calls convertAudio, and a successful convert or picker import closes the activity. The
 * visibility of the search containers is switched only by showResultList and showEmptyState.
 */
package com.zalnevan.recording.module.imported

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import recording.adapter.BaseRecyclerAdapter
import app.recording.binding.MediaImportActivityBinding
import app.channel.MediaImporter
import listener.DebouncedClickListener
import com.zalnevan.permission.JBPermissionTips
import com.zalnevan.permission.PermissionRequester as PermissionHelper
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.fragment.AudioImportFragment
import com.zalnevan.recording.module.imported.fragment.MediaImportFragment
import com.zalnevan.recording.module.imported.widget.CategoryTabWidget
import ext.getEnumOrDefault as getEnum
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import units.dp
import app.divider.RecordDividerDecoration
import ext.putEnum
import importviewmodel.AudioImportViewModel
import app.recording.list.RecordAudioAdapter as RecordListAdapter
import media.MediaImportControl
import callback.RecordListener as MediaItemListener
import app.permission.PermissionManager
import app.picker.GetContentContract

/**
 * 音频导入页面
 */
class AudioImportActivity : KiiBaseActivity<MediaImportActivityBinding>(), MediaImportControl {

    companion object {
        /**
         * Key under which start stores the function type; onParseExtras reads it back with the
         * same key.
         */
        const val EXTRA_FROM = "extra_from"

        /**
         * When funcType is null nothing is stored, so onParseExtras falls back to
         * RecordFuncType.NONE.
         */
        fun start(context: Context?, funcType: RecordFuncType? = null) {
            val bundle = Bundle()
            funcType?.let { bundle.putEnum(EXTRA_FROM, it) }
            ActivityUtils.startActivity(context, AudioImportActivity::class.java, bundle)
        }
    }

    /**
     * Nullable until initViews creates it, so every caller goes through ?. and does nothing before
     * setup.
     */
    private var mediaAdapter: RecordListAdapter? = null
    /**
     * Holds at most one dialog: showLoadingDialog dismisses the previous one first, and
     * dismissImportDialog nulls it so later refreshPercent calls are no-ops.
     */
    private var loadingDialog: RecordLoadingDialog? = null
    /**
     * Created when the activity is constructed; requestStoragePermission sets its callback again
     * on each request.
     */
    private val permissionHelper = PermissionHelper(this)

    // 文件选择器启动器
    private val pickAudioLauncher =
        registerForActivityResult(GetContentContract()) { uri ->
            if (uri != null) {
                // The importer reports a state code and a progress value. 0 opens the dialog, 1
                // updates its percent, and 2 ends the import; any other code is ignored. funcType
                // comes from the launch extras via onParseExtras.
                MediaImporter.importFromUri(this, uri, importViewModel.funcType) { state, progress ->
                    when (state) {
                        0 -> {
                            showLoadingDialog()
                        }

                        1 -> {
                            loadingDialog?.refreshPercent(progress)
                        }

                        2 -> {
                            dismissImportDialog()
                            // On completion the progress decides the outcome: 1.0 counts as
                            // success and closes the screen, while 0.6 leaves it open with an
                            // error toast.
                            if (progress >= 1f) {
                                closeActivity()
                            } else {
                                ToastUtils.show("导入出现异常，可以尝试使用分享的方式导入~")
                            }
                        }
                    }
                }
            }
        }

    // ViewModel 作用域，与 Activity 生命周期绑定
    private val importViewModel: AudioImportViewModel by viewModels()

    /**
     * Safe to call with no dialog showing; clearing the field keeps stale dialogs from receiving
     * progress updates.
     */
    private fun dismissImportDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Results are not returned here; they arrive later through the getAudioList and getLoadState
     * observers registered in initViews.
     */
    private fun loadLocalAudios() {
        importViewModel.loadAudios()
    }

    /**
     * 获取搜索关键词
     */
    private val searchKeyword: String?
        get() = binding.mediaImportSearchView.text?.toString()?.trim()

    override fun inflateBinding(inflater: LayoutInflater): MediaImportActivityBinding {
        return MediaImportActivityBinding.inflate(inflater)
    }

    /** 判断是否处于搜索模式（搜索结果列表可见） */
    private val isSearchActive: Boolean
        get() = binding.mediaImportSearchResultView.visibility == View.VISIBLE

    override fun onRelease() {
        importViewModel.reloadAudios()
    }

    /**
     * Shared exit path for the back arrow, a successful convert and a successful picker import.
     */
    private fun closeActivity() {
        finish()
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onParseExtras(bundle: Bundle?) {
        // A missing bundle gives null, because bundle?. short-circuits; a bundle without the key
        // gives RecordFuncType.NONE.
        val funcType = bundle?.getEnum(EXTRA_FROM, RecordFuncType.NONE)
        importViewModel.funcType = funcType
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.mediaImportTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        binding.mediaImportTitleView.text = "导入音频"
        // Refresh repeats the permission check, so a user who denied access is asked again before
        // reloading.
        binding.mediaImportTitleRefresh.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                checkPermissionAndLoad()
            }
        })
        // 搜索点击事件
        binding.mediaImportSearchView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The trimmed keyword, possibly empty, is passed as is; matches arrive via the
                // getAudioList observer, and returning true consumes the IME action.
                importViewModel.search(searchKeyword)
                ActivityUtils.hideKeyboard(this@AudioImportActivity, binding.mediaImportSearchView)
                true
            } else {
                false
            }
        }

        binding.mediaImportCloseText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Clearing the text triggers afterTextChanged, which empties the adapter and
                // returns to the category view.
                binding.mediaImportSearchView.setText("")
            }
        })
        // 搜索文本变化监听
        binding.mediaImportSearchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Uses the trimmed text, so input of only spaces keeps the clear button hidden.
                binding.mediaImportCloseText.visibility =
                    if (!searchKeyword.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            // Only an empty query resets the view; typing non-empty text does not search until the
            // IME search action fires.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim()
                if (text.isNullOrEmpty()) {
                    // 清空搜索，回到分类列表
                    mediaAdapter?.clearData()
                    showEmptyState()
                }
            }
        })
        mediaAdapter = RecordListAdapter(this)
        binding.mediaImportSearchResultView.layoutManager = LinearLayoutManager(this)
        binding.mediaImportSearchResultView.addItemDecoration(
            RecordDividerDecoration(this).also {
                // Indents the dividers by 16dp on the left and on the right.
                it.setLeftRightOffsets(16.dp.toInt(), 16.dp.toInt())
            }
        )
        binding.mediaImportSearchResultView.adapter = mediaAdapter
        mediaAdapter?.setClickListener(object : MediaItemListener {
            override fun onAudioClick(audio: RecordAudioEntity?) {
                importViewModel.convertAudio(audio)
            }
        })
        // For each position the adapter asks this filter, and the answer is whatever
        // importViewModel.deleteAudio returns for that item (null when the cast item is absent).
        mediaAdapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                val item = mediaAdapter?.getItem(position)
                return importViewModel.deleteAudio(item as RecordAudioEntity?)
            }
        })
        // A row click hands the item to importViewModel.removeAudio; the list refresh comes
        // through the observers.
        mediaAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val audio = mediaAdapter?.getItem(position) as RecordAudioEntity?
                importViewModel.removeAudio(audio)
            }
        })
        // ViewModel 观察选中项变化
        importViewModel.getSelectionEvent().observe(this) {
            // The event does not say which rows changed, so the whole list is rebound.
            mediaAdapter?.notifyDataSetChanged()
        }

        // ViewPager2 + 分类 Tab
        binding.mediaImportViewPager.adapter = CategoryPagerAdapter(this)
        // The pager and the tab widget both read importViewModel.getTabs(), so their positions line up;
        // each listener only mirrors the other's position.
        binding.mediaImportCategoryTab.setTabs(importViewModel.getTabs())
        // The pager adapter's item count and the tab widget both come from getTabs(), so a tab
        // index is a valid page index.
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

        // 观察 ViewModel 数据
        importViewModel.getAudioList().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The keyword is set before the items are replaced, so the adapter holds the
                // current query when it binds the new rows.
                mediaAdapter?.setKeyword(searchKeyword)
                mediaAdapter?.replaceItems(list)
                showResultList(true)
            } else {
                // A null or empty result still switches to the search container, where
                // showResultList(false) reveals the empty view.
                mediaAdapter?.clearData()
                showResultList(false)
            }
        }

        // 观察加载状态
        importViewModel.getLoadState().observe(this) { state ->
            when (state) {
                // State 1 swaps the refresh button for a spinner, 2 restores the button and
                // rebuilds the tabs, and 3 only rebuilds the tabs; any other value is ignored.
                1 -> { // 加载中
                    binding.mediaImportTitleRefresh.visibility = View.GONE
                    binding.mediaImportTitleLoading.visibility = View.VISIBLE
                }
                2 -> { // 加载完成
                    binding.mediaImportTitleRefresh.visibility = View.VISIBLE
                    binding.mediaImportTitleLoading.visibility = View.GONE
                    binding.mediaImportCategoryTab.rebuildTabs()
                }
                3 -> { // 刷新 Tab
                    binding.mediaImportCategoryTab.rebuildTabs()
                }
            }
        }

        // 观察转换结果
        importViewModel.getConvertState().observe(this) { result ->
            when (result) {
                // Convert state 0 opens the dialog, 1 closes the screen after a success toast, and
                // -1 shows a failure toast but leaves the screen open; other values are ignored.
                0 -> showLoadingDialog() // 转换中（显示 loading）
                1 -> {
                    dismissImportDialog()
                    ToastUtils.show("导入成功")
                    closeActivity()
                }
                -1 -> {
                    dismissImportDialog()
                    ToastUtils.show("导入失败")
                }
            }
        }

        // 观察导入进度
        importViewModel.getConvertProgress().observe(this) { progress ->
            loadingDialog?.refreshPercent(progress)
        }
    }

    override fun getRootView(): View {
        return binding.mediaImportStatusBar
    }

    /**
     * Starts on the category view, then loads, asking for permission first if needed.
     */
    override fun onReady() {
        showEmptyState()
        checkPermissionAndLoad()
    }

    /**
     * Both outcomes hide the category content and show the result list; only the empty view
     * depends on isHaveData.
     */
    private fun showResultList(isHaveData: Boolean) {
        binding.mediaImportSearchResultView.visibility = View.VISIBLE
        binding.mediaImportSearchEmptyView.visibility =
            if (isHaveData) View.GONE else View.VISIBLE
        binding.mediaImportSearchContainer.visibility = View.VISIBLE
        binding.mediaImportContentContainer.visibility = View.GONE
    }

    private fun checkPermissionAndLoad() {
        // Loads directly only when both read and write storage permissions are granted; otherwise
        // it asks first.
        if (PermissionManager.arePermissionsGranted(
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        ) {
            loadLocalAudios()
        } else {
            requestStoragePermission()
        }
    }

    private fun requestStoragePermission() {
        permissionHelper.setCallback(object : PermissionHelper.Callback {
            override fun onGranted() {
                loadLocalAudios()
            }

            // A denial still loads, so the list shows whatever is readable without the permission.
            override fun onDenied(deniedPermissions: MutableList<String?>?) {
                // 未授权也尝试加载
                loadLocalAudios()
            }
        })
        val tip = JBPermissionTips()
        tip.setPermissions(
            listOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
        tip.setTitle("存储")
        tip.setDescription("用于访问您设备上的音频等媒体数据，以便您选择及导入。")
        // The tip passes the permissions together with the title and description that explain the
        // request.
        permissionHelper.requestPermissions(listOf(tip))
    }

    /** 启动文件选择器 */
    override fun openSystemImport() {
        // The picker is limited to audio MIME types; a cancelled pick returns null, and the
        // launcher callback then ignores it.
        pickAudioLauncher.launch("audio/*")
    }

    /**
     * Called by the tab fragments through MediaImportControl; it follows the same path as the
     * refresh button.
     */
    override fun scanMedia() {
        checkPermissionAndLoad()
    }

    /**
     * Hides both the result list and its empty view and shows the category pager inside the search
     * container.
     */
    private fun showEmptyState() {
        binding.mediaImportSearchResultView.visibility = View.GONE
        binding.mediaImportSearchEmptyView.visibility = View.GONE
        binding.mediaImportSearchContainer.visibility = View.VISIBLE
        binding.mediaImportContentContainer.visibility = View.VISIBLE
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed first so two dialogs never stack;
        // setCancelOutside(false) stops taps outside the dialog from closing it.
        dismissImportDialog()
        loadingDialog = RecordLoadingDialog().also {
            it.setCancelOutside(false)
            it.setShowDesc("正在导入...")
            it.show(supportFragmentManager, "import_dialog")
        }
    }

    override fun onBackPressed() {
        // With results showing, the first back press clears the query, which returns to the tabs
        // through afterTextChanged; a second press leaves the screen.
        if (isSearchActive) {
            // 搜索状态时清空搜索
            binding.mediaImportSearchView.setText("")
            return
        }
        super.onBackPressed()
    }

    /**
     * ViewPager2 分类 Tab 适配器
     * 根据 tabs 列表创建对应 Fragment
     */
    inner class CategoryPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            // Must match the list given to mediaImportCategoryTab.setTabs; otherwise tab and page
            // positions drift apart.
            return importViewModel.getTabs().size
        }

        override fun createFragment(position: Int): Fragment {
            // An index with no tab yields scan type -1 rather than throwing.
            val tab = importViewModel.getTabs().getOrNull(position)
            val fragment: MediaImportFragment = AudioImportFragment()
            fragment.setMediaScanType(tab?.status ?: -1)
            // Gives the fragment the activity as its MediaImportControl, so its openSystemImport
            // and scanMedia calls come back here.
            fragment.setMediaImportControl(this@AudioImportActivity)
            return fragment
        }
    }
}
