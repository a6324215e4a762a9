package com.zalnevan.recording.module.about

import android.view.View

import com.baidu.mobstat.StatService
import com.zalnevan.recording.R
import com.zalnevan.recording.module.web.WebViewActivity

import core.app.main.feature.stats.EventTracker
import core.common.kit.AppGlobals
import listener.DebouncedClickListener
import logging.Logger
import core.common.kit.res.ResourceUtils

// 用户协议
class UserAgreementClickListener : DebouncedClickListener() {

    override fun onDebouncedClick(v: View?) {
        // 上报统计事件，出错只记录日志
        try {
            val sub = ""
            // Always true for this constant, so the Baidu event is always sent.
            if (!"my_useragree".isBlank()) {
                try {
                    if (AppGlobals.isDebug) {
                        Logger.debug("BaiduStatManager", "onEvent->my_useragree, sub=$sub")
                    }
                    StatService.onEvent(AppGlobals.application.applicationContext, "my_useragree", sub)
                } catch (e: Throwable) {
                    // 忽略统计异常
                }
            }
            EventTracker.onEvent("my_useragree", sub)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        val title = ResourceUtils.getString(R.string.user_agreement_title)
        // Started from the application context instead of the clicked view's activity.
        WebViewActivity.start(AppGlobals.application.applicationContext,  "https://cdn.app.example/recording/xieyi/user.html", title)
    }

}
