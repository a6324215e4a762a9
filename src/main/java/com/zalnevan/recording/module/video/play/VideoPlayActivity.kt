/*
 * Plays one local video file in the custom player view from the layout. initViews reads the path
 * and title from the intent. If the file check fails it shows a toast and stops; otherwise it sets
 * up the player and starts playback. The player's back button and the hardware back key both
 * finish the activity with a fade. onPause pauses the video, and releaseResources detaches the
 * orientation helper, clears the player callbacks and releases every player through VideoManager.
 */
package com.zalnevan.recording.module.video.play

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.dordenia.common.app.KiiBaseActivity
import com.zalnevan.recording.R
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import shared.player.core.VideoManager
import com.dordenia.common.utils.FileUtils
import shared.recorder.app.databinding.VideoPlayBinding

class VideoPlayActivity : KiiBaseActivity() {

    companion object {
        const val DEFAULT_INDEX: Int = 0

    }

    /**
     * Stays null until initViews creates it, which is why releaseResources reaches it through a
     * safe call.
     */
    var orientationUtils: OrientationUtils? = null


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return VideoPlayBinding.inflate(inflater)
    }

    override fun releaseResources() {
        // All three cleanup steps share one try block. A throw from an early step skips the later
        // ones and is only logged, so teardown never crashes.
        try {
            orientationUtils?.releaseListener()
            getBinding<VideoPlayBinding>().videoPlayer.setVideoAllCallBack(null)
            VideoManager.releaseAll()
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    override fun initViews() {

        orientationUtils = OrientationUtils(this, getBinding<VideoPlayBinding>().videoPlayer)
        // Automatic rotation is switched off. The helper is still kept so its listener can be
        // released in releaseResources.
        orientationUtils?.setEnable(false)
        getBinding<VideoPlayBinding>().videoPlayer.backButton?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ActivityUtils.finish(this@VideoPlayActivity)
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            }
        })

        val videoPath = intent?.getStringExtra("video_path")
        // On failure this returns before setUp, so the player stays idle, though the back button
        // wired above still works.
        if (!FileUtils.isFileExist(videoPath)) {
            ToastUtils.showToast("视频资源异常!")
            return
        }

        // A missing title extra falls back to a fixed default label.
        val videoName = intent?.getStringExtra("video_name") ?: "视频"

        getBinding<VideoPlayBinding>().videoPlayer.titleTextView?.visibility = View.VISIBLE

        // The second argument is the library's cache-while-playing flag, turned off here, so the
        // file is played directly from its path.
        getBinding<VideoPlayBinding>().videoPlayer.setUp(
            videoPath, false,
            videoName
        )
        getBinding<VideoPlayBinding>().videoPlayer.startPlayLogic()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is handled here so it takes the same finish-and-fade path as the on-screen button.
        // Returning true keeps the default back handling in super from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.finish(this)
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun getStatusBarView(): View = getBinding<VideoPlayBinding>().statusBarView


    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the activity leaves the foreground; the video is not released
        // here.
        getBinding<VideoPlayBinding>().videoPlayer.onVideoPause()
    }

}
