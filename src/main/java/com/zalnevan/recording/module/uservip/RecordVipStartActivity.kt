/*
 * Runs the VIP purchase screen: it loads a product list, lets the user pick between a lifetime
 * product and a roughly one-year product, and starts a payment through PayManager. Data flows from
 * VipViewModel.vipProducts into bindProducts and updatePriceText, and clicks flow through
 * startPayment (network and login checks) into doPayment (product, agreement and in-progress
 * checks) and then PayManager.pay. The fields selectedProduct, payMethod and paying are shared by
 * the click handlers, the dialogs and the pay callbacks. The agreement checkbox is the selected
 * state of vipStartRuleView, and doPayment refuses to pay until it is set. The close button and
 * the back key both try the charge-exit dialog first and only finish when it is not shown.
 */
package com.zalnevan.recording.module.uservip

import app.account.AccountSession
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import app.vip.BannerAdapter
import app.channel.ScHuaweiChecker
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.config.RemoteConfig
import com.zalnevan.recording.module.ucenter.objects.RecordUserVIPInfo
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import com.zalnevan.recording.module.uservip.widget.RecordChargeExitDialog
import com.zalnevan.recording.module.uservip.widget.RecordMemberServDialog
import com.zalnevan.recording.usual.widget.RecordCommonTipsDialog
import com.zalnevan.recording.usual.widget.RecordCommonUsualDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog
import app.coupon.CouponCache
import app.recording.binding.RecordActivityVipStartBinding
import app.device.DeviceIdStore
import java.text.DecimalFormat
import kotlin.math.abs
import app.links.LinkTouchMethod
import logging.Logger
import account.LoginCallback
import pay.PayCallback
import pay.PayManager
import pay.PayOrder
import app.protocol.ProtocolLinkSpan
import app.track.StatReporter
import app.account2.UserCenterFacade
import app.vip2.VipViewModel

class RecordVipStartActivity : KiiBaseActivity<RecordActivityVipStartBinding>() {

    /**
     * Supplies the product list, the coupon code passed to the agreement dialog and the countdown;
     * loadVipProducts is called from onReady, from the empty-view retry and from doPayment when no
     * product is selected.
     */
    private val viewModel by viewModels<VipViewModel>()
    //当前选中的产品
    private var selectedProduct: RecordVIPProduct? = null
    //支付方式
    private var payMethod: Int = 2 //默认微信支付
    // 是否正在支付
    private var paying: Boolean = false
    // 页面来源，用于支付上报
    private var from: String? = null
    // 加载中弹窗
    private var loadingDialog: RecordLoadingDialog? = null
    // 会员购买按钮动画
    private var chargeButtonAnimation: Animation? = null
    // 会员按钮 数据
    private var lifetimeProduct: RecordVIPProduct? = null
    /**
     * Both product fields are filled only by bindProducts and are not cleared there, so a reload
     * whose list has no match keeps the earlier product; the two containers switch selectedProduct
     * between these fields.
     */
    private var yearProduct: RecordVIPProduct? = null

    // 会员弹窗
    private var chargeExitDialog: RecordChargeExitDialog? = null
    /**
     * 显示会员退出确认弹窗
     * @return true-已展示，false-不满足展示条件
     */
    private fun showChargeExitDialogIfNeeded(): Boolean {
        // The exit dialog is shown only when UserVipManager.isVip() is true,
        // AccountSession.isVipExpired() is false and a coupon exists; any other combination
        // returns false so the caller closes the screen itself.
        if (!UserVipManager.isVip()) {
            return false
        }
        if (AccountSession.isVipExpired()) {
            return false
        }
        val forever = CouponCache.findFirstCoupon() ?: return false

        // Before the dialog appears, the lifetime product is selected and the price text
        // refreshed, so a confirm inside the dialog pays for lifetimeProduct rather than whatever
        // was picked before.
        selectedProduct = lifetimeProduct
        binding.vipStartProductForeverContainer.isSelected = true
        binding.vipStartProductOtherContainer.isSelected = false
        updatePriceText()

        // A new dialog is built on each call and stored in chargeExitDialog; both listener paths
        // set the field back to null before acting.
        RecordChargeExitDialog().apply {
            setCurrentPayMethod(payMethod)
            setForeverCoupon(forever)
            setCancelOutside(false)
            setOnChargeExitListener(object : RecordChargeExitDialog.ChargeExitListener {
                override fun onExitCancel() {
                    StatReporter.logEvent("chonzhi_vipadoff")
                    chargeExitDialog = null
                    closeActivity()
                }

                // The dialog may carry its own pay method choice, so it is copied into payMethod
                // and the selection views are refreshed before paying with the fixed source
                // "vip_exit_dialog" instead of the screen's from.
                override fun onPayConfirm(newPayMethod: Int) {
                    StatReporter.reportAccountId("chongzhi_tckaitong")
                    StatReporter.logEvent("chonzhi_vipadkaitong")
                    chargeExitDialog = null
                    payMethod = newPayMethod
                    updatePayMethodSelection()
                    startPayment("vip_exit_dialog")
                }
            })
            show(supportFragmentManager, "charge_exit")
            chargeExitDialog = this
        }
        UserVipManager.setVipOverride()
        return true
    }

    /**
     * 加载状态UI
     * */
    private fun showLoadingState() {
        // The three state functions each make exactly one of the loading, empty and content views
        // visible and hide the other two.
        binding.apply {
            vipStartLoadingView.visibility = View.VISIBLE
            vipStartEmptyView.visibility = View.GONE
            vipStartContentView.visibility = View.GONE
        }
    }
    /**
     * 错误状态UI
     * */
    private fun showErrorState() {
        binding.apply {
            vipStartLoadingView.visibility = View.GONE
            vipStartEmptyView.visibility = View.VISIBLE
            vipStartContentView.visibility = View.GONE
        }
    }
    /**
     * 正常状态UI
     * */
    private fun showContentState() {
        binding.apply {
            vipStartLoadingView.visibility = View.GONE
            vipStartEmptyView.visibility = View.GONE
            vipStartContentView.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定产品数据
     * */
    @SuppressLint("SetTextI18n")
    fun bindProducts(products: List<RecordVIPProduct>?) {
        // 判空
        if (products == null || products.isEmpty()) return

        // Every product is checked against both rules, so when several products match, the last
        // one in the list wins each slot, and one product can fill both slots.
        for (product in products) {
            if (product.vipType == 3) {
                lifetimeProduct = product
            }

            val days = product.productVipDays
            // A product counts as yearly when its day count is within 10 of 365: 360 or 375
            // matches, 354 or 376 does not.
            if (abs(days - 365) <= 10) {
                yearProduct = product
            }
        }

        // 默认选中终身
        selectedProduct = lifetimeProduct ?: products.firstOrNull()
        // The lifetime container is marked selected here even when selectedProduct fell back to
        // the first product because no vipType 3 entry exists.
        binding.vipStartProductForeverContainer.isSelected = true
        binding.vipStartProductOtherContainer.isSelected = false

        // 更新终身产品UI
        binding.vspForeverTitleView.text = lifetimeProduct?.productTitle
        // A missing product shows "--" for the price and "￥--" for the original price; the
        // original price gets a strikethrough flag set in initViews.
        binding.vspForeverPriceView.text = lifetimeProduct?.run { formatPrice(productPrice) } ?: "--" // 当前价格
        binding.vspForeverOriginView.text = lifetimeProduct?.run { "￥${formatPrice(originPrice)}" } ?: "￥--" // 原价价格

        // 更新其它产品UI
        binding.vspOtherTitleView.text = yearProduct?.productTitle
        binding.vspOtherPriceView.text = yearProduct?.run { formatPrice(productPrice) } ?: "--" // 当前价格
        binding.vspOtherOriginView.text = yearProduct?.run { "￥${formatPrice(originPrice)}" } ?: "￥--" // 原价价格
    }

    /**
     * 销毁弹窗
     * */
    private fun dismissLoading() {
        // Uses dismissAllowingStateLoss so this can run from onPause and pay callbacks without
        // failing after state is saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    /**
     * 显示加载中弹窗
     * */
    private fun showLoadingDialog() {
        // Any earlier loading dialog is dismissed first, so the field never holds more than one.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ToastUtils.showLoading(this,"请稍后...")
    }

    /**
     * 支付失败弹窗
     * */
    private fun showPayFailedDialog() {
        RecordCommonTipsDialog().apply {
           setTitleString("支付失败")
           setContentString("支付失败，请重新支付")
           setContentGravity(Gravity.CENTER)
           show(supportFragmentManager, "pay_failed")
       }
    }

    /**
     * 已是会员时，提示是否返回上层页面
     * */
    private fun showAlreadyMemberDialog() {
        RecordCommonUsualDialog().apply {
            setContentString("您当前已是会员用户，是否需要返回上层页面？")
            setConfirmString("返回上层")

            setOnDialogCallback(object : RecordCommonUsualDialog.CommonCallback {
                override fun onConfirm(fromLink: Boolean) {
                    closeActivity()
                }

                override fun onCancel() {
                    super.onCancel()
                }
            })

            show(supportFragmentManager, "vip_exit")
        }
    }

    /**
     * 用户登录状态变化
     * 登录成功后若已是会员，提示返回上层页面
     * */
    private fun onLoginStatusChanged(vipInfo: Pair<RecordUserVIPInfo?, String?>?){
        // Reacts only when the session pair's second value is "login_success" and the account is
        // already a VIP; every other update is ignored.
        if (vipInfo?.second == "login_success" && AccountSession.isVip()) {
            showAlreadyMemberDialog()
        }
    }

    /**
     * 产品列表加载结果
     * */
    private fun onProductsLoaded(vipProducts: Pair<Boolean,List<RecordVIPProduct>?>){
        // The view state depends only on whether the list is empty; the Boolean first value of the
        // pair is not read, and bindProducts returns early on an empty list, leaving old product
        // fields in place.
        if (vipProducts.second.isNullOrEmpty()) {
            showErrorState()
        } else {
            showContentState()
        }
        bindProducts(vipProducts.second)
        updatePriceText()
    }

    /**
     * 关闭页面
     * */
    fun closeActivity(){
        finish()
    }

    /**
     * 价格格式化模板
     * */
    private val priceFormat = DecimalFormat("0.##")

    private fun formatPrice(price: Float): String {
        // Shows up to two decimals only when there is a fractional cent part: 12.5 gives 1250 %
        // 100 = 50, so "12.5"; 30.0 gives 3000 % 100 = 0, so "30".
        val isFloat = (100 * price).toInt() % 100 > 0
        return if (isFloat) priceFormat.format(price) else price.toInt().toString()
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceText(){
        // A null selectedProduct falls back to 0f for every price, which then counts as invalid
        // below.
        val price = selectedProduct?.productPrice ?: 0f
        val origin = selectedProduct?.originPrice ?: 0f
        val total = selectedProduct?.dailyPrice ?: 0f
        // 检查价格有效性：原价或售价小于等于0视为无效
        val isPriceInvalid = origin <= 0f || price <= 0f
        // With an invalid price the button always reads "立即开通"; with a valid one it reads "永久使用"
        // only for a vipType 3 product when ScHuaweiChecker.isScHuawei() is false. The description
        // view is hidden in every case.
        if (isPriceInvalid) {
            binding.vipStartBottomPrice.text = "立即开通"
            binding.vipStartBottomDesc.visibility = View.GONE
        } else {
            // 永久产品且非鸿蒙时显示"永久使用"
            if (selectedProduct?.vipType == 3 && !ScHuaweiChecker.isScHuawei()) {
                binding.vipStartBottomPrice.text = "永久使用"
            } else {
                binding.vipStartBottomPrice.text = "立即开通"
            }
            binding.vipStartBottomDesc.visibility = View.GONE
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A failed animation load is caught by runCatching and leaves chargeButtonAnimation null
        // instead of crashing setup.
        chargeButtonAnimation = runCatching {
            AnimationUtils.loadAnimation(this, R.anim.anim_vip_charge_button)
        }.getOrNull()
        // 标题关闭
        binding.vipStartTitleClose.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                if (!showChargeExitDialogIfNeeded()) {
                    closeActivity()
                }
            }
        })
        //会员服务协议
        binding.vipStartRuleView.text = buildAgreementText()
        binding.vipStartRuleView.setMovementMethod(LinkTouchMethod.INSTANCE)
        // The selected state of vipStartRuleView is the agreement flag that doPayment checks; its
        // starting value comes from UserVipManager.isSupported().
        binding.vipStartRuleView.isSelected = UserVipManager.isSupported()
        //会员服务协议点击
        binding.vipStartRuleContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Tapping the container flips the agreement flag, so two taps restore the previous
                // state.
                binding.vipStartRuleView.isSelected = !binding.vipStartRuleView.isSelected
            }

        })
        //轮播图
        binding.vipStartBannerView.setBannerAdapter(BannerAdapter())
        // 产品列表
        viewModel.vipProducts.observe(this@RecordVipStartActivity) { vipProducts ->
            onProductsLoaded(vipProducts)
        }
        // account session 用户登陆情况进行检测
        AccountSession.vipLive.observe(this@RecordVipStartActivity) { vipInfo ->
            onLoginStatusChanged(vipInfo)
        }
        // 产品价格，布局
        binding.vspForeverOriginView.paintFlags = (binding.vspForeverOriginView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        // The forever container selects lifetimeProduct and the other container selects
        // yearProduct; either may be null, in which case updatePriceText shows the invalid-price
        // text and doPayment asks for a reload.
        binding.vipStartProductForeverContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.vipStartProductForeverContainer.isSelected = true
                binding.vipStartProductOtherContainer.isSelected = false
                selectedProduct = lifetimeProduct
                updatePriceText()
            }

        })

        binding.vspOtherOriginView.paintFlags = (binding.vspOtherOriginView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        binding.vipStartProductOtherContainer.setOnClickListener(object :DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.vipStartProductForeverContainer.isSelected = false
                binding.vipStartProductOtherContainer.isSelected = true
                selectedProduct = yearProduct
                updatePriceText()
            }
        })
        //空布局
        binding.vipStartEmptyView.setRetryButtonListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // Retry switches back to the loading view; the vipProducts observer later moves to
                // content or error.
                showLoadingState()
                viewModel.loadVipProducts()
            }
        })
        // 微信、支付宝 支付方式
        binding.vipStartPayMethodWechat.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("chonzhi_wechat")
                payMethod = 2
                updatePayMethodSelection()
            }
        })
        binding.vipStartPayMethodAlipay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.logEvent("chonzhi_alipay")
                payMethod = 1
                updatePayMethodSelection()
            }
        })
        // initPayMethod sets visibility and a default payMethod from remote config, then
        // updatePayMethodSelection reflects that value on the two views.
        initPayMethod()
        updatePayMethodSelection()

        //立即开通按钮
        binding.vipStartBottomButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                StatReporter.reportAccountId("chongzhi_kaitong")
                startPayment()
            }
        })
        // The screen starts in the loading state; products are requested later in onReady.
        showLoadingState()
    }

    /**
     * 初始化支付方式
     * 根据远程配置中启用的支付渠道来设置支付方式UI显示和默认支付方式选择
     * 业务规则：
     * 1. 如果微信支付启用但支付宝未启用，默认选择微信支付
     * 2. 如果支付宝支付启用但微信支付未启用，默认选择支付宝支付
     * 3. 如果两种支付方式都启用，默认选择微信支付
     */
    private fun initPayMethod() {
        val weipayEnabled = RemoteConfig.isWeipayChannelEnabled
        val alipayEnabled = RemoteConfig.isAlipayChannelEnabled

        // Only when exactly one channel is enabled is the other view hidden; when both or neither
        // are enabled, both views stay visible and payMethod defaults to 2.
        if (weipayEnabled && !alipayEnabled) {
            // 仅微信支付可用
            binding.vipStartPayMethodWechat.visibility = View.VISIBLE
            binding.vipStartPayMethodAlipay.visibility = View.GONE
            payMethod = 2
        } else if (!weipayEnabled && alipayEnabled) {
            // 仅支付宝支付可用
            binding.vipStartPayMethodWechat.visibility = View.GONE
            binding.vipStartPayMethodAlipay.visibility = View.VISIBLE
            payMethod = 1
        } else {
            // 两种支付方式均可用，默认选择微信支付
            binding.vipStartPayMethodWechat.visibility = View.VISIBLE
            binding.vipStartPayMethodAlipay.visibility = View.VISIBLE
            payMethod = 2
        }
    }

    private fun updatePayMethodSelection() {
        // Value 2 selects vipStartPayMethodWechat and 1 selects vipStartPayMethodAlipay; any other
        // value leaves both unselected.
        binding.vipStartPayMethodWechat.isSelected = payMethod == 2
        binding.vipStartPayMethodAlipay.isSelected = payMethod == 1
    }

    override fun isFullScreen(): Boolean = true

    override fun getNavigationBarColor(): Int? = Color.WHITE

    override fun onParseExtras(extras: Bundle?) {
        from = extras?.getString(EXTRA_FROM)
        // The countdown is started while extras are parsed, before the product request in onReady.
        viewModel.startCountdown(50)
    }

    override fun getRootView(): View = binding.vipStartStatusView

    override fun inflateBinding(inflater: LayoutInflater): RecordActivityVipStartBinding {
        return RecordActivityVipStartBinding.inflate(inflater)
    }

    override fun onReady() {
        // The product request runs once here; results arrive through the vipProducts observer
        // registered in initViews.
        viewModel.loadVipProducts()
    }

    override fun onBackPressed() {
        // When the exit dialog is shown the back press is consumed; otherwise the default back
        // handling finishes the screen.
        if (showChargeExitDialogIfNeeded()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // 关闭弹窗
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        // Clearing paying and resetting PayManager on every resume lets a new payment start after
        // returning to this screen even if no pay callback arrived.
        paying = false
        PayManager.reset()
    }

    companion object {
        const val EXTRA_FROM = "extra_from"

        fun start(context: Context?, from: String?) {
            ActivityUtils.startActivity(context, RecordVipStartActivity::class.java, Bundle().apply {
                // An empty or null source is left out of the bundle, so onParseExtras reads null
                // for both.
                if (!from.isNullOrEmpty()) {
                    putString(EXTRA_FROM, from)
                }
            })
        }

    }

    /**
     * 开始支付流程
     * @param from 支付来源
     * 如果用户未登录，会触发登录流程；如果已登录，直接进行支付
     */
    private fun startPayment(from: String? = this.from){
        // Without a network the attempt stops with a toast and neither login nor payment starts.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("网络未连接，请连网后重试")
            return
        }
        // A logged-in user pays at once; otherwise login is requested and payment runs only after
        // a successful result, while a failed login does nothing.
        if (UserCenterFacade.isLoggedIn()) {
            doPayment(from)
            return
        }
        UserCenterFacade.requireLoginWith(this@RecordVipStartActivity, callback = object : LoginCallback {
            override fun onLoginResult(loginSuccess: Boolean, message: String?) {
                if (loginSuccess) {
                    // Payment is deferred through postRunnable instead of running inside the login
                    // callback; the captured from keeps the source such as "vip_exit_dialog".
                    postRunnable({ doPayment(from) })
                }
            }
        })
    }

    /**
     * 会员服务协议文案，协议部分可点击
     * */
    fun buildAgreementText(): Spanned {
        return SpannableStringBuilder("已阅读并同意").apply {
            append("《会员服务协议》").apply {
                // The span covers only the appended title: "已阅读并同意" is 6 characters and "《会员服务协议》"
                // is 8, so with a total length of 14 the link spans 6 to 14.
                setSpan(
                    ProtocolLinkSpan(2),
                    length - "《会员服务协议》".length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
    /**
     * 会员服务协议 未选中时，提示弹窗
     * */
    private fun showMemberServiceDialog(from: String?) {
        RecordMemberServDialog().apply {
            setCancelOutside(false)
            // The first argument is false and the coupon code comes from the view model.
            setAgreementType(false,viewModel.couponCode)
            setCallback(object : RecordMemberServDialog.AgreementCallback {
                // Agreeing in this dialog marks the agreement as accepted and continues paying.
                // onDecline does nothing.
                override fun onAgree() {
                    this@RecordVipStartActivity.binding.vipStartRuleView.isSelected = true
                    doPayment(from)
                }

                override fun onDecline() {
                }
            })
            show(supportFragmentManager, "agree_member")
        }
    }
    /**
     * 执行支付逻辑
     * 1. 检查产品是否已选择
     * 2. 检查用户是否同意会员服务协议
     * 3. 发起支付请求并处理回调
     *
     * @param from 支付来源信息
     */
    private fun doPayment(from: String?) {
        val product = selectedProduct
        // 检查是否选择了产品
        if (product == null) {
            ToastUtils.showToast("未获取到产品信息，请稍后重试")
            viewModel.loadVipProducts()
            return
        }

        // 检查是否同意会员服务协议
        if (!binding.vipStartRuleView.isSelected) {
            // Without agreement the payment stops here; the dialog's agree path sets the flag and
            // calls doPayment again, which then passes this check.
            showMemberServiceDialog(from)
            return
        }

        // 检查是否正在支付中
        val payInProgress = paying
        // The paying flag blocks a second order while one is running; it is cleared by each pay
        // callback except onPending, and by onResume.
        if (payInProgress) {
            ToastUtils.showToast("支付中，请稍后...")
            return
        }

        // 构建支付订单
        val extra = mutableMapOf<String, String>()
        // The extra map holds only the "from" key, and only when a source is known.
        if (from != null) {
            extra["from"] = from
        }
        val order = PayOrder(
            UserCenterFacade.getToken(),
            DeviceIdStore.getDeviceId(),
            product.productId,
            getPayMethodCode(),
            payMethod,
            0,
            extra
        )

        Logger.info(
            "VIPCharge",
            "start to pay: [userId: ${order.userId}], [channel: ${order.channel}], [method: ${order.method}]"
        )

        // 设置支付状态并显示加载弹窗
        paying = true
        // paying is set before the loading dialog and the pay call, so a tap arriving during the
        // request hits the in-progress guard.
        showLoadingDialog()

        // 发起支付请求
        PayManager.pay(this, order, object : PayCallback {
            override fun onPending() {
                super.onPending()

            }

            override fun onPaySuccess() {

                // On success the flag and loading dialog are cleared, the VIP info is refreshed
                // and the screen closes.
                paying = false
                dismissLoading()

                // The success toast is chosen by comparing productId with "3"; any other id gets
                // the second message.
                if (product.productId == "3") {
                    ToastUtils.showToast("支付成功，您已成为永久会员")
                } else {
                    ToastUtils.showToast("支付成功，您已成为超级会员")
                }

                AccountSession.requestVipInfo(true)
                closeActivity()
            }

            override fun onPayFailed(errorCode: Int, errorMessage: String?) {
                Logger.error("VIPCharge", "pay failed: $errorCode, $errorMessage")
                paying = false
                dismissLoading()

                // Error code 6 gets its own toast; every other code opens the generic failure
                // dialog.
                if (errorCode == 6) {
                    ToastUtils.showToast("支付失败，请安装微信后重试")
                } else {
                    showPayFailedDialog()
                }
                // VIP info is refreshed after a failure as well, while a cancel does not refresh
                // it.
                AccountSession.requestVipInfo(true)

            }

            override fun onPayCancel() {
                // Cancel only clears state and shows a toast; the screen stays open for another
                // attempt.
                paying = false
                dismissLoading()
                ToastUtils.showToast("取消支付")
            }

        })

    }

    /**
     * 获取当前支付方式对应的渠道代码（由远程配置提供）
     */
    private fun getPayMethodCode(): Int {
        // Maps payMethod to a channel code from remote config: 1 uses alipayChannel, 2 uses
        // weipayChannel, and any other value gives 1; PayOrder receives both this code and
        // payMethod.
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
}
