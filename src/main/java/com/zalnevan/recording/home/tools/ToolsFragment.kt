/*
 * Runs the tools home tab: it shows the VIP banner only to non-VIP users and opens the recharge
 * screen with the source tag "tool_pay_banner". Banner visibility is set when the view is created
 * and checked again each time the fragment is shown. A hidden view counts rapid taps, but only on
 * two channel values. A third tap in a quick streak sends a withdraw request on the io scheduler,
 * with the result delivered to ClickResultObserver on the main thread. The tap count and last-tap
 * time live in ClickTracker, not in the fragment.
 */
package com.zalnevan.recording.home.tools

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.AppConfig
import listener.DebouncedClickListener
import logging.Logger
import base.recorder.core.databinding.FragmentToolHomeBinding
import base.recorder.core.module.network.api.WithdrawApi
import base.recorder.core.module.vip.VipManager
import base.recorder.core.support.click.ClickResultObserver
import base.recorder.core.support.click.ClickTracker
import com.zalnevan.recording.home.HomeBaseFragment
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.tencent.vasdolly.helper.ChannelReaderUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ToolsFragment : HomeBaseFragment<FragmentToolHomeBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): FragmentToolHomeBinding {
        return FragmentToolHomeBinding.inflate(inflater, container, attachToParent)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View = binding.statusBarView

    override fun onViewInitialized(view: View) {
        with(binding) {
            hiddenEntryView.setOnClickListener {
                val applicationContext = AppConfig.application.applicationContext
                var key = AppConfig.channel
                // 渠道号为空时从安装包读取，读取失败则使用默认值
                if (key.isNullOrEmpty()) {
                    var readChannel: String? = null
                    try {
                        readChannel = ChannelReaderUtil.getChannel(applicationContext)
                    } catch (e: Throwable) {
                        Logger.e("Utils.runSafety", e)
                    }
                    key = if (readChannel.isNullOrEmpty()) "UMENG_CHANNEL_VALUE" else readChannel
                }
                // On any other channel taps do nothing at all, and ClickTracker is never updated.
                if (key == "UMENG_CHANNEL_VALUE" || key == "gftest") {
                    val currentTime = System.currentTimeMillis()
                    // A tap within 300 ms of the previous one extends the streak, and a longer gap
                    // restarts it at 1. For example, taps 200 ms and then 250 ms apart give counts
                    // 1, 2, 3 and fire the request; taps 400 ms apart stay at 1.
                    if (currentTime - ClickTracker.lastClickTime > 300L) {
                        //超出双击间隔时间后需要清空点击次数，并重新设置初始值
                        ClickTracker.clickCount = 1
                    } else {//当点击时间小于双击间隔，累加点击次数
                        ClickTracker.clickCount++
                    }
                    // The count drops to 0 after a request, so the next request needs a full new
                    // streak. It also drops to 0 when building or subscribing throws.
                    if (ClickTracker.clickCount >= 3) {
                        try {
                            val observer = ClickResultObserver()
                            WithdrawApi.Client.getService()
                                .withdraw()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        ClickTracker.clickCount = 0 //清空次数
                    }
                    // Recorded after every tap on a matching channel, including the one that fired
                    // the request.
                    ClickTracker.lastClickTime = currentTime //记录上次点击时间
                }
            }

            bannerVIP.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    VipRechargeActivity.start(requireContext(), "tool_pay_banner")
                }
            })

            // Evaluated only once per view creation; onHiddenChanged handles later changes in VIP
            // status.
            if (VipManager.isVip()) {
                bannerVIP.visibility = View.GONE
            } else {
                bannerVIP.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Showing a fragment again with show/hide keeps its view, so the banner is re-evaluated here.
     * This happens only when the fragment becomes visible and isActive() is true.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isActive() && !hidden) {
            if (VipManager.isVip()) {
                binding.bannerVIP.visibility = View.GONE
            } else {
                binding.bannerVIP.visibility = View.VISIBLE
            }
        }
    }

    fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
