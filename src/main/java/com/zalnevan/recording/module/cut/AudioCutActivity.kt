/*
 * A screen that lists local audio files for cutting. initViews wires, in order: the cut-result
 * observer, the buttons, the list adapter with its item and more-click listeners, and the initial
 * visibility. It then calls loadData. Item clicks toggle playback through one AudioCutPlayer that
 * is created on first use. The more action asks for storage permission, checks the file extension
 * and opens AudioCutDetailActivity with the duration, path and name as extras. Event and result
 * handling sit in separate handler classes that receive the activity, and the companion gives them
 * access to the private permission helper.
 */
package com.zalnevan.recording.module.cut

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalnevan.recording.common.rxevent.DBAudioChangedEvent
import com.zalnevan.recording.common.rxevent.OperateSuccessEvent
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.dordenia.common.app.KiiBaseActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.viewbinding.ViewBinding
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import f.j.d.a.b.AudioFormatChecker
import com.dordenia.common.utils.FileUtils
import f.j.d.c.ActivityAudioCutBinding
import f.j.d.f.c.AudioCutPlayer
import f.j.d.f.c.AudioImportManager
import f.j.d.f.f.AudioCutPlayerCallback
import f.j.d.f.f.CutResultObserver
import f.j.d.f.f.DbAudioChangedHandler
import f.j.d.f.f.OperateSuccessHandler
import f.j.d.f.f.StoragePermissionAction
import f.j.d.f.f.l.AudioListAdapter
import app.albetia.AudioCutViewModel
import permissions.PermissionHelper
import listener.DebouncedClickListener
import eventbus.EventBus
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 录音剪辑页面
 * 展示本地音频列表，支持播放及进入剪辑
 */
class AudioCutActivity : KiiBaseActivity() {

    /**
     * Static helpers reach the private permissionHelper so listeners and handler classes defined
     * outside the activity can use it.
     */
    companion object {

        const val DEFAULT_FLAG: Int = 0

        /**
         * 权限请求入口
         */
        fun requestStoragePermission(activity: AudioCutActivity) {
            // Both header cut buttons come here, and StoragePermissionAction handles the
            // permission result.
            activity.permissionHelper.requestStoragePermission(StoragePermissionAction(activity))
        }

        fun getPermissionHelper(activity: AudioCutActivity): PermissionHelper {
            return activity.permissionHelper
        }

    }

    /**
     * Lazy so the helper is created on first permission request, after the activity exists, and
     * reused for every later request.
     */
    private val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }
    /**
     * Created only on the first item click and kept for the activity's lifetime; released in
     * releaseResources.
     */
    private var player: AudioCutPlayer? = null
    /**
     * Created in initViews with an empty list. Its rows arrive after loading.
     */
    private var adapter: AudioListAdapter? = null

    private val viewModel: AudioCutViewModel by viewModels()
    private val audioImportManager: AudioImportManager by lazy { AudioImportManager() }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // getBinding is cast to ActivityAudioCutBinding throughout, which holds because this
        // returns that binding.
        return ActivityAudioCutBinding.inflate(inflater)
    }

    override fun useImmersiveStatusBar(): Boolean {
        return true
    }

    override fun getStatusBarView(): View? {
        // The status bar view padded by the immersive status bar that useImmersiveStatusBar turns
        // on.
        return (getBinding() as ActivityAudioCutBinding).statusBarView
    }

    override fun registerEvents() {
        // Both subscriptions are tied to this activity, and each handler receives the activity to
        // act on it.
        EventBus.subscribe(this, DBAudioChangedEvent::class.java, DbAudioChangedHandler(this))
        EventBus.subscribe(this, OperateSuccessEvent::class.java, OperateSuccessHandler(this))
    }

    override fun initViews() {
        // Observing with the activity as owner ties result delivery to its lifecycle.
        viewModel.cutResult.observe(this, CutResultObserver(this))

        (getBinding() as ActivityAudioCutBinding).backButton.setOnClickListener(BackClickListener())
        (getBinding() as ActivityAudioCutBinding).cutButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestStoragePermission(this@AudioCutActivity)
            }
        })
        (getBinding() as ActivityAudioCutBinding).cutAllButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                requestStoragePermission(this@AudioCutActivity)
            }

        })

        adapter = AudioListAdapter(this, ArrayList())
        (getBinding() as ActivityAudioCutBinding).recyclerView.setLayoutManager(LinearLayoutManager(this))
        // The cast assumes the RecyclerView still has its default animator; a custom or null
        // animator would throw here.
        val animator: DefaultItemAnimator = (getBinding() as ActivityAudioCutBinding).recyclerView.getItemAnimator() as
                DefaultItemAnimator
        // Disables change animations so toggling an item's playing state rebinds in place without
        // a crossfade flicker.
        animator.supportsChangeAnimations = false
        (getBinding() as ActivityAudioCutBinding).recyclerView.setAdapter(adapter)
        adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Ignores clicks whose position no longer maps to an item, for example after the
                // list changed.
                val audioFile: AudioFile = adapter?.getItem(position) ?: return
                // Skips playback when the activity is finishing or destroyed, so no player is
                // created for a dead screen.
                if (!isAlive()) {
                    return
                }
                if (player == null) {
                    // The callback gets the activity, so playback events can reach this screen.
                    player = AudioCutPlayer(AudioCutPlayerCallback(this@AudioCutActivity))
                }
                // Clicking the playing item stops it; clicking another stops any current playback
                // first, so only one file plays at a time.
                if (audioFile.isPlaying) {
                    player?.stop()
                } else {
                    if (player?.isPlaying == true) {
                        player?.stop()
                    }
                    // The position goes with the file, so the player can report which row is
                    // playing.
                    player?.play(audioFile, position)
                }
            }
        }
        adapter?.moreClickListener = object : AudioListAdapter.OnMoreClickListener {
            override fun onMoreClick(audioFile: AudioFile?, position: Int) {
                // Uses an inline callback instead of StoragePermissionAction, so the result can
                // open the detail screen for the tapped file.
                getPermissionHelper(this@AudioCutActivity).requestStoragePermission(object : PermissionHelper.Callback {
                    override fun onResult(permissionName: String?) {
                        // The callback also runs on denial, so permission is checked again here
                        // before opening the editor.
                        if (getPermissionHelper(this@AudioCutActivity).hasStoragePermission()) {
                            // Playback stops before leaving, so the list audio does not keep
                            // playing under the detail screen.
                            this@AudioCutActivity.player?.stop()
                            val format = FileUtils.getFileExtension(audioFile?.filePath)
                            // Unsupported extensions, including a null path, stop here with a
                            // toast and the editor is never opened.
                            if (!AudioFormatChecker.isSupported(format)) {
                                ToastUtils.show(
                                    "暂不支持该格式，请将格式转换为MP3/WAV/ACC后再裁剪",
                                )
                                return
                            }
                            // A missing file or duration is sent as 0.
                            val duration = audioFile?.duration ?: 0L
                            val audioPath = audioFile?.filePath
                            val audioName = audioFile?.fileName
                            val intent = Intent(this@AudioCutActivity, AudioCutDetailActivity::class.java)
                            // The extras use the keys duration, audio_path and audio_name, and the
                            // receiving screen must read the same keys.
                            intent.putExtra("duration", duration)
                            intent.putExtra("audio_path", audioPath)
                            intent.putExtra("audio_name", audioName)
                            ActivityUtils.startActivity(this@AudioCutActivity, intent)
                        } else {
                            ToastUtils.show("请手动开启存储权限")
                        }
                    }
                })
            }
        }
        (getBinding() as ActivityAudioCutBinding).contentView.visibility = View.VISIBLE
        (getBinding() as ActivityAudioCutBinding).emptyView.visibility = View.GONE
        (getBinding() as ActivityAudioCutBinding).recyclerView.visibility = View.GONE
        // Loading starts only after the observer and adapter are set, so the first result is not
        // missed.
        viewModel.loadData()
    }

    /**
     * Only the player holds native playback resources; a null player means nothing was ever
     * played.
     */
    override fun releaseResources() {
        player?.release()
    }

}
