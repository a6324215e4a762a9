/*
 * Shows audio records so the user can pick clips to merge, offers a collapsible panel where the
 * picked clips can be reordered by long-press drag, and runs the merge behind a progress dialog.
 * The activity keeps little state of its own. Both adapters send clicks to AudioMergeViewModel,
 * and LiveData observers on that view model redraw the lists, switch between the loading, empty
 * and list views, and handle merge progress and completion. A successful AudioImportEvent from the
 * event bus asks the view model to load again, and onReady makes the first load request.
 */
package com.zalnevan.recording.module.audiofuc.merge

import app.account.AccountSession
import recording.adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.RecordActivityAudioFucMergeBinding
import eventbus.EventBus
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import dimen.DpUtils
import app.divider.RecordDividerDecoration
import recording.list.DragCallback
import recording.list.RecordAudioAdapter
import recording.list.RecordSelectAdapter
import listener.RecordAudioListener
import app.track.StatReporter
import cyreza.viewmodel.AudioMergeViewModel

class AudioFucMergeActivity : KiiBaseActivity<RecordActivityAudioFucMergeBinding>(){

    /**
     * Holds every loaded record with selection state; sortListAdapter below holds only the
     * selected ones.
     */
    private var mergeListAdapter: RecordSelectAdapter? = null
    private var sortListAdapter: RecordAudioAdapter? = null
    private var loadingDialog: RecordLoadingDialog? = null
    /**
     * Assigned in initViews before the long-click listener that calls startDrag on it is
     * registered.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    val viewModel by viewModels<AudioMergeViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityAudioFucMergeBinding {
        return RecordActivityAudioFucMergeBinding.inflate(inflater)
    }

    override fun onRelease() {
        viewModel.reloadEntities()
    }

    override fun isFullScreen(): Boolean = true

    override fun initData() {

        // Failed or null events are ignored; only a successful import triggers requestLoad.
        EventBus.subscribe(this, AudioImportEvent::class.java) { event ->
            if (event?.isSuccess() == true) {
                viewModel.requestLoad()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initViews() {

        binding.titleBack.setOnClickListener(object: DebouncedClickListener(){
            override fun onDebouncedClick(v: View) {
                closeActivity()
            }
        })

        binding.importView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AudioImportActivity.start(this@AudioFucMergeActivity, RecordFuncType.AUDIO_MERGE)
            }

        })


        val svm = binding
        svm.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        svm.emptyView.setEmptyDesc("暂无音频，快去导入吧~~")
        svm.emptyView.setEmptyButtonText("导入音频")
        svm.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AudioImportActivity.start(this@AudioFucMergeActivity, RecordFuncType.AUDIO_MERGE)
            }
        })


        // Selection clicks go straight to the view model, which reports changes back through
        // selectionChanged and itemCheckedEvent.
        mergeListAdapter = RecordSelectAdapter(this)
        mergeListAdapter!!.setListener(viewModel)
        svm.recyclerView.layoutManager = LinearLayoutManager(this)
        svm.recyclerView.addItemDecoration(RecordDividerDecoration(this).apply {
            setLeftRightOffsets(DpUtils.dpToPx(16).toInt(), DpUtils.dpToPx(16).toInt())
        })
        svm.recyclerView.adapter = mergeListAdapter
        mergeListAdapter?.setPlayListener(object : RecordAudioListener {
            override fun onPlayClick(entity: RecordAudioEntity?) {
                viewModel.removeEntity(entity)
            }
            override fun onViewClick(entity: RecordAudioEntity?) {}
            override fun onMoreClick(entity: RecordAudioEntity?) {}
        })
        // Each row asks the view model, through canSelect with the row's entity, whether it may be
        // selected; the cast is needed because getItem is untyped here.
        mergeListAdapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                return viewModel.canSelect(mergeListAdapter?.getItem(position) as RecordAudioEntity?)
            }
        })


        svm.resortRecyclerView.layoutManager = LinearLayoutManager(this)
        svm.resortRecyclerView.addItemDecoration(RecordDividerDecoration(this).apply {
            setDrawLastDivider(false)
        })
        // Lists the selected records, filled from viewModel.selectedList; rows can be dragged into
        // a new order.
        sortListAdapter = RecordAudioAdapter(this)
        sortListAdapter!!.setListener(viewModel)
        svm.resortRecyclerView.adapter = sortListAdapter
        // Drags start only from the long-click handler below, not from a plain touch.
        itemTouchHelper = ItemTouchHelper(DragCallback(sortListAdapter))
        itemTouchHelper.attachToRecyclerView(svm.resortRecyclerView)
        sortListAdapter?.replaceItems(viewModel.selectedList)
        sortListAdapter?.setOnItemLongClickListener(object : BaseRecyclerAdapter.OnItemLongClickListener{
            override fun onItemLongClick(view: View, position: Int, holder: RecyclerView.ViewHolder) {
                // Long press starts reordering of the selected audios
                itemTouchHelper.startDrag(holder)
            }
        })


        // Any selection change redraws both lists in full and refreshes the reorder label and
        // panel.
        viewModel.selectionChanged.observe(this, Observer<Boolean> {
            mergeListAdapter?.notifyDataSetChanged()
            sortListAdapter?.notifyDataSetChanged()
            refreshSortLabel()
        })

        viewModel.itemCheckedEvent.observe(this, Observer<Pair<RecordAudioEntity?, Boolean>?> {
            mergeListAdapter?.notifyDataSetChanged()
        })


        // A null or empty list shows the empty view with its import button; otherwise the list
        // view replaces the loading view and the adapter gets the new items.
        viewModel.entityList.observe(this, Observer<List<RecordAudioEntity>?> { entityList: List<RecordAudioEntity>? ->
            if (entityList.isNullOrEmpty()) {
                showEmptyState()
            } else {
                showListState()
                mergeListAdapter?.replaceItems(entityList)
            }
        })


        // The dialog is dismissed first in both cases. On success the home tab page opens on the
        // file tab and this screen closes; on failure the user stays here and can start again.
        viewModel.mergeDone.observe(this, Observer<Boolean?> { success: Boolean? ->
            dismissLoadingDialog()
            if (success!!) {
                ToastUtils.showToast("音频合并成功~")
                RecordTabPageActivity.start(this@AudioFucMergeActivity, HomeTabTypes.TAB_TYPE_FILE)
                closeActivity()
            } else {
                ToastUtils.showToast("音频合并失败~")
            }
        })
        // Uses a null-safe call, so progress that arrives while no dialog is open is dropped.
        viewModel.progress.observe(this, Observer<Float> { percent: Float? ->
            loadingDialog?.refreshPercent(percent!!)
        })

        // Does nothing while nothing is selected. Otherwise it toggles the panel, keeps the arrow
        // icon in step with it, and logs a stat event only when opening.
        svm.resortView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (viewModel.selectedList.size <= 0) {
                    return
                }
                if (svm.resortContainer.visibility == View.VISIBLE) {
                    svm.resortContainer.visibility = View.GONE
                    svm.resortArrow.setImageResource(R.mipmap.nav_ic_arrow_down)
                } else {
                    StatReporter.logEvent("audiohebing_newpaixu")
                    svm.resortContainer.visibility = View.VISIBLE
                    svm.resortArrow.setImageResource(R.mipmap.nav_ic_arrow_up)
                }
            }
        })

        // A tap on the space outside the panel closes it.
        svm.resortSpaceView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                svm.resortContainer.visibility = View.GONE
                svm.resortArrow.setImageResource(R.mipmap.nav_ic_arrow_down)
            }
        })

        // Uses the same condition as updateVipBadge, so the badge shows exactly when a tap opens
        // the charge screen instead of merging.
        svm.startButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (AccountSession.isVipExpired() || viewModel.isFeatureEnabled()) {
                    mergeSelectedAudios()
                } else {
                    RecordVipChargeActivity.launch(this@AudioFucMergeActivity,
                        "audio_merge")
                }
            }
        })
        // Recomputes the badge when featureEnabled changes; the direct call below sets it for the
        // first time.
        viewModel.featureEnabled.observe(this, Observer<Boolean?> { consume: Boolean? ->
            updateVipBadge()
        })
        updateVipBadge()


        // The screen stays in the loading state until entityList first emits.
        showProgressState()
    }

    override fun onReady() {
        viewModel.requestLoad()
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    @SuppressLint("SetTextI18n")
    fun refreshSortLabel() {
        val selectSize = viewModel.selectedList.size
        binding.resortView.text = "重新排序（${selectSize}）"
        if (selectSize <= 0) {
            binding.resortContainer.visibility = View.GONE
            binding.resortArrow.setImageResource(R.mipmap.nav_ic_arrow_down)
        }
    }


    /**
     * The badge is hidden when either check passes and shown otherwise.
     */
    private fun updateVipBadge() {
        if (AccountSession.isVipExpired() || viewModel.isFeatureEnabled()) {
            binding.startButtonVipTag.visibility = View.GONE
        } else {
            binding.startButtonVipTag.visibility = View.VISIBLE
        }
    }

    fun closeActivity() {
        finish()
    }

    /**
     * Any earlier dialog is dismissed first, so at most one exists. Taps outside cannot close it;
     * only mergeDone closes it.
     */
    private fun showLoadingDialog() {
        dismissLoadingDialog()

        loadingDialog = RecordLoadingDialog()
        loadingDialog!!.setCancelOutside(false)
        loadingDialog!!.setShowDesc("正在合并...")
        loadingDialog!!.show(supportFragmentManager, "merge_dialog")
    }

    /**
     * Clearing the field stops later progress updates from reaching a dismissed dialog and makes
     * repeated calls harmless.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }


    /**
     * The three state methods each show one of the loading, empty and list views and hide the
     * other two.
     */
    private fun showProgressState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }


    private fun showListState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Collects file paths and adds up durations in selectedList order. For example, with three
     * selected records where one has an empty path and the others last 1000 and 2500, two paths
     * and a total of 3500 are passed on. If only one record had a path, the count would be under
     * two, a toast would ask for at least two, and nothing would start.
     */
    fun mergeSelectedAudios() {
        var totalDuration: Long = 0
        // Selected entries without a file path are skipped
        val filePaths = mutableListOf<String>()
        viewModel.selectedList.forEach {
            if (!it.filePath.isNullOrEmpty()) {
                filePaths.add(it.filePath!!)
                totalDuration += it.duration
            }
        }

        if (filePaths.size < 2) {
            ToastUtils.showToast("请选择至少2个音频~")
            return
        }


        // The reorder panel is closed before merging so it is not left open under the progress
        // dialog.
        viewModel.reloadEntities()
        binding.resortContainer.visibility = View.GONE
        binding.resortArrow.setImageResource(R.mipmap.nav_ic_arrow_down)

        // The output format is fixed to WAV. The dialog opens only if startMerge reports that it
        // started; the final result then arrives through the mergeDone observer.
        val ok = viewModel.startMerge(filePaths, totalDuration, RecordAudioFormat.WAV)
        if (ok) {
            showLoadingDialog()
        } else {
            ToastUtils.showToast("音频合并失败~")
        }
    }
}
