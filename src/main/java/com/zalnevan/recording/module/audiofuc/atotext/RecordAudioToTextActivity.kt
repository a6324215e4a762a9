/*
 * Shows the audio library for speech-to-text conversion, switching between a loading view, an
 * empty state with an import button, and a list of recordings where each row has a convert action.
 * The list, selection, conversion progress and results come from RecordAudioToTextViewModel
 * through LiveData observers set up in initViews, while onReady refreshes a token and requests the
 * first list load. A convert tap runs a chain of checks in order: the entity and its file path,
 * the network, membership or trial status with a 60-second cap for non-members, the scene choice,
 * the usage status, and a token refresh. Only after all of these does the view model convert, and
 * loadingDialog appears only once that conversion has started.
 */
package com.zalnevan.recording.module.audiofuc.atotext

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.widget.RecordConvertSceneDialog
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import app.account.AccountSession
import app.recording.ui.AudioRecordAdapter
import app.basetool.AuthManager
import app.basetool.SceneRepository
import app.recording.binding.AudioToTextActivityBinding
import listener.DebouncedClickListener
import dimen.DpUtils
import app.divider.RecordDividerDecoration
import listener.RecordAudioListener
import recording.adapter.BaseRecyclerAdapter
import eventbus.EventBus
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager
import app.recording.audiototext.RecordAudioToTextViewModel

/**
 * 本类实现了展示音频转测的页面, 包括：音频库为空时的页面，音频库有音频列表的页面.
 *
 **/
class RecordAudioToTextActivity : KiiBaseActivity<AudioToTextActivityBinding>() {

    private val viewModel by viewModels<RecordAudioToTextViewModel>()
    private var adapter: AudioRecordAdapter? = null
    /**
     * Holds the progress dialog only while a conversion runs; dismissConvertingDialog closes and
     * clears it, so progress updates that arrive with no dialog are dropped by the safe call.
     */
    private var loadingDialog: RecordLoadingDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): AudioToTextActivityBinding {
        return AudioToTextActivityBinding.inflate(inflater)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return binding.statusBar
    }

    /**
     * Drops any selection held by the view model when the page is released.
     */
    override fun onRelease() {
        viewModel.clearSelection()
    }

    override fun initData() {
        // Reloads the list after an import reports success, so new audio appears without reopening
        // the page; failed or null events are ignored.
        EventBus.subscribe(this, AudioImportEvent::class.java) {
            if (it?.isSuccess == true) {
                viewModel.loadAudioList()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                closePage()
            }
        })
        // The title import button and the empty-state button open the same import page with the
        // AUDIO_FORMAT type.
        binding.importView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                AudioImportActivity.start(this@RecordAudioToTextActivity, RecordFuncType.AUDIO_FORMAT)
            }
        })
        binding.emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)
        binding.emptyView.setEmptyDesc("暂无音频，快去导入吧~~")
        binding.emptyView.setEmptyButtonText("导入音频")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                AudioImportActivity.start(this@RecordAudioToTextActivity, RecordFuncType.AUDIO_FORMAT)
            }
        })

        adapter = AudioRecordAdapter(this).apply {
            setLabel("转成文字")
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = RecordDividerDecoration(this).apply {
            setLeftRightOffsets(DpUtils.dp2px(16).toInt(), DpUtils.dp2px(16).toInt())
        }
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.adapter = adapter
        adapter?.setListener(object : RecordAudioListener {
            override fun onViewClick(entity: RecordAudioEntity?) {
                // 点击转测的按钮
                StatReporter.logEvent("wjzx_zwzbutton")
                convertEntry(entity)
            }

            override fun onPlayClick(entity: RecordAudioEntity?) {
                // 点击对应item播放音频
                viewModel.removeAudio(entity)
            }

            override fun onMoreClick(entity: RecordAudioEntity?) {
            }
        })
        adapter?.setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
            // The result for each position is whatever selectAudio returns for the item there, so
            // the view model decides acceptance; a null item is passed through unchanged.
            override fun accept(position: Int): Boolean {
                // 判断是否多选
                val entity = adapter?.getItem(position)
                return viewModel.selectAudio(entity)
            }
        })
        // Every selection event redraws the whole list rather than single rows.
        viewModel.getSelectEvents().observe(this) {
            adapter?.notifyDataSetChanged()
        }
        // A null or empty list shows the empty state; otherwise the list becomes visible and its
        // items are replaced, which also ends the loading state set at the end of initViews.
        viewModel.getAudioList().observe(this) {
            if (!it.isNullOrEmpty()) {
                showResultList()
                adapter?.replaceItems(it)
            } else {
                showEmptyState()
            }
        }
        // Results arrive as a triple: a success flag, an object opened as a detail page on
        // success, and an optional error message shown on failure, with a generic text as
        // fallback. The loading dialog is dismissed in both cases, and a success also reloads the
        // list.
        viewModel.textResultLiveData.observe(this) {
            dismissConvertingDialog()
            if (it.first) {
                ToastUtils.showToast("转换成功~")
                viewModel.loadAudioList()
                it.second?.openDetail(this)
            } else {
                if (it.third.isNullOrEmpty()) {
                    ToastUtils.showToast("转换失败~")
                } else {
                    ToastUtils.showToast(it.third)
                }
            }
        }

        viewModel.progressLiveData.observe(this) {
            loadingDialog?.refreshPercent(it!!)
        }

        // Changes to membership and to the feature flag both recompute the non-member tips bar.
        AccountSession.getVipLiveData().observe(this){
            upDateNovipButton()
        }

        viewModel.getFeatureEnabled().observe(this){
            upDateNovipButton()
        }

        binding.novipTipsContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
               // 去充值
                RecordVipChargeActivity.launch(this@RecordAudioToTextActivity, "audio_convert_ypzx_db")
            }
        })
        // Sets the bar once up front, then starts in the loading state until the first list
        // arrives.
        upDateNovipButton()
        showLoadingState()
    }

    //展示加载中的场景
    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    //展示有音频结果列表的场景
    private fun showResultList() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    //展示音频库为空的场景
    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }


    override fun onReady() {
        // Refreshes the token before the first list load.
        AuthManager.ensureAliToken()
        viewModel.loadAudioList()
    }

    private fun convertEntry(entity: RecordAudioEntity?) {
        // A missing entity or an empty path stops here with a resource error, before any network
        // or membership check runs.
        if (entity == null || entity.filePath.isNullOrEmpty()) {
            ToastUtils.showToast("音频资源异常~")
            return
        }
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastRes(R.string.record_network_offline)
            return
        }
        if (!AccountSession.isVip()) {
            // For non-members the trial check answers through a callback; a false answer sends the
            // user to the membership purchase page instead of converting.
            RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_TO_TEXT) { msgRes ->
                if (msgRes) {
                    // Duration is compared in milliseconds: a 75000 ms recording exceeds 60000 and
                    // gets the trial limit dialog, while a 45000 ms one goes on to scene
                    // selection.
                    if (entity.duration > 60000L) {
                        // 非会员转换时长不能超过60秒, 开通会员内容
                        showTrailLimitDialog()
                    } else {
                        showSceneDialogAndConvert(entity)
                    }
                } else {
                    // 不能转测，唤起充值页
                    RecordVipChargeActivity.launch(this, "vip_tip_zwz_ypzx")
                }
            }
        } else {
            // Members skip both the trial check and the duration cap.
            showSceneDialogAndConvert(entity)
        }
    }

    //显示转换中
    private fun onConvertStarted() {
        // Any earlier dialog is dismissed first, so at most one loading dialog is tracked; it
        // cannot be closed by touching outside it.
        dismissConvertingDialog()
        loadingDialog = RecordLoadingDialog()
        loadingDialog?.setCancelOutside(false)
        loadingDialog?.setShowDesc("正在转换...")
        loadingDialog?.show(supportFragmentManager, "trans_dialog")
    }

    private fun onYunSceneChecked(entity: RecordAudioEntity, data: RecordYunSceneData, result: Boolean) {
        // result comes from the usage-status query; only true goes on to the token refresh, and
        // false shows a message about converting too often.
        if (result) {
            AuthManager.ensureAliToken(ConvertResultCallback(this, entity, data))
        } else {
            ToastUtils.showToast("该账号转换较频繁，请联系客服处理~")
        }
    }

    /**
     * Carries the chosen entity and scene through the token refresh. It converts only when the
     * token call succeeds and shows the loading dialog only if convertToText reports a start;
     * either failure shows the generic failure toast.
     */
    private class ConvertResultCallback(
        private val activity: RecordAudioToTextActivity,
        private val entity: RecordAudioEntity,
        private val data: RecordYunSceneData,
    ) : AuthManager.Callback {

        override fun onResult(result: Boolean) {
            if (result && activity.viewModel.convertToText(entity, data)) {
                activity.onConvertStarted()
            } else {
                ToastUtils.showToast("转换失败~")
            }
        }
    }

    private fun onSceneSelected(entity: RecordAudioEntity, data: RecordYunSceneData) {
        // Selection is cleared as soon as a scene is chosen, before the usage check answers.
        viewModel.clearSelection()
        RecordUsageManager.queryUsageStatus(RecordFuncType.AUDIO_TO_TEXT) { result ->
            onYunSceneChecked(entity, data, result)
        }
    }

    private fun showSceneDialogAndConvert(entity: RecordAudioEntity) {
        // If the user opted out of the scene prompt, the saved scene is reused directly; otherwise
        // the dialog's choice feeds the same onSceneSelected path.
        if (SceneRepository.isConvertNoMoreTips()) {
            val data = SceneRepository.getConvertSelectedScene()
            onSceneSelected(entity, data)
        } else {
            val dialog = RecordConvertSceneDialog()
            dialog.setOnSelectListener(object : RecordConvertSceneDialog.SelectListener {
                override fun onSceneSelected(sceneData: RecordYunSceneData) {
                    onSceneSelected(entity, sceneData)
                }
            })
            dialog.show(supportFragmentManager, "convert_select_dialog")
        }
    }

    //显示试用限制
    private fun showTrailLimitDialog() {
        // Confirming the limit dialog opens the purchase page with the same source tag used when
        // the trial is refused.
        val dialog = RecordTrailLimitDialog()
        dialog.setTitleString("试用限制")
        dialog.setContentString("非会员转换时长不能超过60秒，开通会员不限时长")
        dialog.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
            override fun onConfirm() {
                // 去充值
                RecordVipChargeActivity.launch(this@RecordAudioToTextActivity, "vip_tip_zwz_ypzx")
            }

            override fun onDismiss() {
                super.onDismiss()
            }
        })
        dialog.show(supportFragmentManager, "vip_trail_dialog")
    }

    private fun dismissConvertingDialog() {
        // Can be called with no dialog showing; clearing the field keeps later progress updates
        // from reaching a closed dialog.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun closePage() {
        finish()
    }

    private fun upDateNovipButton(){
        // The bar shows only for a non-member while the view model reports the feature as enabled;
        // a member never sees it, whatever the flag.
        binding.novipTipsContainer.visibility = if(!AccountSession.isVip() && viewModel.isFeatureEnabled()) View.VISIBLE else View.GONE
    }

}
