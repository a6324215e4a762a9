/*
 * Shows the list of stored audio records from which one is picked for splitting. initViews wires
 * the adapter and the LiveData observers and leaves the page in the loading state. onReady asks
 * the view model to load, and each audioList emission then switches between the empty view and the
 * list. A successful import event reloads the list, an item click opens AudioDoSplitActivity with
 * the record's id, and onRelease clears whatever selection the view model holds.
 */
package com.zalnevan.recording.module.audiofuc.split

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.obnevel.AudioSplitListViewModel
import com.zalnevan.recording.R
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.dordenia.common.app.KiiBaseActivity
import app.recording.ui.AudioRecordAdapter
import recording.adapter.BaseRecyclerAdapter
import com.zalnevan.recording.databinding.RecordActivityAudioFucSplitBinding as AudioSplitActivityBinding
import dimen.DpUtils
import listener.RecordAudioListener
import listener.DebouncedClickListener
import app.divider.RecordDividerDecoration
import eventbus.EventBus

class AudioFucSplitActivity : KiiBaseActivity<AudioSplitActivityBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): AudioSplitActivityBinding {
        return AudioSplitActivityBinding.inflate(inflater);
    }

    /**
     * The viewModels delegate scopes the view model to this activity, so the list and selection
     * outlive configuration changes.
     */
    private val viewModel by viewModels<AudioSplitListViewModel>()
    /**
     * Created in initViews; every use goes through a safe call, so anything that runs before then
     * is a no-op.
     */
    private var adapter: AudioRecordAdapter? = null;


    override fun isFullScreen(): Boolean = true

    override fun initData() {
        // Only an event whose isSuccess is true triggers a reload; a null event or a failed import
        // leaves the list as it is, so newly imported audio shows up after returning from the
        // import screen.
        EventBus.toSubscribe(this, AudioImportEvent::class.java) {
            if (it?.isSuccess() == true) {
                viewModel.reloadAudioList()
            }
        }
    }


    /**
     * The whole list is redrawn on each selection event because the rows that changed are not
     * known here.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.titleBack.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    finishPage()
                }
            }
        )
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The title import button and the empty view button both start the import screen
                // with the AUDIO_SPLIT function type.
                AudioImportActivity.start(this@AudioFucSplitActivity, RecordFuncType.AUDIO_SPLIT)
            }
        })
        // 无数据
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无音频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入音频")
        // The empty view's retry button is used as a second import entry point.
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                AudioImportActivity.start(this@AudioFucSplitActivity, RecordFuncType.AUDIO_SPLIT)
            }
        })

        adapter = AudioRecordAdapter(this@AudioFucSplitActivity)
        adapter?.setLabel("立即分割")
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this@AudioFucSplitActivity))
        binding.recyclerView.addItemDecoration(RecordDividerDecoration(this@AudioFucSplitActivity).apply {
            // The dividers are inset by 16dp on both the left and the right.
            setLeftRightOffsets(DpUtils.dpToPx(16).toInt(), DpUtils.dpToPx(16).toInt())
        })
        binding.recyclerView.setAdapter(adapter)

        adapter?.setListener(object : RecordAudioListener {
            override fun onViewClick(recordAudio: RecordAudioEntity?) {
                startSplit(recordAudio)
            }

            override fun onPlayClick(recordAudio: RecordAudioEntity?) {
                // Playing does not start a split; it only hands the entity to the view model's
                // selection.
                viewModel.selectEntity(recordAudio)
            }

            override fun onMoreClick(recordAudio: RecordAudioEntity?) {}
        })

        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                // The filter's answer is whatever toggleSelection returns for the item at that
                // position.
                return viewModel.toggleSelection(adapter?.getItem(position))
            }
        })

        // Any selection event redraws every row.
        viewModel.selectionEvents.observe(this@AudioFucSplitActivity) {
            adapter?.notifyDataSetChanged()
        }

        viewModel.audioList.observe(this@AudioFucSplitActivity) {
            // A null or empty list shows the empty view without calling replaceItems, so the
            // adapter keeps its previous items hidden behind it.
            if (it.isNullOrEmpty()) {
                showEmptyState()
            } else {
                showContent()
                adapter?.replaceItems(it)
            }
        }

        // The loading state stays until the first audioList emission replaces it.
        showLoadingState()
    }

    override fun onReady() {
        // Triggers the first load, which ends the loading state through the audioList observer.
        viewModel.reloadAudioList()
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun onRelease() {
        // Clears the view model's selection so it does not linger after the page is released.
        viewModel.clearSelection()
    }

    fun finishPage() {
        finish()
    }

    /**
     * Each of the three show methods leaves exactly one of the loading view, the empty view and
     * the list visible.
     */
    private fun showContent() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun startSplit(recordAudio: RecordAudioEntity?) {
        // A null entity is ignored; otherwise only the record's id is passed to the split screen.
        if (recordAudio == null) {
            return
        }
        AudioDoSplitActivity.launch(this, recordAudio.getId())
    }

}
