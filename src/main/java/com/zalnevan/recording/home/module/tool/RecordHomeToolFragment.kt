/*
 * Home tab that lists tool functions in three groups. Each group is a `RecordHomeToolsView` given
 * a title, a list of `RecordFuncType` values and this fragment as its click listener. A click is
 * routed to `EventRouter` and then to the home controller, with the tool tab as the source. A top
 * banner, visible only to non-VIP users, opens the VIP charge page. The fragment also switches to
 * the file tab after a successful audio import started from here.
 */
package com.zalnevan.recording.home.module.tool

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountSession
import app.recording.binding.HomeToolBinding
import app.track.EventRouter
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.home.RecordTabBaseFragment
import com.zalnevan.recording.home.module.tool.widget.RecordHomeToolsView
import com.zalnevan.recording.home.tablet.HomeTabTypes
import com.zalnevan.recording.module.constant.RecordFuncType
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import com.zalnevan.recording.usual.rxevent.AudioImportEvent
import listener.DebouncedClickListener
import eventbus.EventBus

class RecordHomeToolFragment : RecordTabBaseFragment<HomeToolBinding>(), RecordHomeToolsView.ToolsClickListener {

    /**
     * Kept mutable so that `onViewInitialized` can drop `TEXT_TO_AUDIO` when remote config
     * disables it.
     */
    private val mRecordTextData = mutableListOf(
        RecordFuncType.RT_RECORDING,
        RecordFuncType.AUDIO_TO_TEXT,
        RecordFuncType.TEXT_TO_AUDIO,
        RecordFuncType.VIDEO_TO_TEXT,
        RecordFuncType.VIDEO_TO_AUDIO,
        RecordFuncType.IMAGE_TO_TEXT,
        RecordFuncType.SIMULTANEOUS,
        RecordFuncType.AUDIO_TRANSLATE,
    )

    private val mAudioToolsData = mutableListOf(
        RecordFuncType.AUDIO_FORMAT,
        RecordFuncType.AUDIO_MERGE,
        RecordFuncType.AUDIO_CUT,
        RecordFuncType.AUDIO_SPLIT,
        RecordFuncType.AUDIO_DENOISE,
    )

    private val mOtherToolsData = mutableListOf(
        RecordFuncType.LOC_RECORDER,
        RecordFuncType.TEXT_TRANSLATE,
        RecordFuncType.AUDIO_IMPORT,
    )

    override fun onRegisterEvents() {
        // Only successful events whose `from` is `AUDIO_IMPORT` switch tabs; nothing happens if
        // `mHomeFragController` is null.
        EventBus.subscribe(this, AudioImportEvent::class.java) {
            if (it != null && it.isSuccess && it.from == RecordFuncType.AUDIO_IMPORT) {
                mHomeFragController?.let {
                    it.changeTabFragment(HomeTabTypes.TAB_TYPE_FILE)
                }
            }
        }
    }

    /**
     * A null type is passed unchanged to both the router and the controller.
     */
    override fun onToolsClickedAction(type: RecordFuncType?) {
        EventRouter.routeToolFunc(type)
        mHomeFragController?.onFuncSelected(type, HomeTabTypes.TAB_TYPE_TOOL)
    }

    override fun onViewInitialized(view: View) {
        // Visibility is decided once when the view is set up, from `AccountSession.isVip()` at
        // that moment.
        if (AccountSession.isVip()) {
            binding.toolsTopBannerView.visibility = View.GONE
        } else {
            binding.toolsTopBannerView.visibility = View.VISIBLE
        }

        binding.toolsTopBannerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Opens the charge page with the fixed arguments "tool_pay_banner" and 3.
                RecordVipChargeActivity.launch(context, "tool_pay_banner", 3)
            }
        })

        if(!RemoteConfig.isTextToAudioEnabled()) {
            // Safe to repeat if the view is created again, because `remove` just returns false
            // once the entry is gone.
            mRecordTextData.remove(RecordFuncType.TEXT_TO_AUDIO)
        }

        // Groups fill in a fixed order: recording-to-text, audio tools, other tools, each getting
        // this fragment as listener.
        binding.toolsRecordTextView.updateContent("录音文字转换", mRecordTextData)
        binding.toolsRecordTextView.setListener(this)

        binding.toolsAudioToolsView.updateContent("音频工具", mAudioToolsData)
        binding.toolsAudioToolsView.setListener(this)

        binding.toolsOtherToolsView.updateContent("其它工具", mOtherToolsData)
        binding.toolsOtherToolsView.setListener(this)
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun provideStatusBarView(): View {
        return binding.toolStatusViewHolder
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeToolBinding {
        return HomeToolBinding.inflate(inflater, parent, attachToParent)
    }
}
