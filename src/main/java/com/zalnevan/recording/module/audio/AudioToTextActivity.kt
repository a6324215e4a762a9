/*
 * Shows the user's imported audio files in a list and lets them play, import, open or convert each
 * one to text. Setup in initViews attaches LiveData observers and EventBus consumers that receive
 * this activity, wires the buttons and list callbacks, and then calls audioViewModel.load(). A
 * convert request passes in order through a file check, a network check, a VIP check and a scene
 * picker, and only then reaches textResultViewModel.convert(). The result screens get the chosen
 * file through the shared CurrentAudioHolder, which is set just before each screen is started.
 */
package com.zalnevan.recording.module.audio

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.module.ali.data.SceneData
import app.recording.transcribe.AudioToTextExecutor
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.dordenia.common.app.KiiBaseActivity
import lib.kit.common.app.stack.ActivityStack
import listener.DebouncedClickListener
import eventbus.EventBus
import logging.Logger
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import lib.recorder.app.databinding.AudioToTextBinding
import lib.recorder.app.feature.convert.viewmodel.NonVipTextViewModel
import lib.recorder.app.module.audio.AudioPlayerCallback
import lib.recorder.app.module.audio.ConvertObserver
import lib.recorder.app.module.audio.DbAudioChangedConsumer
import lib.recorder.app.module.audio.ErrorObserver
import lib.recorder.app.module.audio.OperateSuccessConsumer
import lib.recorder.app.module.audio.ProgressObserver
import lib.recorder.app.module.audio.StatusObserver
import lib.recorder.app.module.audio.TaskObserver
import lib.recorder.app.module.audio.adapter.AudioFileAdapter
import lib.recorder.app.module.audio.manager.AudioToTextSceneManager
import lib.recorder.app.module.audio.manager.CurrentAudioHolder
import lib.recorder.app.module.audio.manager.TextResultManager
import lib.recorder.app.module.audio.viewmodel.TextResultViewModel
import lib.recorder.app.module.media.AudioCutPlayer
import lib.recorder.app.module.media.AudioImportManager
import permissions.PermissionHelper
import lib.recorder.app.module.vip.VipHelper

class AudioToTextActivity : KiiBaseActivity() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    //语音转文字
    private var adapter: AudioFileAdapter? = null
    /**
     * Loads the audio list; its status LiveData is watched by StatusObserver.
     */
    private val audioViewModel by viewModels<TextResultViewModel>()
    private val mPermissionHelper by lazy { PermissionHelper(this) }  // 权限管理器
    private val mAudioImportManager by lazy { AudioImportManager() }  // 音频导入管理器
    /**
     * Created on the first play tap and reused after that, so only one player ever plays at a
     * time.
     */
    private var audioPlayer: AudioCutPlayer? = null
    // 保存当前选中的音频文件
    private var selectedAudioFile: AudioFile? = null

    /**
     * Cached VIP flag that onConvertClick reads; onResume refreshes it, so the value also updates
     * after returning from the recharge screen.
     */
    private var isVip: Boolean = false

    /**
     * Drives the conversion; its convert, progress, error and task states each have their own
     * observer attached in initViews.
     */
    private val textResultViewModel by viewModels<NonVipTextViewModel>()
    private val mAudioToTextHelper by lazy { AudioToTextExecutor(this) }
    private val mTextResultManager by lazy { TextResultManager() }
    private val mAudioToTextSceneManager by lazy { AudioToTextSceneManager() }
    /**
     * Set by the scene callback before convert() is called.
     */
    private var selectedScene: SceneData? = null


    override fun createViewBinding(inflater: LayoutInflater): ViewBinding {
        return AudioToTextBinding.inflate(inflater)
    }

    /**
     * Casts the binding made by createViewBinding, so it is only valid after the base class has
     * inflated it.
     */
    private val binding: AudioToTextBinding
        get() = viewBinding as AudioToTextBinding


    override fun performDestroy() {
        // Any Throwable thrown while releasing is logged instead of being passed on. A throw from
        // the executor's release skips the rest of the block.
        try {
            mAudioToTextHelper.release()
            audioPlayer?.release()
            // 释放资源
            selectedAudioFile = null
            selectedScene = null
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Both consumers receive this activity, so database changes and success events can update the
     * screen from outside initViews.
     */
    override fun registerRxEvents() {
        EventBus.subscribe(
            this,
            DBAudioChangedEvent::class.java,
            DbAudioChangedConsumer(this)
        )
        EventBus.subscribe(
            this,
            OperateSuccessEvent::class.java,
            OperateSuccessConsumer(this)
        )
    }

    override fun initViews() {
        // The observers are attached before load() is called at the end of initViews, so the first
        // status update has a receiver.
        audioViewModel.status.observe(this, StatusObserver(this))
        textResultViewModel.convertState.observe(this, ConvertObserver(this))
        textResultViewModel.progressState.observe(this, ProgressObserver(this))
        textResultViewModel.errorState.observe(this, ErrorObserver(this))
        textResultViewModel.taskState.observe(this, TaskObserver(this))

        // 设置场景管理器回调
        mAudioToTextSceneManager.sceneCallback = object : AudioToTextSceneManager.SceneCallback {
            override fun onSceneSelected(scene: SceneData) {
                selectedScene = scene
                // An executor that is still ready from an earlier run is released before a new
                // convert request starts.
                if (mAudioToTextHelper.isReady) {
                    mAudioToTextHelper.release()
                }
                // 发起文字转换请求
                textResultViewModel.convert()
            }
        }

        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 返回逻辑
                ActivityStack.finishCurrent()
            }
        })

        // 点击导入音频按钮
        binding.importButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 检查权限
                mPermissionHelper.checkPermission(object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted(permission: String?) {
                        // 检查是否已授予存储权限
                        if (mPermissionHelper.hasStoragePermission()) {
                            AudioImportActivity.start(
                                this@AudioToTextActivity, "intent_source_from_audio_to_text"
                            )
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        })

        // 点击导入按钮
        binding.secondImportButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // 检查权限
                mPermissionHelper.checkPermission(object : PermissionHelper.PermissionCallback {
                    override fun onPermissionGranted(permission: String?) {
                        // 检查是否已授予存储权限
                        if (mPermissionHelper.hasStoragePermission()) {
                            AudioImportActivity.start(
                                this@AudioToTextActivity, "intent_source_from_audio_to_text"
                            )
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        })

        // 点击会员按钮
        binding.vipButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // VIP购买逻辑
                VipRechargeActivity.start(this@AudioToTextActivity, "audio_convert_ypzx_db")
            }
        })

        adapter = AudioFileAdapter(this, ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // 关闭item的change动画
        val defaultItemAnimator = binding.recyclerView.itemAnimator as DefaultItemAnimator
        defaultItemAnimator.supportsChangeAnimations = false
        binding.recyclerView.adapter = adapter
        adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item ends the click. Playback is stopped before leaving so
                // the audio does not keep playing behind the detail screen.
                val audioFile: AudioFile = adapter?.getItem(position) ?: return
                if (audioPlayer?.isPlaying == true) {
                    audioPlayer?.stop()
                }

                if (!FileUtils.isFileValid(audioFile.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }

                // 跳转到语音转文字详情页
                CurrentAudioHolder.audioFile = audioFile
                NonVipTextResultActivity.start(this@AudioToTextActivity)
            }
        }

        adapter?.actionListener = object : AudioFileAdapter.ActionListener {
            override fun onPlayClick(audioFile: AudioFile?, position: Int) {
                // The row is read again from the adapter by position, and the audioFile argument
                // is ignored.
                val item = adapter?.getItem(position) ?: return
                if (!isActivityAlive()) return
                if (audioPlayer == null) {
                    audioPlayer = AudioCutPlayer(AudioPlayerCallback(this@AudioToTextActivity))
                }
                // 判断当前要播放的音频是否在播放中
                if (item.isPlaying) {
                    audioPlayer?.stop()
                } else {
                    // 判断列表中是否存在正在播放中的音频
                    if (audioPlayer?.isPlaying == true) {
                        // 如果存在正在播放中的音频，将其停止
                        audioPlayer?.stop()
                    }
                    // 开始播放当前音频
                    audioPlayer?.play(item, position)
                }
            }

            override fun onConvertClick(audioFile: AudioFile?, position: Int) {
                // The file check runs before the null check, so the null case depends on
                // FileUtils.isFileValid.
                if (!FileUtils.isFileValid(audioFile?.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }

                if (audioPlayer?.isPlaying == true) {
                    audioPlayer?.stop()
                }
                // The selection is stored before the null return, so a null file clears the
                // previous selection.
                selectedAudioFile = audioFile
                if (audioFile == null) return
                // A file that is already converted opens its result page directly and skips the
                // network, VIP and scene checks.
                if (audioFile.isConvert) {
                    // 跳转到语音转文字详情页
                    CurrentAudioHolder.audioFile = audioFile
                    ActivityUtils.startActivity(this@AudioToTextActivity, TextResultActivity::class.java)
                    return
                }
                if (!NetworkUtils.isNetworkAvailable(this@AudioToTextActivity)) {
                    ToastUtils.show(ResourceManager.getString(R.string.kii_text_consumed_toast_network_error))
                    return
                }
                // Non-VIP users are sent to recharge. isVip comes from onResume, so a purchase
                // made there takes effect on the next tap.
                if (!isVip) {
                    VipRechargeActivity.start(this@AudioToTextActivity, "vip_tip_zwz_ypzx")
                    return
                }
                // The scene picker is the last step; picking a scene calls onSceneSelected, which
                // starts the conversion.
                mAudioToTextSceneManager.show(this@AudioToTextActivity)
            }
        }

        // The list starts hidden with only the empty view showing, and load() runs last, after
        // every observer and listener is attached.
        binding.emptyView.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        audioViewModel.load()
    }

    override fun getContentView(): View {
        return binding.contentView
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume rather than once, so the cached flag follows changes made on other
        // screens.
        isVip = VipHelper.isVip()
    }

    override fun isSwipeBackEnabled(): Boolean = true

}
