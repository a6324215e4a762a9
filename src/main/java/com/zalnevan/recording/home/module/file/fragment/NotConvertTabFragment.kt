/*
 * Lists the records from the view model's getNormalRecords() and starts text conversion for a
 * chosen one. Tapping a row's view control runs a chain of checks: entity and file path, network,
 * account state or type, trial result and duration, scene choice, and finally usage status before
 * convertToText is called. A started job shows the inherited loading dialog. progressLiveData
 * updates that dialog, and textResultLiveData dismisses it and opens the detail on success. List,
 * selection, rename, delete and create handling match the other tab, and the view starts in the
 * loading state.
 */
package com.zalnevan.recording.home.module.file.fragment

import app.account.AccountSession
import recording.adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.FileNotConvertBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audiofuc.atotext.widget.RecordConvertSceneDialog
import com.zalnevan.recording.module.basetool.objects.RecordYunSceneData
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.widget.RecordTrailLimitDialog
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import app.divider.RecordDividerDecoration
import dimen.DpUtils
import fileadapter.ConvertTextAdapter
import listener.RecordAudioListener
import app.basetool.SceneRepository
import app.track.StatReporter
import app.trail.RecordTrailManager
import app.trail.RecordUsageManager

/**
 * <pre>
 *  remark: 没有转文字的录音文件
 * </pre>
 */
class NotConvertTabFragment : BasicConvertTabFragment<FileNotConvertBinding>() {

    /**
     * Assigned in onViewInitialized after the list observer is registered, so every use goes
     * through ?. and a list seen while it is null only changes visibility.
     */
    private var mAdapter: ConvertTextAdapter? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FileNotConvertBinding {
        return FileNotConvertBinding.inflate(inflater, container, attachToParent)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInitialized(view: View) {
        mViewModel.getNormalRecords().observe(this,
            object : Observer<List<RecordAudioEntity>?> {
                override fun onChanged(o: List<RecordAudioEntity>?) {
                    // Null or empty shows the empty view; otherwise the content view appears and
                    // the adapter's items are replaced by the new list.
                    if (o.isNullOrEmpty()) {
                        showEmptyView()
                    } else {
                        showContentView()
                        mAdapter?.replaceItems(o)
                    }
                }
            })

        with(binding) {
            emptyView.setEmptyButtonVisible(false)
            emptyView.setEmptyDesc("")
            emptyView.setEmptyImage(R.mipmap.audio_common_empty_image)

            recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
            // 16 dp insets on both sides, truncated to whole pixels.
            recyclerView.addItemDecoration(RecordDividerDecoration(requireContext()).apply {
                setLeftRightOffsets(
                    DpUtils.dpToPx(16).toInt(),
                    DpUtils.dpToPx(16).toInt()
                )
            })
            mAdapter = ConvertTextAdapter(requireContext()).apply {
                setListener(object : RecordAudioListener {
                    override fun onViewClick(entity: RecordAudioEntity?) {
                        // Unlike a plain row click, which opens the detail, this control reports
                        // an account id and then enters the conversion flow.
                        StatReporter.reportAccountId("")
                        dealWithAudioTranslateAction(entity)
                    }

                    override fun onPlayClick(entity: RecordAudioEntity?) {
                        mViewModel.selectEntity(entity)
                    }

                    override fun onMoreClick(entity: RecordAudioEntity?) {
                        showAudioMoreActionDialog(entity)
                    }
                })

                setItemFilter(object : BaseRecyclerAdapter.ItemFilter {
                    override fun accept(position: Int): Boolean {
                        // Passes the toggle result back to the adapter; the nullable cast lets
                        // null through but throws on an item of another type.
                        return mViewModel.toggleSelection(mAdapter?.getItem(position) as RecordAudioEntity?)
                    }
                })

                setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        (mAdapter?.getItem(position) as RecordAudioEntity?)?.openDetail(this@NotConvertTabFragment.context)
                    }
                })
            }
            recyclerView.setAdapter(mAdapter)
        }

        mViewModel.getSelectionChange().observe(this,
            object : Observer<Pair<RecordAudioEntity?, Boolean>?> {
                override fun onChanged(r: Pair<RecordAudioEntity?, Boolean>?) {
                    // Redraws every row on any selection change, which is why the lint warning is
                    // suppressed.
                    mAdapter?.notifyDataSetChanged()
                }
            })
        mViewModel.textResultLiveData.observe(this,
            object : Observer<Triple<Boolean?, RecordAudioEntity?, String?>?> {
                override fun onChanged(r: Triple<Boolean?, RecordAudioEntity?, String?>?) {
                    // Dismissed first on every emission, including null; a null triple then does
                    // nothing more.
                    dismissLoadingDialog()
                    if (r != null) {
                        if (r.first == true) {
                            ToastUtils.showToast("")
                            // The detail opens with the fragment's context, and is skipped when
                            // the returned entity is null.
                            r.second?.openDetail(context)
                        } else {
                            // On failure, a missing or empty message gets the fixed toast, while
                            // any other message is shown as is.
                            if (r.third.isNullOrEmpty()) {
                                ToastUtils.showToast("")
                            } else {
                                ToastUtils.showToast(r.third)
                            }
                        }
                    }
                }
            })

        // subscribe live data
        mViewModel.progressLiveData.observe(this, object : Observer<Float?> {
            override fun onChanged(p: Float?) {
                // Null values are skipped; nothing happens while no loading dialog exists.
                p?.let { mLoadingDialog?.refreshPercent(it) }
            }
        })

        // handle action result
        mViewModel.renameResultLiveData.observe(this, RenameResultObserver())
        // These result observers toast on each emission and never read the pair.
        mViewModel.deleteResultLiveData.observe(this, DeleteResultObserver())
        mViewModel.createResultLiveData.observe(this,
            object : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
                override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
                    dismissLoadingDialog()
                    // Only a first value of true counts as success; a null pair or a null or false
                    // first value falls to the other toast.
                    if (r != null && r.first == true) {
                        ToastUtils.showToast("")
                    } else {
                        ToastUtils.showToast("")
                    }
                }
            })

        // Called last, so the loading view stays until a list emission chooses empty or content.
        showLoadingView()
    }

    private fun dealWithAudioTranslateAction(entity: RecordAudioEntity?) {
        // Entities that are null or lack a file path are ignored without any message.
        if (entity == null || entity.filePath.isNullOrEmpty()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showToast(R.string.record_network_offline)
            return
        }

        // 会员或者 Unknown 类型的文件，直接选择转换场景
        if (AccountSession.isVipExpired() || entity.isUnknownType()) {
            showConvertSceneDialog(entity)
            return
        }

        // The callback picks the path. With a true result, a duration of 90000 exceeds 60 * 1000
        // and shows the VIP tips, while 45000 or exactly 60000 goes to the scene choice. A false
        // result opens the charge screen.
        RecordTrailManager.queryTrailResult(RecordFuncType.AUDIO_TO_TEXT) { result ->
            if (result) {
                // 音频文件超过1分钟，则弹出“会员不限时长”提示，否则选择转换场景
                if (entity.duration > 60 * 1000) {
                    showVipTipsDialog()
                } else {
                    showConvertSceneDialog(entity)
                }
            } else {
                RecordVipChargeActivity.launch(context, "")
            }
        }
    }

    private fun showConvertSceneDialog(entity: RecordAudioEntity) {
        // 不再提示或者 Unknown 类型的文件，直接使用已选的转换场景进行转文字
        if (SceneRepository.isConvertNoMoreTips() || entity.isUnknownType()) {
            startToTransAudioFile(entity, SceneRepository.getConvertSelectedScene())
            return
        }

        // 显示场景弹窗，用户手动选择要转换的模式
        val selectDialog = RecordConvertSceneDialog()
        // Conversion starts from this dialog only through onSceneSelected, using the scene the
        // dialog reports.
        selectDialog.setOnSelectListener(object : RecordConvertSceneDialog.SelectListener {
            override fun onSceneSelected(sceneData: RecordYunSceneData) {
                startToTransAudioFile(entity, sceneData)
            }
        })
        // Shown on the child fragment manager under a fixed tag, so the dialog is owned by this
        // fragment.
        selectDialog.show(childFragmentManager, "convert_select_dialog")
    }

    private fun showVipTipsDialog() {
        // 超过1分钟的音频文件，需要vip才能转文字
        val proDialog = RecordTrailLimitDialog()
        proDialog.setTitleString("")
        proDialog.setContentString("非会员转换时长不能超过60秒，开通会员不限时长")
        // Only confirming acts here, opening the charge screen; no other callback is set.
        proDialog.setListener(object : RecordTrailLimitDialog.TrailLimitListener {
            override fun onConfirm() {
                RecordVipChargeActivity.launch(context, "")
            }
        })
        proDialog.show(childFragmentManager, "vip_trail_dialog")
    }

    private fun startToTransAudioFile(entity: RecordAudioEntity, sceneData: RecordYunSceneData?) {
        // Selection is cleared before the usage query, whatever that query returns.
        mViewModel.clearSelection()
        // When usage is allowed, convertToText reports whether the job started, and only then is
        // the loading dialog shown, to be dismissed by the text result observer. Both refusals end
        // in a toast with no dialog.
        RecordUsageManager.queryUsageStatus(RecordFuncType.AUDIO_TO_TEXT) { result ->
            if (result) {
                val success = mViewModel.convertToText(entity, sceneData)
                if (success) {
                    showLoadingDialog()
                } else {
                    ToastUtils.showToast("")
                }
            } else {
                ToastUtils.showToast("")
            }
        }
    }

    private fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContentView() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * A nested class with no reference to the fragment; onChanged only forwards to onPairReceived,
     * which toasts without reading the pair.
     */
    private class DeleteResultObserver : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
        override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
            onPairReceived(r)
        }

        fun onPairReceived(r: Pair<Boolean?, RecordAudioEntity?>?) {
            ToastUtils.showToast("")
        }
    }

    private class RenameResultObserver : Observer<Pair<Boolean?, RecordAudioEntity?>?> {
        override fun onChanged(r: Pair<Boolean?, RecordAudioEntity?>?) {
            onPairReceived(r)
        }

        fun onPairReceived(r: Pair<Boolean?, RecordAudioEntity?>?) {
            ToastUtils.showToast("")
        }
    }
}
