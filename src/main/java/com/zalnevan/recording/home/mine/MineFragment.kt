/*
 * Renders the user's profile header, account-binding row, VIP status, gold and invite counts and
 * banners, and sends each menu entry to a screen, the login flow or a WeChat action.
 * onViewInitialized registers LiveData observers first, wires debounced click listeners, then
 * draws once from the cached AccountStore and VipHelper state, so the page is filled before any
 * observer fires. Rendering is split three ways: refreshUserInfo picks the logged-in or logged-out
 * header and the coupon count, refreshUserVipInfo picks a VIP layout and then the counts and
 * banners, and refreshUserBindInfo fills the login-type row. Event-bus handlers keep the update
 * dot in sync and finish navigation after a login started from the invite or gold entries. VIP
 * data is requested through UserVipViewModel only while the network is connected.
 */
package com.zalnevan.recording.home.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.baidu.mobstat.StatService
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.recording.R
import com.zalnevan.recording.common.rxevent.UserLoginStatusEvent
import com.zalnevan.recording.common.rxevent.VersionStateChangedEvent
import com.zalnevan.recording.home.HomeBaseFragment
import com.zalnevan.recording.home.mine.act.MyGoldActivity
import com.zalnevan.recording.home.mine.act.MyInviteActivity
import com.zalnevan.recording.home.mine.act.QaActivity
import com.zalnevan.recording.module.about.AboutActivity
import com.zalnevan.recording.module.coupon.CouponListActivity
import com.zalnevan.recording.module.share.invite.InviteShareActivity
import com.zalnevan.recording.module.usercenter.widget.UserCommonDialog
import com.zalnevan.recording.module.vip.VipRechargeActivity
import com.zalnevan.recording.module.vip.bean.UserVipResult
import com.zalnevan.recording.module.vip.mvvm.UserVipViewModel
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

import image.ImageLoader

import f.j.a.ServiceConfig
import f.j.d.a.c.TimeFormatter
import f.j.d.c.MineFragmentBinding
import app.upgrade.UpdateChecker
import f.j.d.f.b0.VipHelper
import f.j.d.f.e.CouponListTypeToken
import f.j.d.f.w.EventTracker
import app.usercenter2.AccountStore
import f.j.f.c.RequestCallback
import f.j.f.c.WeChatBindConfig
import f.j.f.i.WeChatApi
import f.j.f.i.WeChatUnbindObserver
import app.AppConfig
import listener.DebouncedClickListener
import eventbus.EventBus
import json.GsonProvider
import f.n.a.f.m.b.TokenStore
import logging.Logger
import f.n.a.i.PermissionUtils
import resource.ResourceManager
import app.storage.SPManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * 我的界面
 *
 */
class MineFragment : HomeBaseFragment<MineFragmentBinding>() {

    companion object {
        /**
         * Tag for the debug logs written by refreshUserInfo.
         */
        private const val TAG = "MineFragment"
    }

    /**
     * Created in onViewInitialized from the host activity; the update entry reaches it through a
     * safe call, so a click before creation does nothing.
     */
    private var mUpdateExecutor: UpdateChecker? = null

    /**
     * Scoped to this fragment; onHiddenChanged and performDataRequest issue its requests.
     */
    private val mUserVipViewModel: UserVipViewModel by viewModels()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean
    ): MineFragmentBinding {
        return MineFragmentBinding.inflate(inflater, container, attachToParent)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View? = binding.statusBarView

    override fun onViewInitialized(view: View) {
        // 数据变更监听
        onDataChangeListener()

        // requireActivity throws if the fragment is detached, so this must stay inside the
        // view-initialisation callback.
        mUpdateExecutor = UpdateChecker(requireActivity())

        // 头像 or 点击登陆
        binding.fragMineIvAvatar.setOnClickListener(object : DebouncedClickListener() {
            // Logged-in users go to the profile page, but clickToUserInfoActivity opens it only
            // when the stored account token is valid; otherwise the login flow starts.
            override fun onDebouncedClick(v: View?) {
                statEvent("my_logindj")
                if (VipHelper.isLoggedIn()) {
                    clickToUserInfoActivity()
                } else {
                    VipHelper.startLogin(requireActivity())
                }
            }
        })
        // Same behaviour as the avatar, so both header areas react identically in either login
        // state.
        binding.loggedInLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("my_logindj")
                if (VipHelper.isLoggedIn()) {
                    clickToUserInfoActivity()
                } else {
                    VipHelper.startLogin(requireActivity())
                }
            }
        })

        // 会员续费
        binding.tvVipRenew.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("mine_xufei")
                // The second argument tags the entry point for the recharge page; the banner below
                // uses "mine_pay_banner" instead.
                VipRechargeActivity.start(requireContext(), "mine_renew")
            }
        })

        // 登录提示
        binding.loginPromptLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                VipHelper.startLogin(requireActivity())
            }
        })

        // 版本更新
        binding.updateEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("my_update")
                // The red update dot is not changed here; it follows VersionStateChangedEvent and
                // the stored new-update flag.
                mUpdateExecutor?.checkUpdate(true)
            }
        })

        // 企业微信客服
        binding.kefuEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("my_kefu")
                startWechatServerAction()
            }
        })
        // When the stored reply-time text is missing or empty, the layout's own text is kept.
        var serverReplyTime =
            SPManager.getString("extra_contact_server_time_key", null)
        if (!serverReplyTime.isNullOrEmpty()) {
            binding.contactTimeText.text = serverReplyTime
        }

        // 意见留言
        binding.liuyanEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The stored WeChat number is copied into ServiceConfig before the feedback screen
                // opens; a null preference leaves any earlier value in place.
                var wechatNumber =
                    SPManager.getString("extra_contact_wechat_number_key", null)
                if (wechatNumber != null) {
                    ServiceConfig.wechatNumber = wechatNumber
                }

                statEvent("my_liuyanban")
                ActivityUtils.startClass(requireActivity(), FeedbackMainActivity::class.java)
            }
        })

        // 关于补录
        binding.qaEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("mine_qas")
                val activity = requireActivity() ?: return
                val intent = Intent(activity, QaActivity::class.java)
                ActivityUtils.startIntent(activity, intent)
            }
        })

        // 关于
        binding.aboutEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val activity = requireActivity() ?: return
                val intent = Intent(activity, AboutActivity::class.java)
                ActivityUtils.startIntent(activity, intent)
            }
        })

        // 文件设置（需存储权限）
        binding.vipBannerLayout.setOnClickListener(object : DebouncedClickListener() {
            // Opens file settings only through StoragePermissionCallback, which starts
            // FileSettingActivity on grant and shows a toast on denial.
            override fun onDebouncedClick(v: View?) {
                val activity = requireActivity()
                val permissions = PermissionUtils.getStoragePermissions()
                PermissionUtils.requestPermissions(
                    activity, permissions, StoragePermissionCallback(this@MineFragment)
                )

            }
        })

        // 开通 vip
        binding.openVipBanner.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                statEvent("my_paymentaddj")
                VipRechargeActivity.start(requireContext(), "mine_pay_banner")
            }
        })

        // 优惠券
        binding.couponEntryTop.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Top coupon entry; couponEntry below opens the same list.
                ActivityUtils.startClass(requireContext(), CouponListActivity::class.java)
            }
        })

        // 邀请入口
        binding.inviteBanner.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                InviteShareActivity.start(requireContext())
            }
        })

        // 优惠券
        binding.couponEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.startClass(requireContext(), CouponListActivity::class.java)
            }
        })

        // 邀请有礼
        binding.inviteEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Logged-out users are sent to login tagged "my_invite"; the UserLoginStatusEvent
                // handler in onRegisterEvents matches that tag and opens MyInviteActivity after a
                // status-1 login event.
                if (!VipHelper.isLoggedIn()) {
                    val extras = Bundle()
                    extras.putString("intent_extra_login_from_key", "my_invite")
                    VipHelper.startLogin(requireActivity(), extras)
                    return
                }
                val context = requireContext() ?: return
                context.startActivity(Intent(context, MyInviteActivity::class.java))
            }
        })

        // 我的金币
        binding.goldEntry.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Same pattern as the invite entry, with the tag "my_gold" leading to
                // MyGoldActivity after login.
                if (!VipHelper.isLoggedIn()) {
                    val extras = Bundle()
                    extras.putString("intent_extra_login_from_key", "my_gold")
                    VipHelper.startLogin(requireActivity(), extras)
                    return
                }
                val context = requireContext() ?: return
                context.startActivity(Intent(context, MyGoldActivity::class.java))
            }
        })

        // These titles are written into the shared ServiceConfig each time the view is
        // initialised, before the feedback screen can be opened.
        ServiceConfig.feedbackTitle = "意见反馈"
        ServiceConfig.myFeedbackTitle = "我的反馈"
        ServiceConfig.noFeedbackText = "暂无反馈"
        // Draws from cached account and VIP state right away instead of waiting for a LiveData
        // emission.
        refreshData()

        // 初始化设置入口
        refreshSettingViews()

        // 版本号与更新提示
        initUpdateStatus()
    }

    override fun onRegisterEvents() {
        EventBus.register(this, VersionStateChangedEvent::class.java) {
            // The event itself is not read; the dot mirrors the same preference flag that
            // initUpdateStatus reads, shown when true and hidden when false or absent.
            val hasNewVersion = SPManager.getBoolean(
                "sp_app_has_new_update_key", false
            )
            if (hasNewVersion) {
                binding.updateDot.visibility = View.VISIBLE
            } else {
                binding.updateDot.visibility = View.GONE
            }
        }

        EventBus.register(this, UserLoginStatusEvent::class.java) { event ->
            if (!isActive) return@register
            // Only loginStatus 1 triggers navigation, and only for the "my_invite" and "my_gold"
            // tags; any other extra is ignored.
            if (null != event && 1 == event.loginStatus) {
                var extra: String = event.extra
                if ("my_invite" == extra) {
                    val context = requireContext() ?: return@register
                    context.startActivity(Intent(context, MyInviteActivity::class.java))
                } else if ("my_gold" == extra) {
                    val context = requireContext() ?: return@register
                    context.startActivity(Intent(context, MyGoldActivity::class.java))
                }
            }
        }
    }

    /**
     * On becoming visible, nothing is requested while offline; a cached VIP profile refreshes
     * super-VIP info, and any other profile, including null, requests general VIP info.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isActive && !hidden) {
            if (!NetworkUtils.isNetworkConnected(requireActivity())) {
                return
            }
            val accountProfile = AccountStore.getAccountProfile()
            if (accountProfile != null && accountProfile.isVip) {
                mUserVipViewModel.refreshSuperVipInfo()
            } else {
                mUserVipViewModel.requestUserVipInfo()
            }
        }
    }

    override fun performDataRequest() {
        // Offline, no request is made and the page keeps its cached render.
        if (NetworkUtils.isNetworkConnected(requireActivity())) {
            mUserVipViewModel.requestUserVipInfo()
        }
    }

    /**
     * 百度统计与自有统计上报
     */
    private fun statEvent(event: String) {
        // The sub value is always empty and goes to both trackers unchanged.
        val sub = ""
        // The inner catch silently drops a StatService failure, so EventTracker still receives the
        // event; a blank event skips StatService but still reaches EventTracker. For "my_update":
        // StatService.onEvent(ctx, "my_update", ""), then EventTracker.onEvent("my_update", "").
        try {
            if (!event.isBlank()) {
                try {
                    if (AppConfig.isDebug) {
                        Logger.info("BaiduStatManager", "onEvent->$event, sub=$sub")
                    }
                    StatService.onEvent(AppConfig.application.applicationContext, event, sub)
                } catch (e: Throwable) {
                }
            }
            EventTracker.onEvent(event, sub)
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
    }

    private fun onDataChangeListener() {
        // A profile change redraws the header and the binding row but not the VIP layout; the VIP
        // result observer below redraws that, using the profile LiveData's current value.
        VipHelper.getAccountProfileLiveData()
            .observe(this, Observer { accountProfile: AccountProfile? ->
                refreshUserInfo(accountProfile)
                refreshUserBindInfo(accountProfile)
            })

        VipHelper.getUserVipResultLiveData().observe(this, Observer { vipResult: UserVipResult ->
            refreshUserVipInfo(
                VipHelper.getAccountProfileLiveData()?.value, vipResult
            )
        })
    }

    /**
     * A null VipHelper result here draws the common-user layout when logged in.
     */
    private fun refreshData() {
        val accountProfile = AccountStore.getAccountProfile()
        refreshUserInfo(accountProfile)
        refreshUserVipInfo(accountProfile, VipHelper.getUserVipResult())
    }

    /**
     * 版本号与更新提示
     */
    @SuppressLint("SetTextI18n")
    private fun initUpdateStatus() {
        // 应用版本信息
        val context = requireContext()
        var versionName: String? = null
        try {
            // Any lookup failure is logged and versionName stays null.
            versionName = context.packageManager
                ?.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)?.versionName
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
        }
        // For versionName "1.2.0" the label reads "V1.2.0".
        binding.tvVersion.setText("V" + versionName)

        // Same flag and logic as the VersionStateChangedEvent handler, applied once at start.
        val hasNewVersion = SPManager.getBoolean(
            "sp_app_has_new_update_key", false
        )
        if (hasNewVersion) {
            binding.updateDot.visibility = View.VISIBLE
        } else {
            binding.updateDot.visibility = View.GONE
        }
    }

    /**
     * 打开企业微信客服
     */
    private fun startWechatServerAction() {
        try {
            val corpId = "YOUR_CORP_ID"
            // The URL comes from preferences, falling back to the default when the key is absent.
            val url: String? = SPManager.getString(
                "extra_contact_qykf_url_key",
                "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            )
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
            // Without WeChat installed, only a toast is shown.
            if (api == null || !api.isWXAppInstalled) {
                ToastUtils.showLong("请先安装微信并登录")
                return
            }
            // An empty URL ends the action without any feedback.
            if (!url.isNullOrEmpty()) {
                // Clients reporting a wxAppSupportAPI below this threshold get an update toast
                // instead of the customer-service request.
                if (api.wxAppSupportAPI >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = corpId
                    req.url = url
                    api.sendReq(req)
                } else {
                    ToastUtils.showLong("请将\"微信\"更新到最新版本~~")
                }
            }
        } catch (e: Throwable) {
            // Failures are passed to RxJavaPlugins.onError instead of being caught here.
            io.reactivex.plugins.RxJavaPlugins.onError(e)
        }
    }

    /**
     * 是否已登录且账号信息有效
     */
    private fun isUserInfoCanRefresh(accountProfile: AccountProfile?): Boolean {
        // All three conditions must hold: a profile, a non-empty accountId, and VipHelper's login
        // flag. Every render method uses this as its logged-in gate.
        return (accountProfile != null && !accountProfile.accountId.isNullOrEmpty()
                && VipHelper.isLoggedIn())
    }

    /**
     * 获取手机号并隐藏中间值
     */
    private fun getHideMidPhone(mobile: String?): String {
        // Spaces are removed before matching. "138 1234 5678" becomes "13812345678", which matches
        // and returns "138****5678". Input that does not match is returned unchanged, spaces
        // included, and null returns "".
        var isPhone = false
        var data: String? = mobile
        if (!data.isNullOrBlank()) {
            data = data!!.replace(" ", "")
            if (!data!!.isNullOrBlank()) {
                val pattern = Pattern.compile("^1[3|4|5|6|7|8|9]\\d{9}$")
                val matcher = pattern.matcher(data)
                isPhone = matcher.matches()
            }
        }
        if (isPhone) {
            // A match guarantees exactly 11 characters, so both substring ranges are in bounds.
            return data!!.substring(0, 3) + "****" + data!!.substring(7, 11)
        }
        return mobile ?: ""
    }

    /**
     * 跳转用户信息页
     */
    private fun clickToUserInfoActivity() {
        val activity = requireActivity()
        // The stored current account id is replaced by "1" or "0" depending on whether TokenStore
        // holds a valid token for it. A missing or empty id stays null or empty, so the profile
        // page does not open.
        var agree =
            SPManager.getString("jb_user_center_current_account_id", null)
        if (!agree.isNullOrEmpty()) {
            val token: AccountToken? = TokenStore.getToken(agree)
            agree = if (token != null && token.isValid) {
                "1"
            } else {
                "0"
            }
        }
        if ("1" == agree && null != activity) {
            val intent = Intent(activity, JBUserCenterProfileActivity::class.java)
            // Both profile-page flags are passed as true.
            intent.putExtra("args_show_revoke", true)
            intent.putExtra("args_show_logout", true)
            ActivityUtils.startIntent(activity, intent)
        }
    }

    /**
     * 绑定微信即提示是否解绑
     */
    private fun showUnBindWeChatDialog() {
        // childFragmentManager needs the fragment to be attached, so the dialog is skipped
        // otherwise.
        if (!isAdded) {
            return
        }

        val dialog = UserCommonDialog()
        dialog.setTitleString(ResourceManager.getString(R.string.uc_wechat_unbind_title))
        dialog.setContentString(ResourceManager.getString(R.string.uc_wechat_unbind_title_res))
        dialog.setNegativeString(ResourceManager.getString(R.string.common_text_cancel))
        dialog.setPositiveString(ResourceManager.getString(R.string.common_text_confirm))
        // Confirm runs UnbindWeChatClickListener, which rechecks login and bind status before
        // calling the server.
        dialog.setPositiveClickListener(UnbindWeChatClickListener())
        dialog.show(childFragmentManager, "unbind_wx")
    }

    /**
     * 未登录用户
     */
    private fun showUnLoginUser() {
        // Counts show "-" instead of 0. Passing null to refreshUserBindInfo fails the logged-in
        // gate, so the binding row stays hidden.
        binding.openVipBanner.visibility = View.VISIBLE
        ImageLoader.load(binding.fragMineIvAvatar, R.drawable.image_default_avatar)
        binding.loginPromptLayout.visibility = View.VISIBLE
        binding.loggedInLayout.visibility = View.GONE
        binding.wechatBindLayout.visibility = View.GONE
        binding.tvGoldCount.text = "-"
        binding.tvInviteCount.text = "-"
        // 绑定信息
        refreshUserBindInfo(null)
    }

    /**
     * 普通用户
     */
    private fun showCommonUser(accountProfile: AccountProfile?) {
        // showCommonUser, showSuperVip, showSuperVipOverdue and showSuperVipForever each set the
        // same group of VIP views in full, so a new state never leaves views from the previous
        // one. This one hides the badge and renew button and shows the plain hint.
        ImageLoader.load(binding.fragMineIvAvatar, accountProfile?.avatar, 2131558574)

        binding.openVipBanner.visibility = View.VISIBLE
        binding.ivVipBadge.visibility = View.GONE
        binding.vipStatusLayout.visibility = View.VISIBLE
        binding.tvCommonHint.visibility = View.VISIBLE
        binding.tvVipExpire.visibility = View.GONE
        binding.tvVipOverdue.visibility = View.GONE
        binding.tvVipForever.visibility = View.GONE
        binding.tvVipRenew.visibility = View.GONE
        binding.vipInfoLayout.visibility = View.VISIBLE
    }

    /**
     * 超级会员到期
     */
    private fun showSuperVipOverdue(accountProfile: AccountProfile?) {
        // Overdue state: overdue badge, overdue text and renew button.
        ImageLoader.load(binding.fragMineIvAvatar, accountProfile?.avatar, 2131558574)

        binding.openVipBanner.visibility = View.VISIBLE
        binding.ivVipBadge.visibility = View.VISIBLE
        binding.ivVipBadge.setImageResource(R.drawable.icon_vip_badge_overdue)
        binding.vipStatusLayout.visibility = View.VISIBLE
        binding.tvCommonHint.visibility = View.GONE
        binding.tvVipExpire.visibility = View.GONE
        binding.tvVipOverdue.visibility = View.VISIBLE
        binding.tvVipForever.visibility = View.GONE
        binding.vipInfoLayout.visibility = View.VISIBLE
        binding.tvVipRenew.visibility = View.VISIBLE
    }

    /**
     * 超级会员
     */
    private fun showSuperVip(accountProfile: AccountProfile?) {
        // Active state: valid badge, expiry text set beforehand by refreshUserVipStatus, and renew
        // button.
        ImageLoader.load(binding.fragMineIvAvatar, accountProfile?.avatar, 2131558574)

        binding.openVipBanner.visibility = View.VISIBLE
        binding.ivVipBadge.visibility = View.VISIBLE
        binding.ivVipBadge.setImageResource(R.drawable.icon_vip_badge_vaild)
        binding.vipStatusLayout.visibility = View.VISIBLE
        binding.tvCommonHint.visibility = View.GONE
        binding.tvVipExpire.visibility = View.VISIBLE
        binding.tvVipOverdue.visibility = View.GONE
        binding.tvVipForever.visibility = View.GONE
        binding.vipInfoLayout.visibility = View.VISIBLE
        binding.tvVipRenew.visibility = View.VISIBLE
    }

    /**
     * 超级会员（永久）
     */
    private fun showSuperVipForever(accountProfile: AccountProfile?) {
        ImageLoader.load(binding.fragMineIvAvatar, accountProfile?.avatar, 2131558574)

        // Forever state hides the open-VIP banner and the renew button. When called from
        // refreshUserVipInfo, refreshBanner runs afterwards and its banner choice wins.
        binding.openVipBanner.visibility = View.GONE
        binding.ivVipBadge.visibility = View.VISIBLE
        binding.ivVipBadge.setImageResource(R.drawable.icon_vip_badge_vaild)
        binding.vipStatusLayout.visibility = View.VISIBLE
        binding.tvCommonHint.visibility = View.GONE
        binding.tvVipExpire.visibility = View.GONE
        binding.tvVipOverdue.visibility = View.GONE
        binding.tvVipForever.visibility = View.VISIBLE
        binding.vipInfoLayout.visibility = View.VISIBLE
        binding.tvVipRenew.visibility = View.GONE
    }

    /**
     * 已登录用户
     */
    private fun showLoginUser(accountProfile: AccountProfile?) {
        // Shows the logged-in header and binding row, then fills the row from the profile.
        binding.loginPromptLayout.visibility = View.GONE
        binding.loggedInLayout.visibility = View.VISIBLE
        binding.wechatBindLayout.visibility = View.VISIBLE
        refreshUserBindInfo(accountProfile)
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo(accountProfile: AccountProfile?) {
        // Returns early when detached, because LiveData observers can call this.
        if (!isAdded) return
        if (isUserInfoCanRefresh(accountProfile)) {
            Logger.debug(TAG, "refreshUserInfo showLoginUser")

            // 昵称
            val tvUserName = binding.tvUserName
            val userName: String = accountProfile?.nickname ?: ""
            val textSize = ScreenUtils.spToPx(18f)
            try {
                val paint = tvUserName.paint
                // The TextView's own paint is set to 18sp before measuring. Names that fit
                // maxWidth are shown in full; longer ones are ellipsized to maxWidth minus one
                // text size. With a 300px maxWidth and 54px text, the limit is 246px.
                paint.textSize = textSize
                val allowedUserNameWidth = tvUserName.maxWidth
                val length = paint.measureText(userName)
                if (length <= allowedUserNameWidth) { // don't need ellipsize
                    tvUserName.text = userName
                } else {
                    val ellipsizeText: CharSequence = TextUtils.ellipsize(
                        userName, paint, allowedUserNameWidth - textSize, TextUtils.TruncateAt.END
                    )
                    Logger.debug("TextViewLimitHelper", "setUserNameTextEllipsize: $ellipsizeText")
                    tvUserName.text = ellipsizeText
                }
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }

            // 头像
            ImageLoader.load(binding.fragMineIvAvatar, accountProfile?.avatar, 2131558574)

            showLoginUser(accountProfile)
        } else {
            Logger.debug(TAG, "refreshUserInfo showUnLoginUser")
            showUnLoginUser()
        }

        // 配置 account_id
        val account_id = accountProfile?.accountId
        if (!account_id.isNullOrEmpty()) {
            ServiceConfig.accountId = account_id
        }

        // 优惠券数量
        val couponCountView = binding.tvCouponCount
        // The count is the size of the cached coupon JSON list, so two entries show "2". Missing
        // or unparseable JSON shows "0", whatever the login state.
        val couponJson = SPManager.getString("sp_coupon_config_key", null)
        var coupons: List<*>? = null
        if (!couponJson.isNullOrEmpty()) {
            try {
                val type = CouponListTypeToken().type
                coupons = GsonProvider.get().fromJson<List<*>>(couponJson, type)
            } catch (e: Throwable) {
                Logger.error("Utils.runSafety", e)
            }
        }
        couponCountView.text = (coupons?.size ?: 0).toString()
    }

    private fun refreshSettingViews() {
        // 微信绑定与解绑
        binding.wechatBindLayout.setOnClickListener(object : DebouncedClickListener() {
            // Logged out: nothing happens after the stat event. WeChat or third-party accounts
            // that are bound (status 1) get the unbind dialog; unbound ones get WeChat auth with
            // the "jb_state_wechat_bind" state after login and bind status are rechecked. Phone
            // accounts open the account-binding page.
            override fun onDebouncedClick(v: View?) {
                statEvent("my_wechatbd")

                if (!VipHelper.isLoggedIn()) {
                    return
                }
                val userProfile = AccountStore.getAccountProfile()
                if (VipHelper.isWeChatAccount() || VipHelper.isThirdPartyAccount()) {
                    if (userProfile != null && userProfile.wechatBindStatus == 1) {
                        showUnBindWeChatDialog()
                    } else {
                        if (!AccountStore.isLoggedIn()) {
                            ToastUtils.show("当前未登录")
                        } else {
                            val accountProfile = AccountStore.getAccountProfile()
                            if (accountProfile != null && accountProfile.wechatBindStatus == 1) {
                                ToastUtils.show("当前已绑定微信")
                            } else {
                                WeChatBindConfig.requestWechatAuth("jb_state_wechat_bind")
                            }
                        }
                    }
                } else if (VipHelper.isPhoneAccount()) {
                    VipHelper.openAccountBinding(requireActivity())
                }
            }
        })
    }

    /**
     * 加载绑定信息
     */
    private fun refreshUserBindInfo(accountProfile: AccountProfile?) {
        if (!isAdded) return
        // Row visibility follows the logged-in gate; its text and icon are then set by account
        // type. If the account is neither WeChat, third-party nor phone, the text and icon keep
        // their previous values.
        if (!isUserInfoCanRefresh(accountProfile)) {
            binding.wechatBindLayout.visibility = View.GONE
        } else {
            binding.wechatBindLayout.visibility = View.VISIBLE
        }

        if (VipHelper.isWeChatAccount() || VipHelper.isThirdPartyAccount()) {
            if (null != accountProfile && accountProfile.wechatBindStatus == 1) {
                binding.tvBindTitle.text = ResourceManager.getString(R.string.uc_my_bind_wechat_title)
                binding.tvBindValue.text = accountProfile.wechatNickname ?: ""
            } else {
                binding.tvBindTitle.text = ResourceManager.getString(R.string.uc_my_un_bind_wechat_title)
                binding.tvBindValue.text = ""
            }
            binding.ivLoginType.setImageResource(R.drawable.image_uc_mine_login_type_wechat)
        } else if (VipHelper.isPhoneAccount()) {
            val mobile = accountProfile?.mobile
            if (!mobile.isNullOrEmpty()) {
                binding.tvBindTitle.text = ResourceManager.getString(R.string.uc_my_bind_mobile_title)
                // The mobile number is masked through getHideMidPhone before display.
                binding.tvBindValue.text = getHideMidPhone(accountProfile?.mobile)
            } else {
                binding.tvBindTitle.text = ResourceManager.getString(R.string.uc_my_un_bind_mobile_title)
                binding.tvBindValue.text = ""
            }
            binding.ivLoginType.setImageResource(R.drawable.image_uc_mine_login_type_phone)
        }
    }

    /**
     * vip 信息
     */
    private fun refreshUserVipInfo(accountProfile: AccountProfile?, vipResult: UserVipResult?) {
        // The VIP layout changes only when logged in, and a null result falls back to the
        // common-user layout. Counts and banners are refreshed in every state.
        if (isUserInfoCanRefresh(accountProfile)) {
            if (vipResult == null) {
                showCommonUser(accountProfile)
            } else {
                refreshUserVipStatus(accountProfile, vipResult)
            }
        }

        // 金币 and 邀请数量
        refreshInviteGold(accountProfile, vipResult)

        // banner
        refreshBanner(accountProfile, vipResult)
    }

    private fun refreshBanner(
        accountProfile: AccountProfile?,
        vipResult: UserVipResult?
    ) {
        // Logged-out or non-VIP users see only the open-VIP banner. VIP or premium users always
        // see vipBannerLayout, plus the invite banner when the VIP is active or the open-VIP
        // banner when it is not.
        if (!isUserInfoCanRefresh(accountProfile)) {
            binding.openVipBanner.visibility = View.VISIBLE
            binding.inviteBanner.visibility = View.GONE
            binding.vipBannerLayout.visibility = View.GONE
        } else if (vipResult == null || !vipResult.isVipOrPremium) {
            binding.openVipBanner.visibility = View.VISIBLE
            binding.inviteBanner.visibility = View.GONE
            binding.vipBannerLayout.visibility = View.GONE
        } else {
            if (vipResult.isVipActive) {
                binding.openVipBanner.visibility = View.GONE
                binding.inviteBanner.visibility = View.VISIBLE
            } else {
                binding.openVipBanner.visibility = View.VISIBLE
                binding.inviteBanner.visibility = View.GONE
            }
            binding.vipBannerLayout.visibility = View.VISIBLE
        }
    }

    private fun refreshUserVipStatus(
        accountProfile: AccountProfile?, vipResult: UserVipResult
    ) {
        // Status 1 is common, 2 active with an expiry, 3 forever and 4 overdue; any other value
        // falls back to common.
        when (vipResult.userVipStatus) {
            0x01 -> showCommonUser(accountProfile)
            0x02 -> {
                // The expiry text is set before showSuperVip makes it visible, formatted as
                // yyyy-MM-dd followed by 到期.
                binding.tvVipExpire.text = TimeFormatter.format(
                    vipResult.userVipExpireTimeMillis, "yyyy-MM-dd"
                ) + "到期"
                showSuperVip(accountProfile)
            }
            0x03 -> showSuperVipForever(accountProfile)
            0x04 -> showSuperVipOverdue(accountProfile)
            else -> showCommonUser(accountProfile)
        }
    }

    private fun refreshInviteGold(accountProfile: AccountProfile?, vipResult: UserVipResult?) {
        if (isUserInfoCanRefresh(accountProfile)) {
            // A null result while logged in shows "0"; logged out shows "-".
            binding.tvGoldCount.text = (vipResult?.goldCount ?: 0).toString()
            binding.tvInviteCount.text = (vipResult?.invitedCount ?: 0).toString()
        } else {
            binding.tvGoldCount.text = "-"
            binding.tvInviteCount.text = "-"
        }
    }

    // 解绑微信
    private class UnbindWeChatClickListener : DebouncedClickListener() {
        /**
         * Nested without a fragment reference. It checks login, then bind status, then account id.
         * An empty id reports error -1 to the callback without a network call; otherwise the
         * unbind request runs on the io scheduler and is observed on the main thread through
         * WeChatUnbindObserver.
         */
        override fun onDebouncedClick(v: View?) {
            if (!AccountStore.isLoggedIn()) {
                ToastUtils.show("当前未登录")
                return
            }
            val accountProfile = AccountStore.getAccountProfile()
            if (accountProfile != null && accountProfile.wechatBindStatus == 1) {
                val accountId = AccountStore.getAccountId()
                val callback = RequestCallback(true)
                if (accountId.isNullOrEmpty()) {
                    callback.onError(
                        BaseHttpException(-1, "argument invalid"),
                        HttpExceptionType.EX_INTERNAL_TYPE
                    )
                    return
                }
                WeChatApi.getInstance().api().unbind(accountId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        WeChatUnbindObserver(accountId, callback)
                    )
            } else {
                ToastUtils.show("当前未绑定微信")
            }
        }
    }
}
