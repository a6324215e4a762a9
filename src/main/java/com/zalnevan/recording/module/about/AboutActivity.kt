/*
 * Runs the about screen. The base activity inflates the layout through inflateBinding, then calls
 * initViews, which wires four rows. Back closes the screen. The user agreement and privacy rows
 * hand their taps to their own listener classes. The permission row reports a stats event and then
 * opens PermissionActivity. Each handler extends DebouncedClickListener and does its work in
 * onDebouncedClick.
 */
package com.zalnevan.recording.module.about

import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.baidu.mobstat.StatService
import com.zalnevan.recording.home.mine.act.PermissionActivity
import com.dordenia.common.app.KiiBaseActivity

import core.app.main.databinding.AboutActivityBinding
import core.app.main.feature.stats.EventTracker
import app.AppConfig
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import logging.Logger

// 关于
class AboutActivity : KiiBaseActivity() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return AboutActivityBinding.inflate(inflater)
    }

    /**
     * The cast back to AboutActivityBinding only holds because inflateBinding above creates that
     * type; the same cast is repeated in initViews.
     */
    override fun getStateTargetView(): View? = (getBinding() as AboutActivityBinding).stateTarget

    override fun isTitleBarEnabled() = true

    override fun initViews() {
        (getBinding() as AboutActivityBinding).backButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finish(this@AboutActivity)
            }
        })
        (getBinding() as AboutActivityBinding).userAgreementItem.setOnClickListener(UserAgreementClickListener())
        (getBinding() as AboutActivityBinding).privacyPolicyItem.setOnClickListener(PrivacyPolicyClickListener())

        (getBinding() as AboutActivityBinding).permissionItem.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // 上报统计事件，出错只记录日志
                try {
                    val sub = ""
                    if (!"mine_quanxian".isBlank()) {
                        try {
                            if (AppConfig.isDebug) {
                                // Debug builds only: logs the event name and sub before sending.
                                Logger.debug("BaiduStatManager", "onEvent->mine_quanxian, sub=$sub")
                            }
                            StatService.onEvent(AppConfig.application.applicationContext, "mine_quanxian", sub)
                        } catch (e: Throwable) {
                            // 忽略统计异常
                        }
                    }
                    EventTracker.onEvent("mine_quanxian", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                // Runs after the reporting block whatever its outcome, and uses this activity as
                // the launching context.
                ActivityUtils.startActivity(this@AboutActivity, Intent(this@AboutActivity, PermissionActivity::class.java))
            }
        })
    }

}
