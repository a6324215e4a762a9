/*
 * Lists imported audio records, lets the user play one, and runs noise reduction on a chosen
 * record. The view model owns the list, playback and the denoise job, and the activity reacts to
 * its four LiveData streams: play state, list, denoise result and progress. Control starts in the
 * loading view, onReady queries the data, and the list observer then switches to the empty or list
 * view. Tapping a row's action goes through startDenoise, which checks the file, stops playback,
 * starts the job and opens a progress dialog; the result observer closes that dialog, and a
 * successful import event triggers a fresh query.
 */
package com.zalnevan.recording.module.audiofuc.denoise

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.ui.AudioRecordAdapter
import app.recording.binding.AudioDenoiseBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabPageActivity
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import app.divider.RecordDividerDecoration
import listener.RecordAudioListener
import app.channel.MediaFormatHelper
import recording.adapter.BaseRecyclerAdapter
import eventbus.EventBus
import units.dp
import com.zalnevan.recording.module.audiofuc.denoise.vmodel.AudioFucDenoiseViewModel

class AudioFucDenoiseActivity : KiiBaseActivity<AudioDenoiseBinding>() {
    private val viewModelDelegate by viewModels<AudioFucDenoiseViewModel>()
    private val viewModel get() = viewModelDelegate

    private var adapter: AudioRecordAdapter? = null
    /**
     * Non-null only while a denoise dialog is up; dismissLoadingDialog resets it, so later
     * progress updates are dropped by the safe call.
     */
    private var loadingDialog: RecordLoadingDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): AudioDenoiseBinding {
        return AudioDenoiseBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initData() {
        // Reload the list once an audio import has succeeded
        EventBus.subscribe(this, AudioImportEvent::class.java) { event ->
            if(event != null && event.isSuccess) {
                viewModel.startQueryAllData()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closeActivity()
            }
        })
        binding.importView.setOnClickListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Import passes AUDIO_DENOISE, so the import screen is tied to this feature; the
                // empty view's button below opens the same screen.
                AudioImportActivity.start(this@AudioFucDenoiseActivity, RecordFuncType.AUDIO_DENOISE)
            }
        })

        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无音频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入音频")
        binding.emptyView.setRetryButtonListener(object: DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AudioImportActivity.start(this@AudioFucDenoiseActivity, RecordFuncType.AUDIO_DENOISE)
            }
        })

        adapter = AudioRecordAdapter(this@AudioFucDenoiseActivity)
        adapter?.setLabel("立即降噪")
        binding.recyclerView.layoutManager = LinearLayoutManager(this@AudioFucDenoiseActivity)
        val dividerDecoration = RecordDividerDecoration(this@AudioFucDenoiseActivity)
        dividerDecoration.setLeftRightOffsets(16.dp.toInt(), 16.dp.toInt())
        binding.recyclerView.addItemDecoration(dividerDecoration)
        binding.recyclerView.adapter = adapter
        adapter?.setListener(object : RecordAudioListener {
            override fun onViewClick(entity: RecordAudioEntity?) {
                startDenoise(entity)
            }

            override fun onPlayClick(entity: RecordAudioEntity?) {
                viewModel.playAudio(entity)
            }

            override fun onMoreClick(entity: RecordAudioEntity?) {}
        })
        // Rows are accepted only when the view model's canSelect approves the entity; a null item
        // is cast to null and handed to canSelect as it is.
        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter{
            override fun accept(position: Int): Boolean {
                return viewModel.canSelect(adapter?.getItem(position) as RecordAudioEntity?)
            }
        })

        // Any playback change redraws every row so each play indicator is refreshed, which is why
        // the lint warning is suppressed on this method.
        viewModel.observeAudioPlayState().observe(this@AudioFucDenoiseActivity, Observer {
            adapter?.notifyDataSetChanged()
        })
        // A null or empty list shows the empty view without calling replaceItems, so the adapter
        // keeps its old rows behind the hidden list.
        viewModel.observeAudioList().observe(this@AudioFucDenoiseActivity, Observer { list ->
            if(!list.isNullOrEmpty()) {
                showListState()
                adapter?.replaceItems(list)
            } else {
                showEmptyState()
            }
        })
        // The dialog is closed before either branch; on success the home screen opens on its file
        // tab and this screen finishes.
        viewModel.observeDenoiseState().observe(this@AudioFucDenoiseActivity, Observer<Boolean> { state ->
            dismissLoadingDialog()
            if(state) {
                ToastUtils.showToast("音频降噪成功~")
                RecordTabPageActivity.start(this@AudioFucDenoiseActivity, HomeTabTypes.TAB_TYPE_FILE)
                closeActivity()
            } else {
                ToastUtils.showToast("音频降噪失败~")
            }

        })
        // Progress goes to the dialog only while one exists; with no dialog the value is ignored.
        viewModel.observeDenoiseProgress().observe(this@AudioFucDenoiseActivity, Observer { percent ->
            loadingDialog?.refreshPercent(percent!!)
        })
        // The screen stays in the loading view until the first list value arrives after onReady's
        // query.
        showLoadingState()
    }

    override fun onReady() {
        viewModel.startQueryAllData()
    }

    override fun onRelease() {
        // Playback is stopped on release so audio does not keep playing after the screen goes
        // away.
        viewModel.stopAudio()
    }

    private fun closeActivity() {
        finish()
    }

    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showListState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun startDenoise(entity: RecordAudioEntity?) {
        // A null entity or a null or empty path ends here with a toast, before the format check or
        // any playback change.
        if(entity == null || entity.filePath.isNullOrEmpty()) {
            ToastUtils.showToast("音频资源异常~")
            return
        }
        val audioFormat = MediaFormatHelper.findAudioFormat(entity.filePath)
        // An unrecognized format returns early, so playback keeps running and no job starts.
        if(!MediaFormatHelper.isKnownAudioFormat(audioFormat)) {
            ToastUtils.showToast("暂不支持该格式，请将格式转换为MP3/WAV/ACC后再降噪~")
            return
        }
        // Playback is stopped before the job starts so the source file is not also being played.
        viewModel.stopAudio()
        // The Boolean only says whether the job started; the final result comes later through
        // observeDenoiseState.
        val denoise = viewModel.startDenoise(entity!!.filePath)
        if(denoise) {
            showDenoiseDialog()
        } else {
            ToastUtils.showToast("音频降噪失败~")
        }
    }

    private fun showDenoiseDialog() {
        // Any earlier dialog is closed first so only one dialog is held and shown.
        dismissLoadingDialog()
        loadingDialog = RecordLoadingDialog()
        // Touches outside the dialog do not close it, so it stays up until the result observer
        // dismisses it.
        loadingDialog!!.setCancelOutside(false)
        loadingDialog?.setShowDesc("努力降噪中...")
        loadingDialog?.show(supportFragmentManager, "denoise_dialog")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

}
