/*
 * Shows a membership purchase page where the user picks a product and a payment method, then
 * starts a payment. Product data comes from VipViewModel through LiveData observed in initViews.
 * handleProducts fills the adapter and chooses the first selection, and refreshProductView redraws
 * the button, agreement text, description and coupon views from the selected product. The buy
 * button goes through checkLoginAndPay, which checks network and login, and then startPay builds a
 * PayOrder and hands it to PayManager. The fields payMethod, paying and autoRenewAgreed are shared
 * by click handlers, pay callbacks and lifecycle methods.
 */
package com.zalnevan.recording.module.uservip

import app.account.AccountSession
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import com.zalnevan.recording.module.uservip.widget.RecordChargeExitDialog
import com.zalnevan.recording.module.uservip.widget.RecordMemberServDialog
import com.zalnevan.recording.module.webview.WebViewActivity
import com.zalnevan.recording.usual.widget.RecordCommonTipsDialog
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.RichTextBuilder as SpanBuilder
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import app.coupon.CouponCache
import app.recording.binding.VipChargeBinding
import app.device.DeviceIdStore
import dimen.DpUtils
import app.links.LinkTouchMethod
import logging.Logger
import account.LoginCallback
import pay.PayCallback
import pay.PayManager
import pay.PayOrder
import app.protocol.ProtocolLinkSpan
import app.channel.SessionCooldown
import app.track.StatReporter
import app.account2.UserCenterFacade
import app.vip.PraiseAdapter
import app.vip.ProductAdapter
import app.vip2.VipViewModel
import java.text.DecimalFormat

/**
 * The screen's layout comes from VipChargeBinding, which the base class builds through the
 * inflateBinding override.
 */
internal class RecordVipChargeActivity : KiiBaseActivity<VipChargeBinding>() {

    /**
     * The companion is named ActivityLauncher, and launcher returns the companion itself, so
     * callers can write RecordVipChargeActivity.launcher.launch(...).
     */
    companion object ActivityLauncher {
        const val extraFromKey = "extra_from"
        const val extraVpidKey = "extra_vpid"
        val launcher: ActivityLauncher get() = this

        /**
         * from is stored only when it is non-null and non-empty, so onParseExtras reads null
         * otherwise. vpid is always stored, and 0 means no preselection, because handleProducts
         * only matches it when vipPid > 0.
         */
        fun launch(context: Context?, from: String?, vpid: Int = 0) {
            val bundle = Bundle()
            if (!from.isNullOrEmpty()) {
                bundle.putString(extraFromKey, from)
            }
            // vpid 指定默认选中的商品ID
            bundle.putInt(extraVpidKey, vpid)
            ActivityUtils.startActivity(context, RecordVipChargeActivity::class.java, bundle)
        }
    }

    private val viewModel by viewModels<VipViewModel>()

    /**
     * Used as the default from argument of checkLoginAndPay, so it ends up in the PayOrder
     * attribute map unless the exit dialog passes its own value.
     */
    private var fromSource: String? = null
    /**
     * Compared as a string against each product's productId in handleProducts.
     */
    private var vipPid: Int = 0

    private var pageHelper: PraiseAdapter? = null
    private var productAdapter: ProductAdapter? = null

    // 1: 支付宝, 2: 微信
    private var payMethod: Int = 2
    /**
     * Set true just before PayManager.pay. It is cleared by the success, cancel and failed
     * callbacks and by onResume, and while it is true startPay refuses to start another payment.
     */
    private var paying = false
    /**
     * Copied from product.isAgreed when a payment starts and cleared on cancel or failure. onPause
     * reads it to decide whether to keep the loading dialog.
     */
    private var autoRenewAgreed = false
    private var loadingDialog: RecordLoadingDialog? = null

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): VipChargeBinding {
        return VipChargeBinding.inflate(inflater)
    }

    /**
     * A null bundle or a missing key both give vipPid 0. The countdown is started here with 50L,
     * before any views are set up.
     */
    override fun onParseExtras(extras: Bundle?) {
        fromSource = extras?.getString(extraFromKey)
        vipPid = extras?.getInt(extraVpidKey) ?: 0
        viewModel.startCountdown(50L)
    }

    /**
     * Wires every listener and observer, then leaves the page in the loading state. Products are
     * only requested later, in onReady.
     */
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // 原样返回 insets
        binding.vipChargeContentView.setOnApplyWindowInsetsListener { _, insets -> insets }
        setSupportActionBar(binding.vipChargeTitleBar)
        supportActionBar?.title = null
        // showChargeExitDialog returns false when it shows no dialog, and then the page closes at
        // once. Otherwise the dialog's callbacks decide whether it closes.
        binding.vipChargeCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val done = showChargeExitDialog()
                if (!done) {
                    finishWithResult()
                }
            }
        })
        // A failed animation load leaves buttonAnimation null, and startButtonAnimation then does
        // nothing.
        buttonAnimation = runCatching {
            AnimationUtils.loadAnimation(this, R.anim.anim_vip_charge_button)
        }.getOrNull()
        // The pair's first value is the member flag and the second is the product list. A
        // non-empty list shows the product views, anything else shows the error view.
        // handleProducts returns early on an empty list, but refreshProductView still runs with
        // whatever the adapter has selected.
        viewModel.vipProducts.observe(this) { list ->
            // 加载成功
            if (!list.second.isNullOrEmpty()) {
                showProductsState()
            } else {
                // 加载失败
                showEmptyState()
            }
            handleProducts(list.first, list.second)
            refreshProductView()
        }
        viewModel.countdown.observe(this) { _ ->
        }
        // The already-member dialog appears only when vipLive's second value is "login_success"
        // and the session reports membership at that moment.
        AccountSession.vipLive.observe(this) { vipInfo ->
            val action = vipInfo?.second
            if (action == "login_success" && AccountSession.isVip()) {
                showVipAlreadyDialog()
            }
        }
        // Retry switches back to the loading state and requests products again. The vipProducts
        // observer then picks the next state.
        binding.vipChargeErrorView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showLoadingState()
                viewModel.loadVipProducts()
            }
        })

        // 计算商品宽度
        itemWidth = (AppInfoHelper.getScreenWidth() - DpUtils.dpToPx(16).toInt()) / 3f
        // Every item gets a default width of (screen width - 16dp) / 3. For example, 1080px with
        // 16dp = 48px gives 344px, so three products fit on screen, which is why handleProducts
        // scrolls only for index 3 and up.
        binding.vipChargeProductRecycler.layoutManager = object : LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(itemWidth.toInt(), RecyclerView.LayoutParams.WRAP_CONTENT)
            }
        }
        productAdapter = ProductAdapter(this)
        binding.vipChargeProductRecycler.adapter = productAdapter
        // Picking a product resets the method to 2 before redrawing. refreshProductView may then
        // force it back to 1 for agreement products. canSelect returns true only for products that
        // have a coupon found by their ID in the view model.
        productAdapter?.itemClickListener = object : ProductAdapter.OnProductClickListener {
            override fun onProductSelected(product: RecordVIPProduct?) {
                payMethod = 2
                updatePayMethodSelection()
                refreshProductView()
            }

            override fun canSelect(product: RecordVIPProduct?): Boolean {
                return viewModel.findCouponById(product?.productId) != null
            }
        }
        // Each pay method button sets payMethod and mirrors it into the selected states. The
        // change is used when startPay builds the order.
        binding.vipChargeWechatView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("chonzhi_wechat")
                payMethod = 2
                updatePayMethodSelection()
            }
        })
        binding.vipChargeAlipayView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.logEvent("chonzhi_alipay")
                payMethod = 1
                updatePayMethodSelection()
            }
        })
        // initPayMethod sets visibility and the default method, and updatePayMethodSelection then
        // highlights the matching button.
        initPayMethod()
        updatePayMethodSelection()
        // The first agreement text has no auto-renew link. refreshProductView rebuilds it for each
        // selected product, and LinkTouchMethod lets its spans receive taps.
        binding.vipChargeAgreementView.text = buildAgreementText()
        binding.vipChargeAgreementView.movementMethod = LinkTouchMethod.INSTANCE
        // The agreement tick box is simply the isSelected state of the text view, and startPay
        // checks it before paying.
        binding.vipChargeAgreementLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                binding.vipChargeAgreementView.isSelected = !binding.vipChargeAgreementView.isSelected
            }
        })
        binding.vipChargeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                StatReporter.reportAccountId("chongzhi_kaitong")
                checkLoginAndPay()
            }
        })
        // The page stays in the loading state until the first vipProducts emission.
        showLoadingState()
        startButtonAnimation()
    }

    override fun onReady() {
        viewModel.loadVipProducts()
    }

    override fun getNavigationBarColor(): Int? {
        return Color.WHITE
    }

    override fun getRootView(): View {
        return binding.vipChargeTitleBar
    }

    /**
     * Exactly one channel enabled shows only that button and picks its method. Both enabled, or
     * both disabled, shows both buttons with method 2.
     */
    private fun initPayMethod() {
        val weipayEnable = RemoteConfig.isWeipayChannelEnabled
        val alipayEnable = RemoteConfig.isAlipayChannelEnabled
        when {
            weipayEnable && !alipayEnable -> {
                binding.vipChargeWechatView.visibility = View.VISIBLE
                binding.vipChargeAlipayView.visibility = View.GONE
                payMethod = 2
            }
            !weipayEnable && alipayEnable -> {
                binding.vipChargeWechatView.visibility = View.GONE
                binding.vipChargeAlipayView.visibility = View.VISIBLE
                payMethod = 1
            }
            else -> {
                // 微信渠道作为默认支付渠道
                binding.vipChargeWechatView.visibility = View.VISIBLE
                binding.vipChargeAlipayView.visibility = View.VISIBLE
                payMethod = 2
            }
        }
    }

    /**
     * Selection priority: the product whose ID equals vipPid, then the first product flagged
     * isDefaultSelected, then index 0. Example: IDs 11, 12, 13, 14, with index 1 flagged default
     * and vipPid 14. The loop records defaultPosition 1, finds ID 14 at index 3 and breaks, so
     * index 3 is selected and scrolled to. With vipPid 0 the selection would be index 1.
     */
    @SuppressLint("SetTextI18n")
    private fun handleProducts(isMember: Boolean, products: List<RecordVIPProduct>?) {
        if (products.isNullOrEmpty()) {
            return
        }
        productAdapter?.memberMode = isMember
        productAdapter?.replaceItems(products.toMutableList())

        var selectIndex = 0
        var defaultPosition = -1
        var fromServerPosition = -1
        for ((index, product) in products.withIndex()) {
            // 优选服务器端选中商品
            if (defaultPosition < 0 && product.isDefaultSelected) {
                defaultPosition = index
            }
            // 解析外部启动意图中的选中商品下标
            if (vipPid > 0 && product.productId == vipPid.toString()) {
                fromServerPosition = index
                break
            }
        }
        // 意图中的商品ID优先级大于服务器下发的默认选中项
        if (fromServerPosition < 0 && defaultPosition >= 0) {
            // The default flag is used only when the vipPid match failed.
            fromServerPosition = defaultPosition
        }
        if (fromServerPosition >= 0) {
            selectIndex = fromServerPosition
        }
        productAdapter?.selectPosition(selectIndex)
        // Indexes 0 to 2 are already visible at three items per screen, so only later positions
        // need a scroll.
        if (selectIndex >= 3) {
            binding.vipChargeProductRecycler.scrollToPosition(selectIndex)
        }
    }

    /**
     * The loading, product and empty states each show one of three groups: the loading view, the
     * error view, or the product layout together with the bottom layout.
     */
    private fun showLoadingState() {
        binding.vipChargeLoadingView.visibility = View.VISIBLE
        binding.vipChargeErrorView.visibility = View.GONE
        binding.vipChargeProductLayout.visibility = View.GONE
        binding.vipChargeBottomLayout.visibility = View.GONE
    }

    private fun showProductsState() {
        binding.vipChargeLoadingView.visibility = View.GONE
        binding.vipChargeErrorView.visibility = View.GONE
        binding.vipChargeProductLayout.visibility = View.VISIBLE
        binding.vipChargeBottomLayout.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.vipChargeLoadingView.visibility = View.GONE
        binding.vipChargeErrorView.visibility = View.VISIBLE
        binding.vipChargeProductLayout.visibility = View.GONE
        binding.vipChargeBottomLayout.visibility = View.GONE
    }

    /**
     * With no selected product, both prices fall back to 0 and the plain button label is used.
     * Example: price 30 and origin 45 give "立即开通 ¥30". An origin of 0 gives "立即开通" and hides the
     * discount view.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshProductView() {
        val product = productAdapter?.selectedProduct
        val productPrice = product?.productPrice ?: 0f
        val originPrice = product?.originPrice ?: 0f
        val dailyPrice = product?.dailyPrice
        // The WeChat button is shown again first, so that moving away from an agreement product,
        // which hides it below, restores it when the channel is enabled.
        if (RemoteConfig.isWeipayChannelEnabled) {
            binding.vipChargeWechatView.visibility = View.VISIBLE
        }
        // 自动续费商品情况特殊处理
        if (product != null && product.getIsAgreement() == 1) {
            // For agreement products the price is appended in its own colour, after formatPrice.
            val spanBuilder = SpanBuilder()
            spanBuilder.append("立即开通")
            spanBuilder.appendColored(" ￥${formatPrice(productPrice)}", Color.parseColor("#FDFFC2"))
            binding.vipChargeButtonText.text = spanBuilder.build()
            // Agreement products always switch to method 1, whatever the user chose, and the
            // WeChat button is hidden until another product is selected.
            payMethod = 1
            updatePayMethodSelection()
            binding.vipChargeAgreementView.text = buildAgreementText(isAutoRenewDemand = true)
            binding.vipChargeWechatView.visibility = View.GONE
        } else {
            // 正常付款情况下
            if (originPrice > 0f && productPrice > 0f) {
                // This label is used only when both prices are positive. Otherwise the plain label
                // below is used.
                binding.vipChargeButtonText.text = "立即开通 ¥${formatPrice(productPrice)}"
                binding.vipChargeAgreementView.text = buildAgreementText(isAutoRenewDemand = false)
            } else {
                binding.vipChargeButtonText.text = "立即开通"
                binding.vipChargeAgreementView.text = buildAgreementText(isAutoRenewDemand = false)
                binding.vipChargeDiscountView.visibility = View.GONE
            }
        }

        // 展示商品的底部描述
        if (product?.commentInfo.isNullOrEmpty()) {
            // The description view is hidden when the product is null or commentInfo is null or
            // empty.
            binding.vipChargeProductDesc.visibility = View.GONE
        } else {
            binding.vipChargeProductDesc.text = product?.commentInfo
            binding.vipChargeProductDesc.visibility = View.VISIBLE
        }

        // [优惠券]
        val cachedCoupon = viewModel.findCouponById(product?.productId)
        // The coupon lookup decides the discount view last, so it overrides the earlier branch.
        // With a coupon, its denomination fills both the coupon amount and the "已减…元" text.
        if (cachedCoupon == null) {
            binding.vipChargeCouponLayout.visibility = View.GONE
            binding.vipChargeDiscountView.visibility = View.GONE
        } else {
            binding.vipChargeCouponLayout.visibility = View.VISIBLE
            binding.vipChargeCouponAmount.text = "${cachedCoupon.denomination}"
            // 展示优惠券抵扣的金额
            binding.vipChargeDiscountView.visibility = View.VISIBLE
            binding.vipChargeDiscountView.text = "已减${cachedCoupon.denomination}元"
        }
    }

    /**
     * Span ranges come from the builder length before and after each append. "已阅读并同意" is 6
     * characters and "《会员服务协议》" is 8, giving [6,14). With auto-renew, "与" takes index 14 and the
     * second title takes [15,23).
     */
    private fun buildAgreementText(isAutoRenewDemand: Boolean = false): Spanned {
        val builder = SpannableStringBuilder("已阅读并同意")
        var startIndex: Int
        var endIndex: Int
        startIndex = builder.length
        builder.append("《会员服务协议》")
        endIndex = builder.length
        builder.setSpan(ProtocolLinkSpan(2), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 只有自动续费商品需要展示
        if (isAutoRenewDemand) {
            builder.append("与")
            startIndex = builder.length
            builder.append("《自动续费协议》")
            endIndex = builder.length
            // The auto-renew link opens WebViewActivity with the view model's couponCode, and
            // draws in a fixed colour with no underline.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val couponCode = viewModel.couponCode
                    WebViewActivity.start(this@RecordVipChargeActivity, couponCode)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#1A7DC2")
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.append("。")
        return builder
    }

    /**
     * The guards run in order: no product shows a toast and reloads products; an unticked
     * agreement opens the agreement dialog, whose agree button calls this again; a payment already
     * running shows a toast.
     */
    private fun startPay(from: String?) {
        val product: RecordVIPProduct? = productAdapter?.selectedProduct
        if (product == null) {
            ToastUtils.show("未获取到产品信息，请稍后重试")
            viewModel.loadVipProducts()
            return
        }
        // 未勾选会员协议
        if (!binding.vipChargeAgreementView.isSelected) {
            showMemberAgreementDialog(from)
            return
        }
        // 会员支付中...
        if (paying) {
            ToastUtils.show("支付中，请稍后...")
            return
        }
        // 开始调起支付服务
        val attribute = buildMap {
            // The attribute map holds "from" only when it is non-null, so it can be empty.
            from?.let { put("from", it) }
        }
        // autoRenew is always 0 here. The channel comes from payMethod through getPayChannelId,
        // and the user ID comes from UserCenterFacade.getToken.
        val payOrder = PayOrder(
            userId = UserCenterFacade.getToken(),
            userDeviceId = DeviceIdStore.getDeviceId(),
            productId = product.productId,
            channel = getPayChannelId(),
            method = payMethod,
            autoRenew = 0,
            attribute = attribute,
        )
        Logger.info(
            "VIPCharge",
            "start to pay: [userId: ${payOrder.userId}], [channel: ${payOrder.channel}], [method: ${payOrder.method}]",
        )
        // paying is set before the pay call, so a second tap during payment hits the guard above.
        paying = true
        autoRenewAgreed = product.isAgreed
        showLoading()
        PayManager.pay(this@RecordVipChargeActivity, payOrder, object : PayCallback {
            override fun onPaySuccess() {
                paying = false
                dismissLoading()
                ToastUtils.show("支付成功，您已成为超级会员")
                AccountSession.requestVipInfo(true)
                // A successful payment without login is possible when checkLoginAndPay allowed
                // paying while logged out. The page then stays open behind the forced login dialog
                // instead of finishing.
                if (!UserCenterFacade.isLoggedIn()) {
                    // 强制登陆
                    showForceLoginDialog()
                    return
                }
                finishWithResult()
            }

            override fun onPayCancel() {
                paying = false
                autoRenewAgreed = false
                dismissLoading()
                ToastUtils.show("取消支付")
            }

            // Codes 6 and 7 give specific install-the-app toasts, and every other code opens the
            // failure dialog. Member info is refreshed in all cases.
            override fun onPayFailed(code: Int, message: String?) {
                Logger.error("VIPCharge", "pay failed: $code, $message")
                paying = false
                autoRenewAgreed = false
                dismissLoading()
                when (code) {
                    6 -> ToastUtils.show("支付失败，请安装微信后重试")
                    7 -> ToastUtils.show("支付失败，请安装支付宝后重试")
                    else -> showPayFailedDialog()
                }
                // 重新拉取会员信息
                AccountSession.requestVipInfo(true)
            }

            // This callback leaves paying and the loading dialog as they are. paying is cleared
            // when onResume next runs.
            override fun onPayUnknown() {
                showPayUnknownDialog()
            }
        })
    }

    /**
     * Back behaves like the close button, except that it finishes through super.onBackPressed
     * after enabling SessionCooldown.
     */
    override fun onBackPressed() {
        val done = showChargeExitDialog()
        if (!done) {
            SessionCooldown.setEnabled(true)
            super.onBackPressed()
        }
    }

    // <editor-fold defaultstate="collapsed" desc="[+] - 价格格式化 ">
    private fun formatPrice(price: Float): String {
        // Only the cents are checked. 19.9 gives 1990 % 100 = 90, so "19.9" via ratioFormat; 30.0
        // gives 0, so "30". Digits beyond two decimals are ignored, so 12.004 gives "12".
        return if (((price * 100).toInt() % 100) > 0) {
            ratioFormat.format(price)
        } else {
            "${price.toInt()}"
        }
    }

    private val priceFormat = DecimalFormat("00")
    /**
     * Prints at most two decimal places and drops trailing zeros.
     */
    private val ratioFormat = DecimalFormat("0.##")
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 显示各种Dialog ">
    private fun showVipAlreadyDialog() {
        // Confirming closes the page through finishWithResult, which also enables SessionCooldown.
        val dialog = RecordCommonUsualDialog()
        dialog.setContentString("您当前已是会员用户，是否需要返回上层页面？")
        dialog.setConfirmString("返回上层")
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(fromCheckVip: Boolean) {
                // 返回上层
                finishWithResult()
            }
        })
        dialog.show(supportFragmentManager, "vip_exit")
    }

    /**
     * The unknown-result dialog has no cancel button, only "我知道了".
     */
    private fun showPayUnknownDialog() {
        val dialog = RecordCommonUsualDialog()
        dialog.setTitleString("支付提示")
        dialog.setContentString(
            "暂时未查询到支付结果，可能是系统延迟造成，请1~2分钟后查收帐户会员是否到帐，如有任何疑问，请联系客服~"
        )
        dialog.setShowCancel(false)
        dialog.setConfirmString("我知道了")
        dialog.show(supportFragmentManager, "pay_offline")
    }

    private fun showPayFailedDialog() {
        val dialog = RecordCommonTipsDialog()
        dialog.setTitleString("支付失败")
        dialog.setContentString("支付失败，请重新支付")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.show(supportFragmentManager, "pay_failed")
    }

    /**
     * The dialog is cancelable only by its buttons, and it is told whether the selected product is
     * auto-renew and which couponCode to link.
     */
    private fun showMemberAgreementDialog(from: String?) {
        val dialog = RecordMemberServDialog()
        dialog.setCancelOutside(false)
        dialog.setAgreementType(isAutoRenewProduct(), viewModel.couponCode)
        dialog.setCallback(object : RecordMemberServDialog.AgreementCallback {
            // Agreeing marks the agreement as accepted and retries payment straight away.
            // Declining leaves the box unticked.
            override fun onAgree() {
                binding.vipChargeAgreementView.isSelected = true
                startPay(from)
            }

            override fun onDecline() {
                // do nothing
            }
        })
        dialog.show(supportFragmentManager, "agree_member")
    }

    /**
     * The dialog cannot be cancelled or dismissed by tapping outside, and autoDismiss is off. It
     * stays until a login succeeds, and a failed login leaves it showing.
     */
    private fun showForceLoginDialog() {
        val dialog = RecordCommonUsualDialog()
        dialog.setShowCancel(false)
        dialog.setCancelOutside(false)
        dialog.setContentString("您已开通会员，请先用手机号或微信登录后使用")
        dialog.setConfirmString("立即登录")
        dialog.setAutoDismiss(false)
        dialog.setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
            override fun onConfirm(fromCheckVip: Boolean) {
                UserCenterFacade.requireLogin(this@RecordVipChargeActivity, callback = object : LoginCallback {
                    override fun onLoginResult(success: Boolean, error: String?) {
                        if (success) {
                            dialog.dismissAllowingStateLoss()
                            finishWithResult()
                        }
                    }
                })
            }
        })
        dialog.show(supportFragmentManager, "force_login")
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 退出挽留对话框 ">
    private var exitDialog: RecordChargeExitDialog? = null
    /**
     * Returns true only after a dialog is shown, which needs UserVipManager.isVip, a session that
     * is not expired, and a cached coupon. In every other case the caller closes the page itself.
     */
    private fun showChargeExitDialog(): Boolean {
        if (!UserVipManager.isVip()) {
            return false
        }
        if (AccountSession.isVipExpired()) {
            return false
        }
        // 没有终身优惠券的直接return
        val cachedCoupon = CouponCache.findFirstCoupon() ?: return false

        // selectDefaultVip may change the adapter's selection, so the views are redrawn before the
        // dialog reads the selected product.
        val hasSelected = productAdapter?.selectDefaultVip() ?: false
        if (hasSelected) {
            refreshProductView()
        }

        // 满足优惠券提示退出条件
        val dialog = RecordChargeExitDialog()
        dialog.setCurrentPayMethod(payMethod)
        dialog.setForeverCoupon(cachedCoupon)
        // The agreement flag is taken from the selection left after selectDefaultVip.
        val isAgreement = productAdapter?.selectedProduct?.isAgreed == true
        dialog.setIsAgreement(isAgreement)
        dialog.setCancelOutside(false)
        dialog.setOnChargeExitListener(object : RecordChargeExitDialog.ChargeExitListener {
            override fun onExitCancel() {
                StatReporter.logEvent("chonzhi_vipadoff")
                exitDialog = null
                finishWithResult()
            }

            // The method chosen in the dialog replaces payMethod before paying, and
            // "vip_exit_dialog" replaces fromSource as the order's from value.
            override fun onPayConfirm(method: Int) {
                StatReporter.reportAccountId("chongzhi_tckaitong")
                StatReporter.logEvent("chonzhi_vipadkaitong")
                exitDialog = null
                payMethod = method
                updatePayMethodSelection()
                checkLoginAndPay("vip_exit_dialog")
            }
        })
        dialog.show(supportFragmentManager, "charge_exit")
        exitDialog = dialog
        UserVipManager.setVipOverride()
        return true
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - Loading 细节 ">
    private fun showLoading() {
        // Any earlier loading dialog is dismissed before a new one is made, so only one is held at
        // a time.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ToastUtils.showLoading(this, "请稍后...")
    }

    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 代表选中支付渠道的按钮样式 ">
    private fun updatePayMethodSelection() {
        // Any payMethod other than 1 or 2 leaves both buttons unselected.
        binding.vipChargeWechatView.isSelected = (payMethod == 2)
        binding.vipChargeAlipayView.isSelected = (payMethod == 1)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 立即开通的按钮动画 ">
    private var buttonAnimation: Animation? = null
    private fun startButtonAnimation() {
        // Clearing first restarts the animation from the beginning when this is called again.
        val animation = buttonAnimation ?: return
        binding.vipChargeButton.clearAnimation()
        binding.vipChargeButton.startAnimation(animation)
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 恢复界面的数据回调 ">
    override fun onResume() {
        // Runs each time the page returns to the foreground, for example after a payment app. It
        // clears paying and resets PayManager, whatever the pending callback state.
        super.onResume()
        this.paying = false
        // 重置PayManager
        PayManager.reset()
    }

    override fun onPause() {
        super.onPause()
        // The loading dialog is kept only while an auto-renew payment is running. In every other
        // case it is dismissed when the page pauses.
        if (paying && autoRenewAgreed) {
            // 自动续费商品支付中时保留加载提示
            return
        } else {
            dismissLoading()
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 支付渠道 ">
    private fun getPayChannelId(): Int {
        // Maps method 1 and 2 to their remotely configured channels. Any other value gives channel
        // 1.
        return when (payMethod) {
            1 -> {
                RemoteConfig.alipayChannel
            }
            2 -> {
                RemoteConfig.weipayChannel
            }
            else -> {
                1
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 自动续费 ">
    fun isAutoRenewProduct(): Boolean {
        // Uses isAgreed, not getIsAgreement() as refreshProductView does. The member agreement
        // dialog uses this result.
        return productAdapter?.selectedProduct?.isAgreed == true
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - 登录与支付流程 ">

    private fun checkLoginAndPay(from: String? = fromSource) {
        // No network stops here with a toast. A logged-in user, or one allowed to pay without
        // login, pays at once. Anyone else must log in first, and payment starts only if login
        // succeeds.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show("网络未连接，请连网后重试")
            return
        }
        if (UserCenterFacade.isLoggedIn() || RemoteConfig.isPayWithoutLoginEnabled) {
            // 已登录, 或允许未登录支付的情况下, 可以直接进行支付
            startPay(from)
            return
        }

        UserCenterFacade.requireLogin(this, callback = object : LoginCallback {
            override fun onLoginResult(success: Boolean, error: String?) {
                if (success) {
                    startPay(from)
                }
            }
        })
    }

    /**
     * Every finish through this method enables SessionCooldown first.
     */
    private fun finishWithResult() {
        SessionCooldown.setEnabled(true)
        this.finish()
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="[+] - OptionsActionBar相关配置 ">
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button follows the same exit-dialog check as the close button and
        // always consumes the event.
        if (item.itemId == android.R.id.home) {
            val done = showChargeExitDialog()
            if (!done) {
                finishWithResult()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="[+] - 商品宽度 ">

    private var itemWidth = 0f
    // </editor-fold>

}
