/*
 * Home-screen card that inflates the recent-audio layout and shows a RecentAudioAdapter list. It
 * routes clicks from the "more" button, list rows and row buttons. Taps report statistics, check
 * that the audio file exists, and then either open a result screen or forward to an
 * OnRecentViewListener. A single AudioCutPlayer is created lazily and shared by all rows. Most
 * paths stop it before leaving or forwarding, so only one row plays at a time.
 */
package com.zalnevan.recording.home.main.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.audio.NonVipTextResultActivity
import com.zalnevan.recording.module.audio.TextResultActivity
import com.zalnevan.recording.module.audioimport.bean.AudioFile
import com.zalnevan.recording.module.simult.act.SimultResultActivity
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import base.app.recorder.databinding.RecentViewBinding
import base.app.recorder.home.main.adapter.RecentAudioAdapter
import base.app.recorder.home.main.widget.PlayCallback
import base.app.recorder.module.audio.holder.CurrentAudioHolder
import base.app.recorder.module.player.AudioCutPlayer
import base.app.recorder.module.stat.EventTracker
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

/**
 * 首页列表
 */
class HomeRecentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: RecentViewBinding

    @JvmField
    var adapter: RecentAudioAdapter? = null
    @JvmField
    var listener: OnRecentViewListener? = null
    @JvmField
    var audioPlayer: AudioCutPlayer? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_recent_layout, this)
        // The layout must be inflated into this view before binding, or the binding would find
        // none of its child views.
        binding = RecentViewBinding.bind(this)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_home_recent_layout)

        binding.listMore.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val sub = ""
                // The inner catch swallows StatService failures and the outer one logs
                // EventTracker failures. Either way, onMoreClick below still runs.
                try {
                    if (!"index_morewj".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->index_morewj, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext,
                                    "index_morewj", sub)
                        } catch (t: Throwable) {
                            // 统计失败不影响点击
                        }
                    }
                    EventTracker.onEvent("index_morewj", sub)
                } catch (t: Throwable) {
                    Logger.error("Utils.runSafety", t)
                }

                // Does nothing when no listener has been set.
                listener?.onMoreClick()
            }
        })

        // Starts with an empty list, so the card shows no rows until the adapter is given items.
        adapter = RecentAudioAdapter(context, ArrayList())
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter

        adapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A null item at the tapped position is ignored.
                val audio = adapter?.getItem(position) as AudioFile?
                if (audio != null) {
                    adapter@ run {
                        // Playback is stopped before the file check, so it halts even if the check
                        // then fails.
                        audioPlayer?.run { if (isRunning) stop() }
                    }
                    // A missing file shows a toast and keeps the user on this screen.
                    if (!FileUtils.isFileExist(audio.filePath)) {
                        ToastUtils.show("音频资源异常!")
                        return
                    }
                    // Routing works as follows. A converted file of type 16 goes to
                    // SimultResultActivity, any other converted file goes to TextResultActivity,
                    // and an unconverted file goes to NonVipTextResultActivity. The audio is
                    // handed over through static fields, which are set before each screen starts.
                    if (audio.isConvert) {
                        // 已转写
                        if (16 == audio.fileType) {
                            if (context != null) {
                                val intent = Intent(context, SimultResultActivity::class.java)
                                SimultResultActivity.currentAudio = audio
                                ActivityUtils.startIntent(context, intent)
                            }
                        } else {
                            CurrentAudioHolder.audio = audio
                            ActivityUtils.startActivity(context, TextResultActivity::class.java)
                        }
                    } else {
                        // 未转写
                        CurrentAudioHolder.audio = audio
                        NonVipTextResultActivity.start(context)
                    }
                }
            }
        }
        adapter?.itemListener = object : RecentAudioAdapter.ItemListener {
            override fun onPlayClick(audio: AudioFile?, position: Int) {
                // 以列表中当前位置的音频为准
                val file = adapter?.getItem(position) as AudioFile?
                if (file != null) {
                    // Created on the first play and then reused. PlayCallback receives this view.
                    if (audioPlayer == null) {
                        audioPlayer = AudioCutPlayer(PlayCallback(this@HomeRecentView))
                    }
                    // Acts as a toggle. Tapping a row flagged as playing stops it. Otherwise any
                    // running playback is stopped first. For example, with row 2 playing, tapping
                    // row 5 stops the player and then calls play with row 5's file and position 5.
                    if (file.isPlaying) {
                        audioPlayer?.stop()
                    } else {
                        audioPlayer?.run {
                            if (isRunning) stop()
                        }
                        audioPlayer?.play(file, position)
                    }
                }
            }

            override fun onItemClick(audio: AudioFile?, position: Int) {
                val sub = ""
                try {
                    if (!"index_zuijinanniu".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->index_zuijinanniu, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext,
                                    "index_zuijinanniu", sub)
                        } catch (t: Throwable) {
                            // 统计失败不影响点击
                        }
                    }
                    EventTracker.onEvent("index_zuijinanniu", sub)
                } catch (t: Throwable) {
                    Logger.error("Utils.runSafety", t)
                }

                // Unlike the row tap above, the existence check comes before stopping playback, so
                // a missing file shows the toast and leaves any playback running.
                if (!FileUtils.isFileExist(audio?.filePath)) {
                    ToastUtils.show("音频资源异常!")
                    return
                }

                audioPlayer@ run {
                    audioPlayer?.run { if (isRunning) stop() }
                }
                // Only forwards the audio and its position; this view opens nothing itself.
                listener?.onItemOpen(audio, position)
            }

            override fun onMoreClick(audio: AudioFile?, position: Int) {
                // Stops playback and then forwards, without checking whether the file exists.
                audioPlayer@ run {
                    audioPlayer?.run { if (isRunning) stop() }
                }
                listener?.onItemMoreClick(audio, position)
            }
        }
    }


    fun setOnRecentViewListener(listener: OnRecentViewListener?) {
        this.listener = listener
    }

    /**
     * Rebinds every row so the adapter can redraw. The vip value itself is not used in this
     * method.
     */
    fun setVip(vip: Boolean) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Receives the "more" button tap and the row open and row menu taps, after playback has been
     * stopped.
     */
    open interface OnRecentViewListener {
        fun onMoreClick()
        fun onItemOpen(file: AudioFile?, pos: Int)
        fun onItemMoreClick(file: AudioFile?, pos: Int)
    }

}
