/*
 * Runs a login screen with three routes: phone number plus SMS code, WeChat, and one-key login.
 * For SMS, the code button checks the phone number and launches JBVerifyActivity. The random
 * string and ticket it returns go to viewModel.requestSmsCode, and a non-empty smsCode value
 * starts a 60-second countdown and later serves as the request id for verifySmsCode. WeChat and
 * one-key results arrive through loginEventListener and are posted into viewModel.loginResult,
 * which onLoginResult observes along with whatever the view model posts for the SMS route. When
 * the agreement checkbox is unticked, WeChat and SMS login wait for the protocol dialog's positive
 * button.
 */
package com.zalnevan.uc.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.binding.LoginBinding
import app.usercenter2.PhoneUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import onekey.OneKeyLoginConfig
import resource.ResourceManager
import span.ProtocolClickSpan
import listener.DebouncedClickListener

class JBUserCenterLoginActivity : KiiBaseActivity<LoginBinding>() {

    /**
     * Extras bundle captured in onParseExtras and passed unchanged to WeChat login, one-key login
     * and verifySmsCode.
     */
    private var savedState: Bundle? = null
    /**
     * Set to true only in onLoginResult on success, and reported to JBUserLoginHelper.finishLogin
     * by both the back-button and finishWithLoginResult paths.
     */
    private var loginSuccess = false

    private val viewModel by viewModels<JBUserLoginViewModel>()
    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * activity-result API requires.
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onVerifyResult(it)
    }
    /**
     * While running, the SMS button stays disabled and shows the seconds left; for example, 42,300
     * ms remaining renders "42s" because integer division drops the remainder.
     */
    private val countDownTimer = object : CountDownTimer(60_000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Ticks and the finish callback leave the binding untouched when isAlive() reports
            // false.
            if (!isAlive()) return
            binding.smscodeButtonView.text = "${millisUntilFinished / 1000}s"
        }

        override fun onFinish() {
            if (!isAlive()) return
            // Restores the enabled colours, background and default label so a new code can be
            // requested.
            updateSmsButtonState(true)
        }
    }

    /**
     * Shared by the WeChat and one-key helpers, so both report through the same path.
     */
    private val loginEventListener = object : LoginResultListener {
        override fun onResult(status: Int, message: String?) {
            // Status 2 is ignored; 0 means success
            if (status == 2) {
                return
            }
            // Any status other than 0 or 2 counts as failure; for example, status 1 with a null
            // message posts (false, null), which onLoginResult turns into the default failure
            // text.
            viewModel.postLoginResult(Pair(status == 0, message))
        }
    }

    private val sessionManager = WechatLoginHelper().apply {
        setListener(loginEventListener)
    }
    private val oneKeyManager = OneKeyLoginHelper().apply {
        setListener(loginEventListener)
    }

    override fun onParseExtras(bundle: Bundle?) {
        savedState = bundle
    }

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                finishWithLoginResult()
            }
        })

        binding.phoneEditText.requestFocus()
        updateSmsButtonState(true)
        binding.smscodeButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                requestSmsCode()
            }
        })

        binding.protocolView.apply {
            // The read-and-agree string is the lead-in here, and buildProtocolText falls back to
            // its prefix string if it is null.
            text = buildProtocolText(ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_read_agree))
            // LinkMovementMethod is what lets click spans inside the text receive taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Tapping anywhere in the container flips the checkbox, not only the box itself.
        binding.protocolContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val checked = binding.protocolCheckbox.isChecked
                binding.protocolCheckbox.isChecked = checked.not()
            }
        })
        binding.loginButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                doLogin()
            }
        })

        binding.typeWechatView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (!binding.protocolCheckbox.isChecked) {
                    // With the box unticked, WeChat login starts only from the dialog's positive
                    // button.
                    showProtocolDialog { sessionManager.startWechatLogin(savedState) }
                    return
                }
                sessionManager.startWechatLogin(savedState)
            }
        })

        binding.typeOnekeyView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Unlike the other routes, one-key login is not gated on the checkbox; a false
                // return means it could not start, and only a toast is shown.
                if (!oneKeyManager.startOneKeyLogin(this@JBUserCenterLoginActivity, savedState, OneKeyLoginConfig())) {
                    ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_onekey_error_tips))
                }
            }
        })

        // Both observers are tied to this activity's lifecycle.
        viewModel.smsCode.observe(this) { onSmsCodeResult(it) }
        viewModel.loginResult.observe(this) { onLoginResult(it) }
    }

    override fun inflateBinding(inflater: LayoutInflater): LoginBinding {
        return LoginBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.statusViewHolder
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun onRelease() {
        // Cancelling first stops further ticks from touching views, then both login helpers are
        // released.
        countDownTimer.cancel()
        sessionManager.release()
        oneKeyManager.resetAuthSession()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling and reports the current flag without going through
        // finishWithLoginResult.
        JBUserLoginHelper.finishLogin(loginSuccess)
    }

    private fun onVerifyResult(result: ActivityResult) {
        // Any non-OK result, such as leaving verification, yields two nulls, which
        // loginWithVerifyTicket rejects with the SMS error toast.
        val ticket = if (result.resultCode == Activity.RESULT_OK) {
            val randstr = result.data?.getStringExtra("extra_random_str")
            val ticket = result.data?.getStringExtra("extra_ticket_str")
            Pair(randstr, ticket)
        } else {
            Pair(null, null)
        }
        loginWithVerifyTicket(ticket.first, ticket.second)
    }

    private fun onSmsCodeResult(result: String?) {
        // A null or empty value means the code was not sent; the button stays enabled so the user
        // can retry.
        if (result.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
        } else {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_send_tips))
            startCountdown()
            // The label is left to the timer ticks, because the disabled state sets no text.
            updateSmsButtonState(false)
        }
    }

    private fun onLoginResult(result: Pair<Boolean, String?>) {
        val status = result.first
        val message = result.second
        if (!status) {
            // A message from the result is preferred over the default text, both on failure and on
            // success.
            val failureNotice = if (message.isNullOrEmpty()) {
                ResourceManager.getStringOrNull(R.string.jbuser_login_login_failure_tips)
            } else {
                message
            }
            ToastUtils.showToast(failureNotice)
        } else {
            val successNotice = if (message.isNullOrEmpty()) {
                ResourceManager.getStringOrNull(R.string.jbuser_login_login_success_tips)
            } else {
                message
            }
            ToastUtils.showSuccessToast(successNotice)
            // Set before finishWithLoginResult so that finishLogin receives true.
            loginSuccess = true
            finishWithLoginResult()
        }
    }

    private fun loginWithVerifyTicket(randstr: String?, ticket: String?) {
        val phoneNumber = binding.phoneEditText.text?.toString()
        // The phone number is read again after verification returns; all three values must be
        // non-empty, or the error toast is shown and nothing is requested.
        if (phoneNumber.isNullOrEmpty() || randstr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
            return
        }
        // This requests the SMS code rather than logging in; the verification pair is what permits
        // the request.
        viewModel.requestSmsCode(phoneNumber, randstr, ticket)
    }

    private fun finishWithLoginResult() {
        JBUserLoginHelper.finishLogin(loginSuccess)
        finish()
    }

    /**
     * Span bounds come from builder.length before and after each append; for example, a
     * 10-character lead-in and an 8-character name give a protocol span of 10 to 18.
     */
    private fun buildProtocolText(
        title: String? = ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_prefix)
    ): Spannable {
        val builder = SpannableStringBuilder()
        builder.append(title ?: ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_prefix))
        // Protocol
        var intStart = builder.length
        builder.append(buildProtocolName())
        var intEnd = builder.length
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended right after it; the
        // arguments 0 and 1 tell the two links apart.
        builder.setSpan(ProtocolClickSpan(0), intStart, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_and))
        // Privacy policy
        intStart = builder.length
        builder.append(ResourceManager.getStringOrNull(R.string.jbuser_login_privacy_name))
        intEnd = builder.length
        builder.setSpan(ProtocolClickSpan(1), intStart, intEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(".")
        return builder
    }

    private fun buildProtocolName(): String {
        val name = ResourceManager.getStringOrNull(R.string.jbuser_login_protocol_name)
        // The resource is used as a format pattern with the app name as its argument; if it is
        // missing or empty, a built-in bracketed title around the app name is used.
        return if (name.isNullOrEmpty()) {
            "《${AppInfoHelper.getAppName(this)}用户协议》"
        } else {
            String.format(name, AppInfoHelper.getAppName(this))
        }
    }

    private fun startVerifyActivity() {
        verifyLauncher.launch(Intent(this@JBUserCenterLoginActivity, JBVerifyActivity::class.java))
    }

    private fun updateSmsButtonState(enabled: Boolean) {
        binding.smscodeButtonView.isEnabled = enabled
        binding.smscodeButtonView.setTextColor(
            if (enabled) {
                ResourceManager.getColorOrZero(R.color.jbuser_common_white_color)
            } else {
                ResourceManager.getColorOrZero(R.color.jbuser_thirdly_text_color)
            }
        )
        binding.smscodeButtonView.setBackgroundResource(
            if (enabled) {
                R.drawable.jbuser_smscode_button_bg_blue
            } else {
                R.drawable.jbuser_smscode_button_bg_grey
            }
        )
        // Only the enabled state sets a label; while disabled, the countdown ticks write the text.
        if (enabled) {
            binding.smscodeButtonView.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    private fun showProtocolDialog(listener: View.OnClickListener) {
        // The dialog cannot be dismissed by touching outside it, and the deferred action runs only
        // from its positive button.
        JBUserCommonDialog().apply {
            setCancelOutside(false)
            setTitleString(buildProtocolName())
            // The content uses the default prefix string, not the read-and-agree lead-in shown on
            // the screen.
            setContentString(buildProtocolText(), Gravity.START)
            setPositiveString(ResourceManager.getStringOrNull(R.string.jbuser_common_agree_string))
            setNegativeString(ResourceManager.getStringOrNull(R.string.jbuser_common_cancel_string))
            setPositiveClickListener(listener)
        }.show(supportFragmentManager, "protocol_d")
    }

    private fun requestSmsCode() {
        val phoneNumber = binding.phoneEditText.text?.toString()
        // The phone number must be non-empty and pass PhoneUtils before verification is launched.
        if (phoneNumber.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_pnumber_tips))
            return
        }
        startVerifyActivity()
    }

    private fun startCountdown() {
        // Cancelling before starting restarts from the full 60 seconds if a countdown was still
        // running.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private fun doLogin() {
        val phoneNumber = binding.phoneEditText.text?.toString()
        if (phoneNumber.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_pnumber_tips))
            return
        }

        val smsCode = binding.smscodeEditText.text?.toString()
        // The request id is the last value of smsCode, so a code must have been sent first; a
        // typed code without one is rejected.
        val requestId = viewModel.smsCode.value
        if (smsCode.isNullOrEmpty() || requestId.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_smscode_tips))
            return
        }
        if (!binding.protocolCheckbox.isChecked) {
            // Phone, code and request id are captured now, and verification runs only if the user
            // agrees in the dialog.
            showProtocolDialog { viewModel.verifySmsCode(requestId, smsCode, savedState) }
            return
        }
        viewModel.verifySmsCode(requestId, smsCode, savedState)
    }

}
