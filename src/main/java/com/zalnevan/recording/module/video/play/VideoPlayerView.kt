/*
 * Extends the library's standard player and replaces only its visuals. The base class asks
 * getLayoutId for the layout to inflate and calls updateStartImage to redraw the start button.
 * Playback logic is left entirely to StandardGSYVideoPlayer.
 */
package com.zalnevan.recording.module.video.play

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

class VideoPlayerView : StandardGSYVideoPlayer {

    override fun init(context: Context) {
        super.init(context)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = 2131493090

    override fun updateStartImage() {
        val startButton = mStartButton
        // Only an ImageView start button gets an icon; any other view type is left as the layout
        // made it.
        if (startButton is ImageView) {
            val imageView = startButton
            // Only the playing state gets its own icon. The error state and every other state
            // share a second image.
            if (mCurrentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                imageView.setImageResource(2131231035)
            } else if (mCurrentState == GSYVideoView.CURRENT_STATE_ERROR) {
                imageView.setImageResource(2131231036)
            } else {
                imageView.setImageResource(2131231036)
            }
        }
    }

}
