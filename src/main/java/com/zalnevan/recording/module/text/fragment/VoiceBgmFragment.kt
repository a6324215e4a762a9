/*
 * Shows a list of background-music items in a RecyclerView, or an empty image when there are none,
 * and passes the tapped item on through onVoiceBgmSelectListener. The host sets voiceBgms,
 * selectBgmVoice, netBgmVoice and listType before the view is built, because onViewInitialized
 * reads voiceBgms only once. Playback and selection changes go through a BgmViewModel shared with
 * the host activity. Later list updates come only from bgmListData, and only when listType is "0".
 * Each time the fragment becomes visible, refreshSelect normalises item types and marks the
 * selected item again.
 */
package com.zalnevan.recording.module.text.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mobstat.StatService
import com.zalnevan.recording.module.text.data.NetBgmVoice
import com.zalnevan.recording.module.text.data.NetBgmVoice.BgmVoiceItem
import com.dordenia.common.app.KiiBaseFragment
import app.AppConfig
import logging.Logger
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.FileUtils
import shared.recorder.app.databinding.FragmentVoiceBgmBinding
import shared.recorder.app.module.bgm.AudioBgmHelper
import shared.recorder.app.module.bgm.adapter.VoiceBgmAdapter
import shared.recorder.app.module.bgm.listener.BgmSelectListener
import shared.recorder.app.module.bgm.viewmodel.BgmViewModel
import shared.recorder.app.module.stat.EventTracker

class VoiceBgmFragment : KiiBaseFragment<FragmentVoiceBgmBinding>() {

    /**
     * Scoped to the activity, so other fragments of that activity share this player and selection
     * state.
     */
    private val voiceBgmViewModel by activityViewModels<BgmViewModel>()

    private var voiceBgmAdapter: VoiceBgmAdapter? = null
    /**
     * Items are changed in place by refreshSelect, which sets their bgmType, catId and selected
     * flags.
     */
    var voiceBgms: List<BgmVoiceItem>? = null
    var selectBgmVoice: BgmVoiceItem? = null
    var netBgmVoice: NetBgmVoice? = null

    // 选择的回调
    var onVoiceBgmSelectListener: BgmSelectListener? = null

    /**
     * The values "0" to "6" each pick a stat event name, and any other value sends none; only "0"
     * accepts live list updates.
     */
    var listType: String? = ""

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVoiceBgmBinding {
        return FragmentVoiceBgmBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Stops the activity-scoped player, so any audio started from this list ends with the
     * fragment.
     */
    override fun doThingsWhenDestroy() {
        //释放播放器
        voiceBgmViewModel.bgmPlayer.stop()
        netBgmVoice = null
    }

    override fun onViewInitialized(view: View) {
        // Observers are registered before the adapter is built, and every adapter call uses ?. so
        // it can run while the adapter is still null.
        initDataChange()
        voiceBgmAdapter = VoiceBgmAdapter(requireContext(), ArrayList())
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = voiceBgmAdapter
        voiceBgmAdapter?.listener = object : VoiceBgmAdapter.OnItemActionListener {
            override fun onItemSelected(item: BgmVoiceItem?) {

                //音乐增长投放行为统计-----start---
                when (listType) {
                    "0" -> {
                        try {
                            onStatEvent("bjmusic_recent")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "1" -> {
                        try {
                            onStatEvent("bjmusic_tuijian")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "2" -> {
                        try {
                            onStatEvent("bjmusic_shortvideo")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "3" -> {
                        try {
                            onStatEvent("bjmusic_ad")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "4" -> {
                        try {
                            onStatEvent("bjmusic_piano")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "5" -> {
                        try {
                            onStatEvent("bjmusic_gita")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    "6" -> {
                        try {
                            onStatEvent("bjmusic_yinxiao")
                        } catch (t: Throwable) {
                            Logger.error("Utils.runSafety", t)
                        }
                    }
                    else -> {
                    }
                }
                //音乐增长投放行为统计-----end---

                if (item?.bgmType == 1 && !FileUtils.isFileExist(item.url)) {
                    ToastUtils.show("音频资源异常!")
                } else {
                    onVoiceBgmSelectListener?.onBgmSelected(item)
                }
            }

            override fun onPlayClicked(item: BgmVoiceItem?, position: Int) {
                voiceBgmViewModel.play(item, position)
            }
        }

        // A null or empty voiceBgms shows the empty image, and the list stays hidden until
        // bgmListData fills it.
        if (voiceBgms.isNullOrEmpty().not()) {
            showContentView()
            voiceBgmAdapter?.items = voiceBgms
            voiceBgmAdapter?.notifyDataSetChanged()
        } else {
            showEmptyView()
        }
    }

    override fun onVisibleToUser() {
        refreshSelect(voiceBgms)
    }

    // 上报百度统计事件，并同步到应用自身的统计
    private fun onStatEvent(event: String, sub: String = "") {
        if (event.isNotBlank()) {
            try {
                if (AppConfig.isDebug) {
                    Logger.debug("BaiduStatManager", "onEvent->$event, sub=$sub")
                }
                // Any throwable here is caught, so EventTracker below still receives the event.
                StatService.onEvent(AppConfig.application.applicationContext, event, sub)
            } catch (t: Throwable) {
            }
        }
        EventTracker.onEvent(event, sub)
    }

    private fun initDataChange() {
        voiceBgmViewModel.selectChangedData.observe(this) {
            // Posts the redraw to the UI thread, so the selection highlight repaints whichever
            // thread the change came from.
            requireActivity().runOnUiThread {
                voiceBgmAdapter?.notifyDataSetChanged()
            }
        }
        voiceBgmViewModel.bgmListData.observe(this) { bgmVoices ->
            if ("0" == listType && !bgmVoices.isNullOrEmpty() && isActive()) {
                AudioBgmHelper.updateRecentBgms(bgmVoices)
                showContentView()
                voiceBgmAdapter?.items = bgmVoices
                voiceBgmAdapter?.notifyDataSetChanged()
                // The selection is re-marked only when an item was chosen beforehand, so a fresh
                // list otherwise keeps its own selected flags.
                if (selectBgmVoice != null) {
                    refreshSelect(bgmVoices)
                }
            }
        }
    }

    /**
     * Any bgmType other than 1 becomes 2 and takes catId from netBgmVoice when that is set; for
     * example, type 0 becomes 2.
     */
    private fun refreshSelect(items: List<BgmVoiceItem>?) {
        try {
            if (!items.isNullOrEmpty()) {
                for (item in items) {
                    if (1 != item.bgmType) {
                        netBgmVoice?.let {
                            item.catId = it.id
                        }
                        item.bgmType = 2
                    } else {
                        //本地的默认为设置为本地文件
                        item.bgmType = 1
                    }
                    if (selectBgmVoice != null) {
                        // A local selection matches only when both url and title are non-empty and
                        // equal, so the same url with a different title is not selected.
                        if (selectBgmVoice!!.bgmType == 1) {
                            val url = selectBgmVoice!!.url
                            val title = selectBgmVoice!!.title
                            val urlSame = !url.isNullOrEmpty() && url == item.url
                            val titleSame = !title.isNullOrEmpty() && title == item.title
                            item.selected = urlSame && titleSame
                        } else {
                            // Network items are compared with BgmVoiceItem's equals.
                            item.selected = selectBgmVoice == item
                        }
                    } else {
                        item.selected = false
                    }
                }
                // A redraw happens only for a non-empty list, because an empty one leaves the
                // adapter untouched.
                voiceBgmAdapter?.notifyDataSetChanged()
            }
        } catch (t: Throwable) {
            Logger.error("Utils.runSafety", t)
        }
    }

    private fun showContentView() {
        // The empty image and the list are always toggled together, so exactly one of them is
        // visible.
        binding.imageView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.imageView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }
}
