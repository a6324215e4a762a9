/*
 * Shows a text passed in extras on a full-screen page; a tap anywhere closes it with a fade-out.
 * start stores the text under EXTRA_SHOW_TEXT and applies a fade-in. onParseExtras reads the text
 * back into showText, and initViews displays whatever showText holds at that moment.
 */
package com.zalnevan.recording.module.audiofuc.atrans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.recording.binding.FullscreenAudioBinding
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener

class RecordAudioFullScreenActivity : KiiBaseActivity<FullscreenAudioBinding>() {

    private var showText: String? = null

    override fun inflateBinding(inflater: LayoutInflater): FullscreenAudioBinding {
        return FullscreenAudioBinding.inflate(inflater)
    }

    override fun applySystemBars() {
        // Immersive sticky full screen: hide status and navigation bars
        window.decorView.systemUiVisibility = 3846
    }

    override fun onParseExtras(extras: Bundle?) {
        // This literal key must stay equal to EXTRA_SHOW_TEXT, the key that start writes the text
        // under. A missing key or null extras leaves showText null.
        showText = extras?.getString("show_text")
    }

    override fun initViews() {
        binding.fullscreenTextView.text = showText

        binding.fullscreenContainerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closeActivity(this@RecordAudioFullScreenActivity)
            }
        })
    }

    fun closeWithAnimation() {
        finish()
        // This is called right after finish so that the closing transition becomes a fade-out,
        // with no animation for the activity underneath.
        overridePendingTransition(0, R.anim.anim_transition_fade_out)
    }

    companion object {
        const val EXTRA_SHOW_TEXT = "show_text"

        fun start(activity: FragmentActivity?, showText: String?) {
            val bundle = Bundle()
            bundle.putString(EXTRA_SHOW_TEXT, showText)
            ActivityUtils.startActivity(activity, RecordAudioFullScreenActivity::class.java, bundle)
            // With a null activity, the safe call skips the transition override.
            activity?.overridePendingTransition(R.anim.anim_transition_fade_in, R.anim.anim_transition_no_anim)
        }

        /**
         * Every tap on the container closes the page through closeWithAnimation, so the fade-out
         * is always applied.
         */
        private fun closeActivity(activity: RecordAudioFullScreenActivity) {
            activity.closeWithAnimation()
        }
    }
}
