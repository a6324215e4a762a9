/*
 * Handles taps on the privacy policy entry. It reports the event to StatService and EventTracker,
 * then opens WebViewActivity on the hosted policy page with a title read from string resources.
 * Reporting errors are caught, so the page still opens when stats fail.
 */
package com.zalnevan.recording.module.about

import android.view.View

import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.web.WebViewActivity

import core.app.main.feature.stats.EventTracker
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import resource.ResourceManager

// 隐私权者政策
class PrivacyPolicyClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        // 上报统计事件，出错只记录日志
        try {
            val sub = ""
            if (!"my_yinsipolicy".isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.debug("BaiduStatManager", "onEvent->my_yinsipolicy, sub=$sub")
                    }
                    // The application context is used because this listener holds no activity
                    // reference.
                    StatService.onEvent(AppConfig.application.applicationContext, "my_yinsipolicy", sub)
                } catch (e: Throwable) {
                    // 忽略统计异常
                }
            }
            EventTracker.onEvent("my_yinsipolicy", sub)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        val title = ResourceManager.getString(R.string.privacy_policy_title)
        // v is never read, so the launch does not depend on which view was tapped.
        WebViewActivity.start(AppConfig.application.applicationContext,  "https://cdn.app.example/recording/xieyi/privacy.html", title)
    }
}
