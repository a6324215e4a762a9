/*
 * Shows a fixed-width membership prompt with an open button and a close button, both taken from
 * the layout with no text set in code. Clicking either button first reports a tracking event, to
 * StatService and then to EventTracker, then runs the caller's listener and dismisses the dialog.
 * Tracking is wrapped so that a failure there is swallowed or logged and never stops the listener
 * or the dismissal. Listeners are read at click time, so they may be set before or after the
 * dialog is shown.
 */
package com.zalnevan.recording.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.baidu.mobstat.StatService
import com.dordenia.common.app.KiiBaseDialog
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ScreenUtils
import core.recording.app.databinding.DialogCommonVipConfirmBinding
import core.recording.app.stat.event.EventTracker

/**
 * @功能: 通用弹窗
 */
class CommonVipConfirmDialog : KiiBaseDialog<DialogCommonVipConfirmBinding>() {

    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun getDialogWidth(): Int {
        return ScreenUtils.dp2px(271f).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.openView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // There are two layers here. The inner catch silently drops any StatService
                // failure, including one from reaching the application context. The outer catch
                // logs anything thrown by EventTracker, so the event still reaches EventTracker
                // when StatService fails.
                try {
                    val sub = ""
                    if (!"vipgongnneg_kaitong".isNullOrEmpty()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->vipgongnneg_kaitong, sub=$sub")
                            }
                            val applicationContext = AppConfig.application.applicationContext
                            StatService.onEvent(applicationContext, "vipgongnneg_kaitong", sub)
                        } catch (ignore: Throwable) {
                        }
                    }
                    EventTracker.onEvent("vipgongnneg_kaitong", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                // Runs whether or not tracking succeeded, and the dialog closes even when no
                // listener was set.
                mPositiveClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Same pattern as the open button but with its own event name, so closing is
                // tracked separately from opening.
                try {
                    val sub = ""
                    if (!"vipgongnneg_off".isNullOrEmpty()) {
                        try {
                            if (AppConfig.isDebug) {
                                Logger.debug("BaiduStatManager", "onEvent->vipgongnneg_off, sub=$sub")
                            }
                            val applicationContext = AppConfig.application.applicationContext
                            StatService.onEvent(applicationContext, "vipgongnneg_off", sub)
                        } catch (ignore: Throwable) {
                        }
                    }
                    EventTracker.onEvent("vipgongnneg_off", sub)
                } catch (e: Throwable) {
                    Logger.error("Utils.runSafety", e)
                }
                mNegativeClickListener?.onClick(v)
                dismissAllowingStateLoss()
            }
        })
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): CommonVipConfirmDialog {
        this.mPositiveClickListener = listener
        return this
    }

    fun setNegativeClickListener(listener: View.OnClickListener?): CommonVipConfirmDialog {
        this.mNegativeClickListener = listener
        return this
    }

    // 加载布局并绑定子控件，缺少控件时抛出异常
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogCommonVipConfirmBinding {
        // The lookups stop at the first missing child; missingId then holds that child's ID, which
        // is turned into its resource name for the exception message. Both children are
        // ImageViews, and the root is cast to LinearLayout.
        val view = inflater.inflate(2131492970, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        var missingId = 2131297091
        val openView = view.findViewById<ImageView>(2131297091)
        if (openView != null) {
            missingId = 2131297209
            val closeView = view.findViewById<ImageView>(2131297209)
            if (closeView != null) {
                return DialogCommonVipConfirmBinding(view as LinearLayout, openView, closeView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
