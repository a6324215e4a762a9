/*
 * Builds the MINE tab from the account state: each row gets a debounced listener that opens a page
 * or flips a setting, and refreshUserViews fills the user card, the VIP card, the coupon price and
 * the red packet count from UserCenterFacade, AccountSession and CouponCache. The views are
 * refreshed at setup, whenever the profile or VIP LiveData changes, and each time the tab becomes
 * visible once its root view exists. The backdoor tap counter lives in two fields that persist
 * between taps.
 */
package com.zalnevan.recording.home.module.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.AccountSession
import app.account2.UserCenterFacade
import app.basetool.SceneRepository
import app.channel.WeChatServiceLauncher
import app.coupon.CouponCache
import app.recording.binding.RecordFragmentHomeMineBinding
import app.upgrade.UpdateChecker
import com.bumptech.glide.Glide
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.zalnevan.feedback.activity.FeedbackMainActivity
import com.zalnevan.recording.R
import com.zalnevan.recording.home.RecordTabBaseFragment
import com.zalnevan.recording.module.coupon.RecordRedPacketActivity
import com.zalnevan.recording.module.uservip.RecordVipChargeActivity
import listener.DebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The MINE tab: the user card (login or profile), the VIP card, and one row per page: orders, phone
 * binding, WeChat service, red packets, the convert tips switch, feedback, problems, upgrade check
 * and about us. Five quick taps on the hidden backdoor view open the debug page.
 */
class RecordHomeMineFragment : RecordTabBaseFragment<RecordFragmentHomeMineBinding>() {

    /**
     * Time of the previous backdoor tap and the number of quick taps in a row; together they
     * decide when the debug page opens.
     */
    private var lastBackdoorClickTime = 0L
    private var backdoorClickCount = 0

    /**
     * Created once during view setup and reused by every tap on the upgrade row.
     */
    private var updateChecker: UpdateChecker? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): RecordFragmentHomeMineBinding {
        return RecordFragmentHomeMineBinding.inflate(inflater, container, attachToRoot)
    }

    override fun isStatusBarDarkMode(): Boolean = true

    override fun provideStatusBarView(): View = binding.statusHolder

    override fun onViewInitialized(view: View) {
        // Rows that need an account send a logged-out user to login instead of opening the page.
        binding.userContainerView.setOnClickListener(click {
            if (UserCenterFacade.isLoggedIn()) {
                UserCenterFacade.openProfile(activity, true, true)
            } else {
                UserCenterFacade.requireLogin(activity)
            }
        })
        binding.userVipOpenVipView.setOnClickListener(click { RecordVipChargeActivity.launch(context, "mine_open_vip") })
        binding.vipChargeView.setOnClickListener(click { RecordVipChargeActivity.launch(context, "mine_vip_banner") })
        binding.orderContainer.setOnClickListener(click {
            ActivityUtils.startActivity(context, RecordMyOrderActivity::class.java)
        })
        binding.phoneContainer.setOnClickListener(click {
            if (UserCenterFacade.isLoggedIn()) {
                UserCenterFacade.openBindPhone(activity)
            } else {
                UserCenterFacade.requireLogin(activity)
            }
        })
        binding.wechatContainer.setOnClickListener(click { WeChatServiceLauncher.instance.openCustomerService(context) })
        binding.redPacketContainer.setOnClickListener(click {
            ActivityUtils.startActivity(context, RecordRedPacketActivity::class.java)
        })
        binding.convertTipsContainer.setOnClickListener(click {
            // The switch shows the convert scene tips; turning it off is the dialogs' "no more tips".
            SceneRepository.saveConvertNoMoreTips(!SceneRepository.isConvertNoMoreTips())
            refreshConvertTips()
        })
        binding.feedbackContainer.setOnClickListener(click {
            ActivityUtils.startActivity(context, FeedbackMainActivity::class.java)
        })
        binding.problemContainer.setOnClickListener(click {
            ActivityUtils.startActivity(context, RecordProblemsActivity::class.java)
        })
        updateChecker = UpdateChecker(requireActivity())
        binding.upgradeContainer.setOnClickListener(click { updateChecker?.checkUpdate(true) })
        binding.aboutusContainer.setOnClickListener(click {
            ActivityUtils.startActivity(context, RecordAboutUsActivity::class.java)
        })
        // Not wrapped in click, so every tap reaches the counter in onBackdoorClick.
        binding.backdoorView.setOnClickListener { onBackdoorClick() }

        // A null version name leaves just "V".
        binding.versionView.text = "V" + (AppInfoHelper.getVersionName(requireContext()) ?: "")
        // Either change redraws the whole card from the current getters, not from the emitted
        // value.
        AccountSession.profileLive.observe(this) { refreshUserViews() }
        AccountSession.vipLive.observe(this) { refreshUserViews() }
        refreshUserViews()
        refreshConvertTips()
    }

    /**
     * Skipped until the root view has been set up; onViewInitialized does the first fill itself.
     */
    override fun onVisibleToUser() {
        if (mRootViewInitialized) {
            refreshUserViews()
            refreshConvertTips()
        }
    }

    /**
     * Wraps a lambda in a DebouncedClickListener so every row above shares the same click
     * handling.
     */
    private fun click(action: () -> Unit) = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action()
        }
    }

    private fun refreshUserViews() {
        // A logged-out user is shown with no profile, whatever getProfile would return.
        val profile = if (UserCenterFacade.isLoggedIn()) UserCenterFacade.getProfile() else null
        if (profile == null) {
            binding.userNameView.text = "点击登录"
            binding.userIdView.visibility = View.GONE
            binding.phoneExtra.text = ""
        } else {
            // The name falls back from the nick to the fallback nick to the phone, then to an
            // empty string.
            binding.userNameView.text = profile.userNick ?: profile.userFallbackNick ?: profile.userPhone ?: ""
            binding.userIdView.visibility = View.VISIBLE
            binding.userIdView.text = "ID：" + (profile.userId ?: "")
            binding.phoneExtra.text = profile.userPhone ?: "未绑定"
        }
        // With no profile the model is null, so the default avatar image is shown.
        Glide.with(this).load(profile?.userAvatar).placeholder(R.mipmap.jbuser_icon_avatar_default)
            .error(R.mipmap.jbuser_icon_avatar_default).into(binding.userAvatarView)

        // The checks run in order, so a lifetime VIP never shows a date; an active VIP shows the
        // expiry as yyyy-MM-dd followed by the expiry word, and a VIP status that is neither
        // lifetime nor active is shown as expired.
        val vipInfo = AccountSession.getVipInfo()
        if (vipInfo != null && vipInfo.isForever()) {
            showVipState(true, "永久会员")
        } else if (vipInfo != null && vipInfo.isVipActive()) {
            val endDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(vipInfo.getVipExpireTimeMillis()))
            showVipState(true, endDate + "到期")
        } else if (vipInfo != null && vipInfo.hasVipStatus()) {
            showVipState(false, "会员已过期")
        } else {
            showVipState(false, "开通会员，畅享全部功能")
        }
        // With no coupon the price shows "--"; the red packet text shows the count only when it is
        // above zero, e.g. 3 valid coupons give "3张可用", while 0 or a null list give an empty text.
        val coupon = CouponCache.findFirstCoupon()
        binding.vipChargePriceView.text = if (coupon == null) "--" else coupon.productPrice.toString()
        binding.redPacketExtra.text = CouponCache.getValidCoupons()?.size?.let { if (it > 0) "${it}张可用" else "" } ?: ""
    }

    /**
     * Active shows the VIP tag and hides both buy entries; inactive does the reverse, and desc
     * always goes into the same text view.
     */
    private fun showVipState(active: Boolean, desc: String) {
        binding.userVipEndDateView.text = desc
        binding.userVipTagContainer.visibility = if (active) View.VISIBLE else View.GONE
        binding.userVipOpenVipView.visibility = if (active) View.GONE else View.VISIBLE
        binding.vipChargeView.visibility = if (active) View.GONE else View.VISIBLE
    }

    private fun refreshConvertTips() {
        // Selected means tips are shown, the inverse of the stored no-more-tips flag.
        binding.convertTipsCheckView.isSelected = !SceneRepository.isConvertNoMoreTips()
    }

    private fun onBackdoorClick() {
        val now = System.currentTimeMillis()
        // Same rule as the other hidden entries: five taps, each within 300 ms of the last.
        if (now - lastBackdoorClickTime > 300) {
            // Example: taps at 0, 200, 400, 600 and 800 ms count up to 5 and open the page, while
            // a gap above 300 ms restarts the count at 1.
            backdoorClickCount = 1
        } else {
            backdoorClickCount += 1
            if (backdoorClickCount >= 5) {
                // Reset so the next tap starts a new series.
                backdoorClickCount = 0
                ActivityUtils.startActivity(context, RecordBackdoorActivity::class.java)
            }
        }
        lastBackdoorClickTime = now
    }
}
