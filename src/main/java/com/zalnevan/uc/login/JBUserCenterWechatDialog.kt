/*
 * Shows a dialog that starts WeChat login only after the user ticks a protocol checkbox, and
 * reports the outcome to an optional LoginEventListener. The close button reports result 2 and
 * dismisses, while the login button goes through startWechatLoginAction, which hands mExtraBundle
 * to the dialog's own WechatLoginHelper. That helper's results are forwarded to mLoginCallback,
 * and result 0 also dismisses the dialog. setExtraBundle and setLoginCallback should be called
 * before showing, since the values are read when login starts and when a result arrives.
 */
package com.zalnevan.uc.login

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.AccountEvents
import app.binding.WechatLoginDialogBinding
import listener.DebouncedClickListener
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ScreenUtils
import com.dordenia.common.utils.ToastUtils
import dimen.DpUtils
import resource.ResourceManager
import span.ProtocolClickSpan

class JBUserCenterWechatDialog : KiiBaseDialog<WechatLoginDialogBinding>() {

    private var mExtraBundle: Bundle? = null
    private var mLoginCallback: LoginEventListener? = null

    /*
     **************************************** 微信登录回调 ****************************************
     */
    private val mWechatLoginCallback = object : LoginEventListener {
        // Forwards every result but closes only on 0, so after any other result the user stays on
        // the dialog and can try again.
        override fun onLoginResult(result: Int, message: String?) {
            mLoginCallback?.onLoginResult(result, message)
            if (result == 0) {
                dismissAllowingStateLoss()
            }
        }
    }
    private val mWechatLoginHelper = WechatLoginHelper().apply {
        setListener(mWechatLoginCallback)
    }

    fun setExtraBundle(extraBundle: Bundle?) {
        mExtraBundle = extraBundle
    }

    fun setLoginCallback(loginCallback: LoginEventListener?) {
        mLoginCallback = loginCallback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttachToRoot: Boolean
    ): WechatLoginDialogBinding {
        return WechatLoginDialogBinding.inflate(inflater, container, isAttachToRoot)
    }

    /**
     * Screen width less DpUtils.dp(70), truncated to Int.
     */
    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth() - DpUtils.dp(70).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbuserWechatCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mLoginCallback?.onLoginResult(2)
                dismissAllowingStateLoss()
            }
        })

        binding.jbuserWechatImageView.setImageDrawable(AccountEvents.getLoginImage())

        binding.jbuserWechatLoginView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startWechatLoginAction()
            }
        })

        // The agree-text resource replaces the default prefix here; LinkMovementMethod is what
        // lets the two ProtocolClickSpans receive taps.
        binding.jbuserWechatProtocolView.text =
            getProtocolContent(
                ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_read_agree)
            )
        binding.jbuserWechatProtocolView.movementMethod = LinkMovementMethod.getInstance()
        // Tapping anywhere in the container toggles the checkbox, which startWechatLoginAction
        // checks before starting login.
        binding.jbuserWechatProtocolContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                binding.jbuserWechatProtocolCheckbox.isChecked = !binding.jbuserWechatProtocolCheckbox.isChecked
            }
        })
    }

    /**
     * Builds prefix, protocol name, connector, privacy name and a closing 。, with
     * ProtocolClickSpan(0) on the protocol name and ProtocolClickSpan(1) on the privacy name; a
     * null prefix falls back to the default prefix resource.
     */
    private fun getProtocolContent(
        prefixText: String? = ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_prefix)
    ): Spannable {
        val builder = SpannableStringBuilder()

        builder.append(prefixText ?: ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_prefix))

        // Taking the length just before and just after each append gives the span the exact range
        // of the text just added, whatever the prefix length.
        val startLength1 = builder.length
        builder.append(getProtocolName())
        val endLength1 = builder.length
        builder.setSpan(
            ProtocolClickSpan(0),
            startLength1,
            endLength1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.append(ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_and))

        val startLength2 = builder.length
        builder.append(ResourceManager.getStringOrNull(R.string.jbuser_login_privacy_name))
        val endLength2 = builder.length
        builder.setSpan(
            ProtocolClickSpan(1),
            startLength2,
            endLength2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.append("。")

        return builder
    }

    /**
     * A missing or empty resource yields the built-in 《app name用户协议》 form; otherwise the resource
     * is used as a format string with the app name as its only argument. Both paths call
     * requireContext, so the dialog must be attached.
     */
    private fun getProtocolName(): String {
        val protocolName =
            ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_name)
        return if (protocolName.isNullOrEmpty()) {
            "《${AppInfoHelper.getAppName(requireContext())}用户协议》"
        } else {
            String.format(protocolName, AppInfoHelper.getAppName(requireContext()))
        }
    }


    /**
     * With the box unticked only a toast is shown, and no result is reported to mLoginCallback.
     */
    private fun startWechatLoginAction() {
        if (!binding.jbuserWechatProtocolCheckbox.isChecked) {
            ToastUtils.showToast(
                ResourceManager.getStringOrNull(R.string.jbuser_login_agree_protocol_tips)
            )
            return
        }
        mWechatLoginHelper.startWechatLogin(mExtraBundle)
    }
}
