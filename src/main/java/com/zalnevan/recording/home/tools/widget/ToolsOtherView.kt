/*
 * A vertical panel of tool entries for recording, importing audio and translating, plus an
 * after-sales entry whose listener does nothing. Each tool click first records a statistics event
 * through trackEvent. If the view sits in a FragmentActivity, the click then either requests
 * PermissionUtils.permissions, passing this view to an entry-specific callback, or opens the
 * target screen when the permissions are already held. The translate entry also checks the network
 * first. trackEvent sends each event to StatService and EventTracker and keeps tracking failures
 * from reaching the click handler.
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
import com.zalnevan.recording.module.imported.AudioImportActivity
import com.zalnevan.recording.module.record.recorder.RecorderActivity
import com.zalnevan.recording.module.trans.TranslateActivity

import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import lib.common.core.permission.PermissionUtils
import resource.ResourceManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import lib.recorder.app.databinding.ToolsOtherViewBinding
import lib.recorder.app.module.home.tools.AudioImportPermissionCallback
import lib.recorder.app.module.home.tools.NoOpClickListener
import lib.recorder.app.module.home.tools.RecorderPermissionCallback
import lib.recorder.app.module.home.tools.TranslatePermissionCallback
import lib.recorder.app.module.vip.VipTrialManager
import lib.recorder.app.support.stat.EventTracker

class ToolsOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent, so the layout's children become direct
     * children of this LinearLayout and follow the orientation set in init.
     */
    private val viewBinding = ToolsOtherViewBinding.inflate(LayoutInflater.from(context), this)
    private val mVipTrialManager by lazy { VipTrialManager() }

    init {
        // The inflated entries stack top to bottom.
        orientation = VERTICAL
        viewBinding.toolsOtherAfterSales.setOnClickListener(NoOpClickListener)
        // The debounced listener keeps a quick double tap from opening the recorder twice or
        // sending two permission requests.
        viewBinding.toolsRecorder.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                trackEvent("gongju_luyinbi")
                // With any other kind of context, the click only records the event and does
                // nothing else.
                if (this@ToolsOtherView.context is FragmentActivity) {
                    //没有权限时先申请权限
                    if (!PermissionUtils.hasPermissions(this@ToolsOtherView.context as? FragmentActivity)) {
                        // The callback receives this view so it can work with it once the user
                        // answers the permission dialog.
                        PermissionUtils.requestPermissions(
                            this@ToolsOtherView.context as FragmentActivity,
                            PermissionUtils.permissions,
                            RecorderPermissionCallback(this@ToolsOtherView)
                        )
                    } else {
                       ActivityUtils.startActivity(this@ToolsOtherView.context, RecorderActivity::class.java)
                    }
                }
            }
        })

        viewBinding.toolsAudioImport.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                trackEvent("gongju_daoru")
                // This entry follows the same permission-then-launch path as the recorder entry,
                // but it opens AudioImportActivity through its launcher.
                if (this@ToolsOtherView.context is FragmentActivity) {
                    //没有权限时先申请权限
                    if (!PermissionUtils.hasPermissions(this@ToolsOtherView.context as? FragmentActivity)) {
                        PermissionUtils.requestPermissions(
                            this@ToolsOtherView.context as FragmentActivity,
                            PermissionUtils.permissions,
                            AudioImportPermissionCallback(this@ToolsOtherView)
                        )
                    } else {
                        AudioImportActivity.launcher.launch(this@ToolsOtherView.context, "")
                    }
                }
            }
        })

        viewBinding.toolsTransfer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                trackEvent("gongju_textts")
                // The network check runs before the context check, so an offline user sees the
                // toast even when this view is not in a FragmentActivity. No permission is
                // requested in that case.
                if (!NetworkUtils.isConnected(this@ToolsOtherView.context)) {
                    ToastUtils.showToast(ResourceManager.getString(R.string.no_network))
                    return
                }
                if (this@ToolsOtherView.context is FragmentActivity) {
                    //没有权限时先申请权限
                    if (!PermissionUtils.hasPermissions(this@ToolsOtherView.context as? FragmentActivity)) {
                        PermissionUtils.requestPermissions(
                            this@ToolsOtherView.context as FragmentActivity,
                            PermissionUtils.permissions,
                            TranslatePermissionCallback(this@ToolsOtherView)
                        )
                    } else {
                        // The fixed source string goes to TranslateActivity's launcher as its
                        // argument.
                        TranslateActivity.launcher.launch(this@ToolsOtherView.context, "intent_source_from_home")
                    }
                }
            }
        })
    }

    // 上报统计事件，失败时只记录日志
    private fun trackEvent(event: String, sub: String = "") {
        // The outer try covers EventTracker, so a tracking failure is only logged and never
        // reaches the click handler.
        try {
            // A blank event skips StatService but still reaches EventTracker.
            if (!event.isBlank()) {
                // The inner try swallows StatService errors silently, so EventTracker still
                // receives the event when the StatService call fails.
                try {
                    if (AppConfig.isDebug) {
                        // The event and sub-value are written to the debug log only in debug
                        // builds.
                        Logger.d("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.logEvent(event, sub)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }
}
