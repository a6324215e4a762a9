/*
 * Shows the audio files available for splitting, previews one at a time and opens the split screen
 * for a chosen file. setupViews wires the buttons and the list, then shows the loading view and
 * calls viewModel.load(); the result comes back through the audioFilesDb observer. Row clicks
 * share one AudioCutPlayer, which is created on the first click and stopped or started for each
 * file. Import clicks on a row go through PermissionHelper and an AudioFormatChecker suffix check,
 * then start AudioSplitDetailActivity with duration, path and name extras. registerEvents
 * subscribes handlers for database-change and operation-success events, and releasePlayer frees
 * the player if it exists.
 */
package com.zalnevan.recording.module.split

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityStackManager
import listener.DebouncedClickListener
import eventbus.EventBus
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import app.recorder.core.common.format.AudioFormatChecker
import app.recording.binding.AudioSplitBinding
import app.recorder.core.module.audio.AudioCutPlayer
import app.recorder.core.module.audio.AudioImportManager
import app.recorder.core.module.permission.PermissionGrantCallback
import permissions.PermissionHelper
import app.recorder.core.module.split.AudioFilesObserver
import app.recorder.core.module.split.AudioSplitPlaybackCallback
import app.recorder.core.module.split.DbAudioChangedHandler
import app.recorder.core.module.split.OperateSuccessHandler
import app.recorder.core.module.split.StoragePermissionCallback
import app.recorder.core.module.split.adapter.AudioSplitAdapter
import app.obnevel.AudioSplitViewModel
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity

/**
 * Lists audio files for splitting. It plays one file at a time and opens the split detail screen
 * once storage permission is granted.
 */
class AudioSplitActivity : KiiBaseActivity<AudioSplitBinding>(){

    companion object {

        private const val DEFAULT_VALUE = 0

    }

    /**
     * Nullable because it is built inside setupViews; every later use, including both listener
     * assignments, goes through safe calls.
     */
    private var adapter: AudioSplitAdapter? = null
    /**
     * Built on first use and then reused, so the helper that asks for storage in the import
     * callback is the same one queried by hasPermission afterwards.
     */
    private val permissionHelper: PermissionHelper by lazy {
        PermissionHelper(this)
    }

    private var player: AudioCutPlayer? = null

    /**
     * Scoped to this activity through viewModels, so it outlives configuration changes;
     * audioFilesDb is observed on it before load is called.
     */
    private val viewModel by viewModels<AudioSplitViewModel>()
    private val audioImportManager by lazy {
        AudioImportManager()
    }

    override fun inflateBinding(inflater: LayoutInflater): AudioSplitBinding {
        return AudioSplitBinding.inflate(inflater)
    }

    override fun getContentView(): View {
        return binding.contentRoot
    }

    override fun setupViews() {
        // The observer is registered before load() is called, so the first result is not missed.
        viewModel.audioFilesDb.observe(this, AudioFilesObserver(this))
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                ActivityStackManager.finishCurrent()
            }
        })

        // The toolbar import button and the empty-state import button both lead to the same
        // permission request.
        binding.importButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                requestStoragePermission()
            }
        })
        // Shown in the empty state, and wired the same way as the toolbar import button.
        binding.emptyImportButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                requestStoragePermission()
            }
        })

        // Starts with an empty list and is filled later from the audioFilesDb result, which is why
        // getItem can return null for a stale position.
        adapter = AudioSplitAdapter(this, mutableListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // 设置不默认播放修改Item的动画效果
        (binding.recyclerView.itemAnimator as DefaultItemAnimator)
                .supportsChangeAnimations = false
        // The adapter is set only after the layout manager and animator are configured, so the
        // first layout already uses both.
        binding.recyclerView.adapter = adapter

        adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val audioFile = adapter?.getItem(position)
                // The position can be stale, or the activity can be finishing, by the time the
                // click arrives; both cases are ignored.
                if (null == audioFile || !isActivityAlive()) {
                    return
                }

                // 创建播放器
                if (null == player) {
                    // The player is created only on the first item click, so player stays null
                    // until then and the later calls are null-safe.
                    player = AudioCutPlayer(AudioSplitPlaybackCallback(this@AudioSplitActivity))
                }
                // 根据是否正在播放区分
                if (audioFile.isPlaying) {
                    // The item's own isPlaying flag decides this branch; tapping the row that is
                    // playing only stops it and starts nothing.
                    player?.stop()
                } else {
                    // Any file already playing is stopped before another starts, so only one plays
                    // at a time.
                    if (player?.isPlaying == true) {
                        player?.stop()
                    }
                    // The row position goes to the player with the file, and the player then
                    // reports to AudioSplitPlaybackCallback.
                    player?.play(audioFile, position)
                }
            }
        }

        // Each import tap requests storage permission again; the result callback then chooses
        // between the detail screen and a toast.
        adapter?.onImportClickListener =  object : AudioSplitAdapter.ImportClickListener {
            override fun onImportClick(file: AudioFile?, position: Int) {
                // 请求存储权限，有权限则进行分割，否则提示用户手动开启
                permissionHelper.requestStoragePermission(PermissionGrantCallback(object: PermissionHelper.ResultCallback{
                    override fun onResult(permission: String?) {
                        // 有权限，执行下一步操作
                        if (permissionHelper.hasPermission()) {
                            // Playback is stopped before leaving for the detail screen.
                            player?.stop()

                            // 分割文件
                            // 判断音频格式，音频格式不支持不允许进行分割
                            val audioSuffix = FileUtils.getSuffix(file?.filePath)
                            // Files with a suffix AudioFormatChecker rejects never reach the
                            // detail screen.
                            if (!AudioFormatChecker.isSupported(audioSuffix)) {
                                ToastUtils.show("暂不支持该格式，请将格式转换为MP3/WAV/ACC后再分割")
                                return
                            }

                            // 跳转页面
                            val intent = Intent(this@AudioSplitActivity, AudioSplitDetailActivity::class.java)
                            // A missing file gives duration 0 and null path and name extras.
                            intent.putExtra("duration", file?.duration ?: 0L)
                            intent.putExtra("audio_path", file?.filePath)
                            intent.putExtra("audio_name", file?.fileName)
                            // AudioSplitDetailActivity reads these same three keys in
                            // handleIntentArgs, so renaming a key means changing both places.
                            ActivityUtils.startActivity(this@AudioSplitActivity, intent)
                        } else {
                            // 提示用户手动打开存储权限
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                }))

            }

        }

        // Loading is shown, and the list and empty views hidden, until the audioFilesDb observer
        // receives the result of load().
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        viewModel.load()
    }

    /**
     * Shared by both import buttons. StoragePermissionCallback receives the outcome, built around
     * this activity.
     */
    private fun requestStoragePermission() {
        permissionHelper
                .requestStoragePermission(PermissionGrantCallback(StoragePermissionCallback(this)))
    }

    /**
     * Each subscription uses this activity as the subscriber and a handler built around it.
     */
    override fun registerEvents() {
        // 订阅db改变事件
        EventBus.subscribe(this, DBAudioChangedEvent::class.java, DbAudioChangedHandler(this))

        // 订阅操作成功事件
        EventBus.subscribe(this, OperateSuccessEvent::class.java, OperateSuccessHandler(this))
    }

    /**
     * Returns true, so the base class enables swipe-back on this screen.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return true
    }

    /**
     * Releases the player only if one was created by an item click.
     */
    override fun releasePlayer() {
        player?.release()
    }
}
