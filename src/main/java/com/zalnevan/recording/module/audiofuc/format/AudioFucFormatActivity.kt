/*
 * Lists imported audio for the format-conversion feature, lets the user pick a target format for
 * one item and runs the conversion through AudioFormatViewModel. The activity holds no list data
 * itself: initViews registers observers on the view model's LiveData, and these switch between the
 * loading, empty and list views, rebind rows, feed a progress dialog and, on success, open the
 * file tab of RecordTabPageActivity and finish. A row click passes a VIP check, then the format
 * dialog, then the same check again before convertFormat runs. After a successful import, an
 * AudioImportEvent subscription reloads the list, and onReady makes the first load once initViews
 * has shown the loading state.
 */
package com.zalnevan.recording.module.audiofuc.format

import app.account.AccountSession
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import eventbus.EventBus
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.audiofuc.format.widget.AudioFormatSelectDialog
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.databinding.RecordActivityAudioFucFormatBinding as AudioFormatActivityBinding
import app.divider.RecordDividerDecoration
import listener.RecordAudioListener
import app.channel.MediaFormatHelper
import recording.adapter.BaseRecyclerAdapter
import app.recording.ui.AudioRecordAdapter
import dimen.DpUtils
import app.audio.format.AudioFormatViewModel

class AudioFucFormatActivity : KiiBaseActivity<AudioFormatActivityBinding>() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity.
     */
    private val viewModel: AudioFormatViewModel by viewModels()
    /**
     * Created in initViews and null before that, so every use goes through a safe call.
     */
    private var adapter: AudioRecordAdapter? = null
    /**
     * The progress dialog of the running conversion, or null when none is on screen.
     */
    private var loadingDialog: RecordLoadingDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): AudioFormatActivityBinding {
        return AudioFormatActivityBinding.inflate(inflater)
    }

    override fun onRelease() {
        viewModel.refreshList()
    }

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View {
        return binding.statusBar
    }

    // Items are locked for users without VIP unless the view model allows it
    fun refreshVipLock() {
        // Long-press mode is on exactly when the user is not VIP and no conversion is running.
        // onViewClick and onFormatSelected use the same condition to send the user to the VIP
        // page.
        if (!AccountSession.isVip() && !viewModel.isFormatting()) {
            adapter?.setLongPressMode(true)
        } else {
            adapter?.setLongPressMode(false)
        }
    }
    override fun initData() {
        // Only events whose isSuccess() is true trigger a reload. A null event fails the check and
        // is ignored.
        EventBus.subscribe(this, AudioImportEvent::class.java) { event ->
            if (event?.isSuccess() == true) {
                //录音导入成功后，自动刷新列表
                viewModel.loadAudioList()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                closeActivity()
            }
        })

        // Both this button and the empty view's button open the import screen with AUDIO_FORMAT.
        // The list refresh afterwards comes from the AudioImportEvent subscription in initData.
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                AudioImportActivity.start(this@AudioFucFormatActivity, RecordFuncType.AUDIO_FORMAT)
            }
        })

        binding.emptyView.apply {
            setEmptyImage(R.mipmap.audio_common_empty_image)
            setEmptyDesc("暂无音频，快去导入吧~~")
            setEmptyButtonText("导入音频")
            setRetryButtonListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    AudioImportActivity.start(this@AudioFucFormatActivity, RecordFuncType.AUDIO_FORMAT)
                }
            })
        }

        adapter = AudioRecordAdapter(this)
        adapter?.setLabel("格式转换")
        binding.recyclerView.also { listView ->
            listView.layoutManager = LinearLayoutManager(this)
            listView.addItemDecoration(RecordDividerDecoration(this).apply {
                // A 16 dp inset on both sides, converted to pixels and truncated to Int.
                setLeftRightOffsets(DpUtils.dpToPx(16).toInt(), DpUtils.dpToPx(16).toInt())
            })
            listView.adapter = adapter
        }
        adapter?.setListener(object : RecordAudioListener {
            override fun onViewClick(current: RecordAudioEntity?) {
                // The page is opened with the source tag "audio_format", the same tag used after a
                // format is selected.
                if (!AccountSession.isVip() && !viewModel.isFormatting()) {
                    RecordVipChargeActivity.launch(this@AudioFucFormatActivity, "audio_format")
                } else {
                    showFormatSelectDialog(current)
                }
            }
            override fun onPlayClick(current: RecordAudioEntity?) {
                viewModel.deleteAudio(current)
            }
            override fun onMoreClick(current: RecordAudioEntity?) {}
        })

        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            override fun accept(position: Int): Boolean {
                // Whether the row at this position passes is decided by tryDeleteAudio for that
                // item.
                return viewModel.tryDeleteAudio(adapter?.getItem(position))
            }
        })

        // A selection change only triggers a full rebind of every row, which is why the lint
        // warning is suppressed.
        viewModel.getSelectResult().observe(this) {
            adapter?.notifyDataSetChanged()
        }
        viewModel.getAudioList().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                showListState()
                adapter?.replaceItems(list)
            } else {
                showEmptyState()
            }
        }
        // The dialog is dismissed first in both cases. On failure the user stays on this screen
        // and can pick again.
        viewModel.getFormatSuccess().observe(this) { success ->
            dismissLoadingDialog()
            if (success) {
                loadingDialog?.refreshPercent(1.0f)  // 格式转换成功后，进度100%
                ToastUtils.showToast("格式转换成功~")
                RecordTabPageActivity.start(this, HomeTabTypes.TAB_TYPE_FILE)
                closeActivity()
            } else {
                ToastUtils.showToast("格式转换失败~")
            }
        }
        // Progress goes only to a dialog that still exists, because loadingDialog is null once it
        // has been dismissed.
        viewModel.getProgress().observe(this) { progress ->
            loadingDialog?.refreshPercent(progress!!)
        }
        viewModel.getFormatting().observe(this) {
            refreshVipLock()
        }
        // Sets the lock before the formatting LiveData has emitted anything.
        refreshVipLock()

        // The loading view stays visible until the first list emission that follows loadAudioList
        // in onReady.
        showLoadingState()
    }

    override fun onReady() {
        viewModel.loadAudioList()
    }

    private fun showFormatSelectDialog(currentAudio: RecordAudioEntity?) {
        // Format detection needs the file path, so an entity that is null or has no path opens no
        // dialog.
        if (currentAudio == null || currentAudio.filePath.isNullOrEmpty()) {
            return
        }
        val currentFormat = MediaFormatHelper.findAudioFormat(currentAudio.filePath)
        val dialog = AudioFormatSelectDialog()
        // The detected format, which may be null, is passed to the dialog as the current one.
        dialog.setCurrentAudioFormat(currentFormat)
        dialog.setAudioFormatListener(object : AudioFormatSelectDialog.AudioFormatListener {
            override fun onFormatSelected(selectFormat: RecordAudioFormat?) {
                if (selectFormat == null) {
                    ToastUtils.showToast("请选择正确格式的音频")
                    return
                }
                //未购买vip，跳转到vip购买页面
                if (!AccountSession.isVip() && !viewModel.isFormatting()) {
                    RecordVipChargeActivity.launch(this@AudioFucFormatActivity, "audio_format")
                } else {
                    convertFormat(currentAudio, selectFormat)
                }
            }
        })
        dialog.show(this.supportFragmentManager, "format_select_dialog")
    }

    /**
     * Stops with a toast when MediaFormatHelper finds no format for the file, or when the chosen
     * format equals the file's own format. The dialog opens only when formatAudio returns true.
     * The result and progress then arrive later through the getFormatSuccess and getProgress
     * observers.
     */
    fun convertFormat(currentAudio: RecordAudioEntity, selectFormat: RecordAudioFormat) {
        val currentFormat = MediaFormatHelper.findAudioFormat(currentAudio.filePath)
        if (currentFormat == null) {
            ToastUtils.showToast("音频资源异常~")
            return
        }
        if (currentFormat == selectFormat) {
            ToastUtils.showToast("格式一致，请选择不同的格式~")
            return
        }
        viewModel.refreshList()
        if (viewModel.formatAudio(currentAudio, selectFormat)) {
            showLoadingDialog()
        } else {
            ToastUtils.showToast("格式转换失败~")
        }
    }

    /**
     * Each of the three state helpers leaves exactly one of loadingView, emptyView and
     * recyclerView visible.
     */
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

    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun closeActivity() {
        finish()
    }

    private fun showLoadingDialog() {
        // Dismisses any earlier dialog first, so loadingDialog always refers to the dialog
        // currently shown.
        dismissLoadingDialog()

        loadingDialog = RecordLoadingDialog().also { dialog ->
            dialog.setCancelOutside(false)
            dialog.setShowDesc("正在转换...")
            dialog.show(supportFragmentManager, "format_dialog")
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference makes later progress updates no-ops.
        loadingDialog = null
    }

}
