/*
 * Shows the audio files that have not been converted to text as a list with loading, empty and
 * content states, playback for each row, and a path from a convert tap to transcription. Rows
 * arrive through onDataChanged. A tap on a row or one of its buttons stops any playback and checks
 * that the file still exists. It then either opens a result screen chosen by isConvert and
 * fileType, or checks network and VIP state and opens the scene selector. Choosing a scene stores
 * it and asks NonVipTextViewModel to start, and that view model's LiveData then drives engine
 * setup, loading dismissal, error toasts and opening the text result screen. mTargetAudioFile
 * carries the file being converted across these asynchronous steps so the result is saved under
 * its id.
 */
package com.zalnevan.recording.home.file.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.R
import com.zalnevan.recording.home.file.FileFragment
import com.zalnevan.recording.module.ali.data.SceneData
import com.zalnevan.recording.module.audio.NonVipTextResultActivity
import com.zalnevan.recording.module.audio.TextResultActivity
import app.recording.transcribe.AudioToTextExecutor
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.simult.act.SimultResultActivity
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import common.recorder.app.databinding.NoConvertBinding
import common.recorder.app.home.file.adapter.FileItemAdapter
import common.recorder.app.home.file.task.ScrollToBottomRunnable
import common.recorder.app.home.file.convert.AudioFileConverter
import common.recorder.app.home.file.viewmodel.NonVipTextViewModel
import common.recorder.app.module.audio.transcribe.AudioToTextSceneManager
import common.recorder.app.module.audio.transcribe.CurrentAudioHolder
import common.recorder.app.module.vip.VipHelper
import common.recorder.app.module.player.AudioCutPlayer
import permissions.PermissionHelper
import logging.Logger
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 未转换文件列表
 */
class NoConvertFragment : FileTabBaseFragment<NoConvertBinding>() {
    private val TAG = "NoConvertFragment"
    private var mFileItemAdapter: FileItemAdapter? = null
    private var mPermissionHelper: PermissionHelper? = null
    private var mAudioFilePlayerMgr: AudioCutPlayer? = null
    /**
     * Cached VIP flag, refreshed from VipHelper each time onVisibleToUser runs; onConvertClick
     * reads it to choose between the recharge screen and the scene selector.
     */
    private var isVip: Boolean = false
    /**
     * Scene picked in the selector; stored before transcription starts and passed to initEngine
     * when engineReady fires; cleared by release but not by doThingsWhenDestroy.
     */
    private var mCurrentScene: SceneData? = null
    // 文件转换工具类
    var mAudioToTextHelper: AudioToTextExecutor? = null



    // 暂存本次转换的音频实体，转换完成之后用于保存结果
    var mTargetAudioFile: AudioFile? = null

    /**
     * Built on first use; its callback is assigned in onViewInitialized before any
     * showSceneSelector call can happen.
     */
    private val mAudioToTextSceneManager by lazy {
        AudioToTextSceneManager()
    }

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes with it.
     */
    private val mToTextViewModel: NonVipTextViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): NoConvertBinding {
        return NoConvertBinding.inflate(inflater,container,attachToParent)
    }

    /**
     * Registers the observers that turn view model events into UI work, with the fragment as
     * lifecycle owner, so LiveData delivers events only while the fragment is at least started.
     */
    private fun initDataChange() {
        // 报错情况
        mToTextViewModel.errorMessage.observe(this, Observer { errorMessage ->
            if (isActive() && !errorMessage.isNullOrEmpty()) {
                // The received message only acts as a trigger; the user always sees the same
                // generic retry text.
                ToastUtils.show("请稍后重试");
            }
        })

        mToTextViewModel.engineReady.observe(this) {
            // Initialises the engine with the scene stored in onSceneSelected, then posts a
            // runnable that scrolls the list after 300 ms.
            mAudioToTextHelper?.initEngine(mCurrentScene);
            postRunnable(ScrollToBottomRunnable(this@NoConvertFragment), 300);
        }

        mToTextViewModel.loadingDismissed.observe(this) {
            mAudioToTextHelper?.dismissLoading();
        }

        mToTextViewModel.convertedFile.observe(this) {
            // A null result skips navigation but still dismisses the loading below; a non-null one
            // is converted to an AudioFile and handed to TextResultActivity through
            // CurrentAudioHolder.
            it?.let { result ->
                CurrentAudioHolder.current = AudioFileConverter.toAudioFile(result)
                ActivityUtils.toActivity(context,TextResultActivity::class.java)
            }
            mAudioToTextHelper?.dismissLoading()
        }
    }

    /**
     * Exactly one of the loading, empty and list views is visible at a time, because each of these
     * three methods sets all three.
     */
    private fun showContentView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.emptyLayout.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Replaces the whole adapter list and redraws every row. It is ignored before the fragment is
     * attached, and a null or empty list shows the empty view while leaving the adapter's previous
     * items in place.
     */
    fun onDataChanged(list: List<AudioFile>?) {
        if (!isAdded) return
        if (list.isNullOrEmpty()){
            showEmptyView()
            return
        }
        showContentView()
        mFileItemAdapter?.items = list;
        mFileItemAdapter?.notifyDataSetChanged();
    }

    /**
     * Toggles playback for one row. The player is created lazily here, both on first use and again
     * after stop() has cleared it, and its callbacks flip the item's isPlaying flag and refresh
     * all rows.
     */
    private fun dealAudioPlayStop(item: AudioFile?, position: Int) {
        if (item == null) return
        if (!isActive()) return
        if (mAudioFilePlayerMgr == null) {
            mAudioFilePlayerMgr = AudioCutPlayer(object : AudioCutPlayer.PlayerCallback {
                @SuppressLint("NotifyDataSetChanged")
                override fun onPlayStart(file: AudioFile?, pos: Int) {
                    file?.isPlaying = true
                    mFileItemAdapter?.notifyDataSetChanged()
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onPlayStop(file: AudioFile?, pos: Int) {
                    file?.isPlaying = false
                    mFileItemAdapter?.notifyDataSetChanged()
                }
            })
        }
        // Example: row 2 is playing and row 5 is tapped; row 5's isPlaying is false and the player
        // is busy, so the current playback is stopped before row 5 starts.
        if (item.isPlaying) {
            // 如果正在播放，则停止
            mAudioFilePlayerMgr?.stop()
        } else {
            // 如果当前有其它item正在播放，则先停止再播放当前
            if (mAudioFilePlayerMgr?.isPlaying == true) {
                mAudioFilePlayerMgr?.stop()
            }
            mAudioFilePlayerMgr?.play(item, position)
        }
    }

    override fun onViewInitialized(view: View) {
        initDataChange();
        // mCurrentScene is set before the release and startTranscribe so the engineReady observer
        // initialises the engine with the new scene; a ready helper is released first to free the
        // previous engine.
        mAudioToTextSceneManager.callback = object : AudioToTextSceneManager.SceneCallback{
            override fun onSceneSelected(scene: SceneData) {
                mCurrentScene = scene
                if (mAudioToTextHelper?.isReady == true) {
                    mAudioToTextHelper?.release()
                }
                mToTextViewModel.startTranscribe()
            }
        }

        mPermissionHelper = PermissionHelper(requireActivity())

        mFileItemAdapter = FileItemAdapter(requireContext(), ArrayList(), "no_convert")

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Change animations are turned off so the frequent notifyDataSetChanged calls from play
        // state changes do not cross-fade rows; the cast assumes the RecyclerView still has its
        // default animator.
        val itemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.adapter = mFileItemAdapter
        mFileItemAdapter?.itemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                // Every row click first stops playback, then rejects a file whose path no longer
                // exists with a toast.
                val item = mFileItemAdapter?.getItem(position) ?: return
                // 停止播放
                if (mAudioFilePlayerMgr?.isPlaying == true) {
                    mAudioFilePlayerMgr?.stop()
                }
                // 判断音频是否存在
                if (!FileUtils.exists(item.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }

                // 1、转写文件进入展示页面
                // 2、非转写文件点击时进入展示详情页
                val activity = requireActivity()
                // A converted file opens a result screen: fileType 16 goes to SimultResultActivity
                // through its static currentAudio, and other types go to TextResultActivity
                // through CurrentAudioHolder; an unconverted file opens NonVipTextResultActivity.
                if (item.isConvert) {
                    if (16 == item.fileType) {
                        val intent = Intent(activity, SimultResultActivity::class.java)
                        SimultResultActivity.currentAudio = item
                        ActivityUtils.startActivity(activity, intent)
                    } else {
                        CurrentAudioHolder.current = item;
                        ActivityUtils.toActivity(activity, TextResultActivity::class.java);
                    }
                } else {
                    CurrentAudioHolder.current = item;
                    NonVipTextResultActivity.start(activity)
                }
            }
        }
        mFileItemAdapter?.itemPlayListener = object : FileItemAdapter.ItemPlayListener {
            /**
             * 试听按钮点击事件
             */
            override fun onPlayClick(item: AudioFile?, position: Int) {
                // Uses the adapter's item at position rather than the item argument.
                val curItem = mFileItemAdapter?.getItem(position) ?: return
                dealAudioPlayStop(curItem, position)
            }

            // Decides what a convert tap does, in order. A missing file shows a toast and stops;
            // playback is stopped; an already converted file opens its result screen as a row
            // click would. Otherwise no network shows a tip, a non-VIP user goes to
            // VipRechargeActivity with the source tag, and only a connected VIP user reaches the
            // scene selector.
            override fun onConvertClick(item: AudioFile?, position: Int) {
                if (!FileUtils.exists(item?.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return;
                }
                // 停止播放
                if (mAudioFilePlayerMgr?.isPlaying == true) {
                    mAudioFilePlayerMgr?.stop()
                }
                // Remembered here so the onSuccess in startTransToTextAction saves the text under
                // this file's id.
                mTargetAudioFile = item;
                if (item == null) return
                if (item.isConvert) {
                    val activity = requireActivity()
                    if (item.isConvert) {
                        if (16 == item.fileType) {
                            val intent = Intent(activity, SimultResultActivity::class.java)
                            SimultResultActivity.currentAudio = item
                            ActivityUtils.startActivity(activity, intent)
                        } else {
                            CurrentAudioHolder.current = item;
                            ActivityUtils.toActivity(activity, TextResultActivity::class.java);
                        }
                    } else {
                        CurrentAudioHolder.current = item;
                        NonVipTextResultActivity.start(activity)
                    }
                    return
                }

                if (!NetworkUtils.isConnected(requireContext())){
                    ToastUtils.show(ResourceManager.getString(R.string.network_no_tip_1))
                    return
                }
                if (!isVip) {
                    VipRechargeActivity.start(requireContext(), "vip_tip_zwz_wjk")
                    return
                }
                mAudioToTextSceneManager.showSceneSelector(requireActivity())
            }

            // Stops playback and hands the item to the parent's more-operations dialog; the parent
            // must be a FileFragment, or the cast throws ClassCastException.
            override fun onMoreClick(item: AudioFile?, position: Int) {
                // 停止播放
                if (mAudioFilePlayerMgr?.isPlaying == true) {
                    mAudioFilePlayerMgr?.stop()
                }
                (parentFragment as FileFragment).showMoreOperateDialog(item)
            }
        }
        // Created here, and created again in onVisibleToUser if the reference is null at that
        // point.
        mAudioToTextHelper = AudioToTextExecutor(requireActivity())
        // The list stays in the loading state until onDataChanged delivers data.
        showLoadingView()
    }

    /**
     * 转写文本
     */
    fun startTransToTextAction(item: AudioFile?) {
        // Runs the transcription for item. On success the text is saved under mTargetAudioFile's
        // id rather than item's, so onConvertClick must have set mTargetAudioFile first; a null
        // error message becomes the generic failure text.
        mAudioToTextHelper?.transcribe(item, object : AudioToTextExecutor.TranscribeCallback {
            override fun onSuccess(text: String?) {
                mToTextViewModel.saveResult(mTargetAudioFile?.id,text)
            }

            override fun onError(msg: String?) {
                mToTextViewModel.postError(msg ?: "转换失败")
            }
        })
    }

    /**
     * Re-reads the VIP state each time the tab becomes visible, so a change is picked up before
     * the next convert tap.
     */
    override fun onVisibleToUser() {
        isVip = VipHelper.isVip()
        if (mFileItemAdapter != null) {
        }
        if (null == mAudioToTextHelper) {
            mAudioToTextHelper = AudioToTextExecutor(requireActivity())
        }
    }

    /**
     * Frees the converter and the player on destroy; unlike release, it keeps mCurrentScene.
     */
    override fun doThingsWhenDestroy() {
        mAudioToTextHelper?.release()
        mAudioFilePlayerMgr?.release()
        mTargetAudioFile = null
    }

    /**
     * Does the same cleanup as doThingsWhenDestroy and also clears the scene. Any Throwable from
     * the release calls is logged instead of propagating, and the steps after it are skipped.
     */
    fun release() {
        try {
            // 停止播放&释放数据
            mAudioToTextHelper?.release()
            mAudioFilePlayerMgr?.release()
            mTargetAudioFile = null;
            mCurrentScene = null
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * The player is released and its reference cleared, so dealAudioPlayStop creates a new one
     * on the next play request.
     */
    fun stop() {
        if (!isAdded) return
        mAudioFilePlayerMgr?.stop()
        mAudioFilePlayerMgr?.release()
        mAudioFilePlayerMgr = null
    }
}
