/*
 * Runs the SMS-code confirmation step of account revocation as a dialog, and hands the typed code
 * or a resend request back to the host through RevokeListener. The host sets the phone number and
 * listener before showing it, and may call setCurrentRequestedSms at any time. When that flag is
 * true, the resend button is disabled and a one-minute countdown runs on it; when the countdown
 * finishes, the flag is cleared and the button is re-enabled. Confirm closes the dialog only when
 * a non-empty code was passed on.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.RevokeConfirmDialogBinding
import app.usercenter2.PhoneUtils
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.KeyboardUtils
import com.dordenia.common.utils.ToastUtils
import resource.ResourceManager
import listener.DebouncedClickListener

class JBUserCenterRevokeDialog : KiiBaseDialog<RevokeConfirmDialogBinding>() {

    /**
     * Implemented by the host: onConfirmRevoke receives the non-empty code typed by the user, and
     * onResendSms receives the stored phone number, which may be null.
     */
    interface RevokeListener {
        fun onConfirmRevoke(smsCode: String)
        fun onResendSms(phoneNumber: String?)
    }

    private var mCurrentPhoneNumber: String? = null
    /**
     * Stays true until the countdown finishes, so reopening the view while it is still true
     * restarts the countdown in onInitializeView.
     */
    private var mCurrentRequestedSms: Boolean = false
    private var mRevokeListener: RevokeListener? = null

    // Counts down one minute before the SMS code can be requested again
    private val mSmsCodeCountDownTimer = object : CountDownTimer(1000 * 60 * 1, 1000 * 1) {
        // Ticks arrive once a second, and integer division truncates the remaining time, so 59500
        // ms left shows as "59s".
        override fun onTick(millisUntilFinished: Long) {
            // runCatching and the active check keep a tick that arrives after the view is gone
            // from touching the binding.
            runCatching {
                if (isDialogActive()) {
                    binding.smscodeButton.text = "${millisUntilFinished / 1000}s"
                }
            }
        }

        override fun onFinish() {
            mCurrentRequestedSms = false
            runCatching {
                if (isDialogActive()) {
                    setSmsCodeButtonEnable(true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no further ticks or finish callbacks run against a destroyed
        // dialog.
        mSmsCodeCountDownTimer.cancel()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RevokeConfirmDialogBinding {
        return RevokeConfirmDialogBinding.inflate(inflater, container, attachToParent)
    }

    @SuppressLint("SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The edit text takes focus first, so the delayed keyboard request below opens on it.
        binding.smscodeEditText.requestFocus()
        binding.jbuserRevokeConfirmConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Only a true result dismisses, so an empty code or a failed read keeps the dialog
                // open for another try.
                if (dealWithRevokeConfirmAction()) {
                    dismissAllowingStateLoss()
                }
            }
        })
        binding.jbuserRevokeConfirmCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.smscodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Only forwards the request; the countdown starts when the host calls
                // setCurrentRequestedSms(true).
                mRevokeListener?.onResendSms(mCurrentPhoneNumber)
            }
        })

        val phoneNumber = PhoneUtils.maskPhone(mCurrentPhoneNumber)
        // The text tells the user that a verification code was sent to the masked number.
        val desc = "我们已经向您的手机号${phoneNumber}发送了验证码"
        binding.jbuserRevokeConfirmDescView.text = desc

        postRunnable({
            KeyboardUtils.showKeyboard(context, binding.smscodeEditText)
        }, 100L)

        // Covers the case where the flag was set before this view existed.
        if (mCurrentRequestedSms) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

    private fun dealWithRevokeConfirmAction(): Boolean {
        if (!isDialogActive()) {
            return false
        }

        // The returns inside the inline runCatching leave the whole method, so the final false is
        // reached only if something in this block throws.
        runCatching {
            val inputSmsCode = binding.smscodeEditText.text?.toString()
            if (inputSmsCode.isNullOrEmpty()) {
                ToastUtils.showToast(
                    ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_smscode_tips)
                )
                return false
            }
            // True is returned whether or not a listener is set.
            mRevokeListener?.onConfirmRevoke(inputSmsCode)
            return true
        }
        return false
    }

    private fun setSmsCodeButtonEnable(enable: Boolean) {
        if (isDialogActive()) {
            binding.smscodeButton.isEnabled = enable
            binding.smscodeButton.setTextColor(
                if (enable) {
                    ResourceManager.getColorOrZero(R.color.jbuser_common_blue_color)
                } else {
                    ResourceManager.getColorOrZero(R.color.jbuser_thirdly_text_color)
                }
            )
            // The label is only reset on enable; while disabled, onTick overwrites it with the
            // remaining seconds.
            if (enable) {
                binding.smscodeButton.setText(R.string.jbuser_revoke_confirm_smscode_get)
            }
        }
    }

    private fun startSmsCodeCountDownTimer() {
        // Cancelling first makes a repeated request restart from a full minute as one tick
        // sequence.
        mSmsCodeCountDownTimer.cancel()
        mSmsCodeCountDownTimer.start()
    }

    fun setCurrentPhoneNumber(phoneNumber: String?) {
        mCurrentPhoneNumber = phoneNumber
    }

    fun setRevokeListener(revokeListener: RevokeListener?) {
        mRevokeListener = revokeListener
    }

    /**
     * When passed true while the dialog is active, starts the timer and disables the button;
     * otherwise onInitializeView does so.
     */
    fun setCurrentRequestedSms(currentRequestedSms: Boolean) {
        mCurrentRequestedSms = currentRequestedSms
        if (currentRequestedSms && isDialogActive()) {
            startSmsCodeCountDownTimer()
            setSmsCodeButtonEnable(false)
        }
    }

}
