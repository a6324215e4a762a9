/*
 * Inflates a vertical list of audio tool entries and gives each entry a debounced click handler.
 * Five handlers first report a statistics event through reportEventSafety, then every handler
 * passes a numeric action code to the companion's handleToolAction. handleToolAction launches the
 * matching activity if PermissionUtils.hasPermissions holds; otherwise it requests
 * PermissionUtils.PERMISSIONS with a tool-specific callback that receives this view. The host
 * context must be a FragmentActivity, because with any other non-null context clicks do nothing.
 * The VipTrialManager is built lazily, only when getVipTrialManager is first called.
 */
package com.zalnevan.recording.home.tools.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.cut.AudioCutActivity
import com.zalnevan.recording.module.merge.AudioMergeActivity
import com.zalnevan.recording.module.ns.AudioNoiseActivity
import com.zalnevan.recording.module.sound.act.ChangeVoiceActivity
import com.zalnevan.recording.module.split.AudioSplitActivity
import com.zalnevan.recording.module.transform.AudioTransformActivity

import app.common.util.launch.ActivityLauncher
import app.recording.core.databinding.ViewToolsAudioBinding
import app.recording.core.module.vip.VipTrialManager
import app.recording.core.module.tools.widget.ChangeVoicePermissionCallback
import app.recording.core.module.tools.widget.CutPermissionCallback
import app.recording.core.module.tools.widget.MergePermissionCallback
import app.recording.core.module.tools.widget.NoisePermissionCallback
import app.recording.core.module.tools.widget.SplitPermissionCallback
import app.recording.core.module.tools.widget.TransformPermissionCallback
import app.recording.core.util.stat.EventTracker
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import app.base.core.permission.PermissionUtils
import com.dordenia.common.utils.ActivityUtils

/**
 * 持有布局view_tools_audio，提供view级别的行为及事件处理
 */
class ToolsAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init only after inflation, and it must be set before initListener runs because
     * every listener reads it.
     */
    private val binding: ViewToolsAudioBinding
    /**
     * Kotlin's lazy builds the VipTrialManager once, on first access to value, and then returns
     * the same instance.
     */
    private val vipTrialManagerLazy: Lazy<VipTrialManager> = lazy { VipTrialManager() }

    init {
        // Passing this as root attaches the inflated children directly to this LinearLayout, so
        // bind(this) below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_tools_audio, this)
        // Must follow the inflate call, since binding looks up child views that only exist once
        // inflation is done.
        binding = ViewToolsAudioBinding.bind(this)
        orientation = VERTICAL
        // Runs last so the listeners attach to views that have already been bound.
        initListener()
    }

    /**
     * Each entry maps to an action code: transform 8, merge 6, cut 4, split 5, denoise 9, change
     * voice 20. These must match the branches in handleToolAction, because a code with no branch
     * does nothing.
     */
    private fun initListener() {

        // 格式转换
        binding.itemTypeTransform.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // For example, a tap on transform reports "gongju_geshizh" and then calls
                // handleToolAction with 8, which either starts AudioTransformActivity or asks for
                // permissions with TransformPermissionCallback.
                reportEventSafety("gongju_geshizh")
                handleToolAction(this@ToolsAudioView, 8)
            }
        })

        // 合并音频
        binding.itemTypeMerge.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportEventSafety("gongju_hebing")
                handleToolAction(this@ToolsAudioView, 6)
            }
        })

        // 裁剪音频
        binding.itemTypeCut.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportEventSafety("gongju_caijian")
                handleToolAction(this@ToolsAudioView, 4)
            }
        })

        // 分割音频
        binding.itemTypeSplit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportEventSafety("gongju_fenge")
                handleToolAction(this@ToolsAudioView, 5)
            }
        })

        // 降噪
        binding.itemTypeDenoise.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                reportEventSafety("gongju_jiangzao")
                handleToolAction(this@ToolsAudioView, 9)
            }
        })

        // 变声
        binding.itemTypeChangeVoice.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Unlike the other five entries, change voice reports no statistics event before
                // its action.
                handleToolAction(this@ToolsAudioView, 20)
            }
        })
    }

    /**
     * 上报统计事件，任何异常只记录日志
     */
    private fun reportEventSafety(event: String) {
        // The same sub value goes to both the Baidu and the EventTracker calls.
        val sub = ""
        try {
            // A blank event skips only the Baidu call, so EventTracker.onEvent still receives it.
            if (!event.isBlank()) {
                // The inner try keeps a Baidu failure from skipping the EventTracker call that
                // follows.
                try {
                    if (AppConfig.isDebug) {
                        Logger.d("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    // StatService gets the application context rather than this view's context.
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                    // 百度统计异常不影响后续上报
                }
            }
            EventTracker.onEvent(event, sub)
        } catch (e: Throwable) {
            // The outer catch covers failures in EventTracker and logs them instead of letting
            // them reach the click handler.
            Logger.e("Utils.runSafety", e)
        }
    }

    private fun getVipTrialManager(): VipTrialManager {
        // Reading value here is what triggers creation of the VipTrialManager.
        return vipTrialManagerLazy.value
    }

    companion object {

        /**
         * The view is passed in explicitly because the companion has no instance of its own. The
         * callbacks get the same view so they can hold on to it after the permission request.
         */
        private fun handleToolAction(view: ToolsAudioView, actionType: Int) {
            // A non-null context that is not a FragmentActivity returns here, because each branch
            // below casts the context to FragmentActivity.
            if (view.context != null && view.context !is FragmentActivity) {
                return
            }
            when (actionType) {
                20 -> {
                    // If permissions are already granted, the tool opens at once. Otherwise the
                    // request goes out, and the code here does nothing more until the callback is
                    // invoked.
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        view.context?.let {
                            // The change-voice and noise branches start their activity through
                            // ActivityLauncher with the non-null context. The other four branches
                            // use ActivityUtils.startActivity instead.
                            ActivityLauncher.start(it, ChangeVoiceActivity::class.java, it)
                        }
                    } else {
                        // The callback type decides which tool the permission result belongs to,
                        // so each branch supplies its own.
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity,
                            PermissionUtils.PERMISSIONS,
                            ChangeVoicePermissionCallback(view)
                        )
                    }
                }
                9 -> {
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        view.context?.let {
                            ActivityLauncher.start(it, AudioNoiseActivity::class.java, it)
                        }
                    } else {
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity,
                            PermissionUtils.PERMISSIONS,
                            NoisePermissionCallback(view)
                        )
                    }
                }
                8 -> {
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        // The transform, merge, split and cut branches have the same shape, and
                        // they differ only in the target activity and the callback class.
                        ActivityUtils.startActivity(view.context, AudioTransformActivity::class.java)
                    } else {
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity, PermissionUtils.PERMISSIONS,
                            TransformPermissionCallback(view)
                        )
                    }
                }
                6 -> {
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        ActivityUtils.startActivity(view.context, AudioMergeActivity::class.java)
                    } else {
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity, PermissionUtils.PERMISSIONS,
                            MergePermissionCallback(view)
                        )
                    }
                }
                5 -> {
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        ActivityUtils.startActivity(view.context, AudioSplitActivity::class.java)
                    } else {
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity, PermissionUtils.PERMISSIONS,
                            SplitPermissionCallback(view)
                        )
                    }
                }
                4 -> {
                    if (PermissionUtils.hasPermissions(view.context as FragmentActivity)) {
                        ActivityUtils.startActivity(view.context, AudioCutActivity::class.java)
                    } else {
                        PermissionUtils.requestPermissions(
                            view.context as FragmentActivity, PermissionUtils.PERMISSIONS,
                            CutPermissionCallback(view)
                        )
                    }
                }
            }
        }
    }
}
