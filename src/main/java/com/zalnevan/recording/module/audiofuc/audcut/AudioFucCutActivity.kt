/*
 * Lists the stored recordings with a per-row action label and opens AudioDoCutActivity with the
 * tapped record's id. AudioCutListViewModel owns both the list and the selection. audioList
 * decides whether the loading view, the empty view or the list is shown, and selectionChange
 * triggers a full rebind so the item filter asks selectEntity again for every row. initViews sets
 * up the views and observers with only the loading view showing, onReady requests the first load,
 * successful import events request later loads, and onRelease clears the selection.
 */
package com.zalnevan.recording.module.audiofuc.audcut

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.albetia.AudioCutListViewModel
import app.divider.RecordDividerDecoration
import app.recording.binding.AudioCutBinding
import app.recording.ui.AudioRecordAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import dimen.DpUtils
import eventbus.EventBus
import listener.DebouncedClickListener
import listener.RecordAudioListener
import recording.adapter.BaseRecyclerAdapter

/**
 * Audio cut entry: lists the recordings and hands the chosen one to AudioDoCutActivity.
 */
class AudioFucCutActivity : KiiBaseActivity<AudioCutBinding>() {

    private val viewModel by viewModels<AudioCutListViewModel>()
    /**
     * Created in initViews; the listeners reach it through safe calls, so they do nothing before
     * then.
     */
    private var adapter: AudioRecordAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater): AudioCutBinding {
        return AudioCutBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun initData() {
        // Reloads the list after a successful import.
        EventBus.toSubscribe(this, AudioImportEvent::class.java) {
            // A null event or a failed import leaves the list as it is.
            if (it?.isSuccess() == true) {
                viewModel.refreshAudioList()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        // The title import button and the empty view's button open the same import screen, both
        // tagged with the AUDIO_CUT type.
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AudioImportActivity.start(this@AudioFucCutActivity, RecordFuncType.AUDIO_CUT)
            }
        })
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无音频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入音频")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AudioImportActivity.start(this@AudioFucCutActivity, RecordFuncType.AUDIO_CUT)
            }
        })

        adapter = AudioRecordAdapter(this)
        adapter?.setLabel("立即裁剪")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(RecordDividerDecoration(this).apply {
            setLeftRightOffsets(DpUtils.dpToPx(16).toInt(), DpUtils.dpToPx(16).toInt())
        })
        binding.recyclerView.adapter = adapter
        adapter?.setListener(object : RecordAudioListener {
            override fun onViewClick(entity: RecordAudioEntity?) {
                // Rows without an entity are ignored rather than opening the cut screen.
                entity ?: return
                AudioDoCutActivity.start(this@AudioFucCutActivity, entity.getId())
            }

            override fun onPlayClick(entity: RecordAudioEntity?) {
                viewModel.removeEntity(entity)
            }

            override fun onMoreClick(entity: RecordAudioEntity?) {}
        })
        // A row shows the pause icon while its audio is the one playing.
        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                return viewModel.selectEntity(adapter?.getItem(position))
            }
        })
        // Every row is rebound because the filter result of any row may change when the selection
        // moves.
        viewModel.selectionChange.observe(this) {
            adapter?.notifyDataSetChanged()
        }
        viewModel.audioList.observe(this) {
            // Null and empty lists both show the empty view. The adapter is not given the empty
            // list in that case, so it keeps its previous items behind the hidden list.
            if (it.isNullOrEmpty()) {
                showState(empty = true)
            } else {
                showState(empty = false)
                adapter?.replaceItems(it)
            }
        }
        // Only the loading view is visible until the first audioList value arrives.
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Both the first load and every import-triggered reload go through refreshAudioList.
     */
    override fun onReady() {
        viewModel.refreshAudioList()
    }

    override fun onRelease() {
        viewModel.clearSelection()
    }

    /**
     * Always hides the loading view and shows exactly one of the empty view and the list.
     */
    private fun showState(empty: Boolean) {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
