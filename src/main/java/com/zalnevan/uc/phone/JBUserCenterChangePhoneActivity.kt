/*
 * Lets the user change the phone number on their account in two steps: request an SMS code, then
 * confirm with it. Tapping the SMS button checks the typed number and opens JBVerifyActivity. Its
 * result goes through onVerifyResult and requestPhoneChange to viewModel.requestSmsCode. The code
 * the view model posts in smsCode is handled by onSmsSent, which locks the button behind a
 * 60-second countdown. Confirming sends the number, that stored code and the second field to
 * modifyPhone, and a true modifyResult finishes the screen.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import databinding.ChangePhoneBinding
import app.usercenter2.PhoneUtils
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ToastUtils
import resource.ResourceManager
import listener.DebouncedClickListener

class JBUserCenterChangePhoneActivity : KiiBaseActivity<ChangePhoneBinding>() {
    /**
     * Resolved by the viewModels() delegate on first access; the public viewModel getter below
     * reads through it, so both names give the same instance.
     */
    private val viewModelLazy: PhoneModifyViewModel by viewModels()

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts; each
     * result from the verify page is passed to onVerifyResult.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onVerifyResult(this, result) }

    // Countdown shown on the SMS button before a new code can be requested
    private var countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // The binding is written only while isAlive() is true.
            if (isAlive()) {
                binding.smsCodeButton.text = "${millisUntilFinished / 1000}s"
            }
        }

        // When the 60 seconds run out, the button is enabled again and its label restored, which
        // allows a new code request.
        override fun onFinish() {
            if (isAlive()) {
                setSmsButtonEnabled(true)
            }
        }
    }

    private fun openVerifyPage() {
        activityResultLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    /**
     * Disabling changes only the enabled state and colour and leaves the text to the countdown;
     * enabling also puts back the get-code label that the countdown overwrote.
     */
    private fun setSmsButtonEnabled(enabled: Boolean) {
        binding.smsCodeButton.isEnabled = enabled
        binding.smsCodeButton.setTextColor(
            if (enabled) {
                ResourceManager.getColorOrZero(R.color.jbuser_common_blue_color)
            } else {
                ResourceManager.getColorOrZero(R.color.jbuser_thirdly_text_color)
            }
        )

        if (enabled) {
            binding.smsCodeButton.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ChangePhoneBinding = ChangePhoneBinding.inflate(inflater)
    override fun getRootView(): View = binding.jbuserChangePhoneStatusViewHolder
    override fun isFullScreen(): Boolean = true
    override fun initViews() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = closeActivity()
        })

        binding.smsCodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = validatePhoneAndVerify()
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = submitSmsCode()
        })

        viewModel.smsCode.observe(this) { code -> onSmsSent(this, code) }
        viewModel.modifyResult.observe(this) { finish -> onCloseRequested(this, finish) }
    }

    /**
     * First step of a code request: the number must be non-empty and pass PhoneUtils.isPhoneNumber
     * before the verify page opens; otherwise a toast asks for a valid number.
     */
    private fun validatePhoneAndVerify() {
        val phoneNumber = binding.phoneEditText.text?.toString()
        if (phoneNumber.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_pnumber_tips))
        } else {
            openVerifyPage()
        }
    }

    /**
     * Cancelling first clears any run in progress, so each successful send restarts the count from
     * 60 seconds.
     */
    private fun restartCountdown() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * Receives the random and ticket strings from the verify page; any missing value, including
     * the nulls passed when verification did not return RESULT_OK, shows the code-error toast
     * instead of making a request.
     */
    private fun requestPhoneChange(random: String?, ticket: String?) {
        val phoneNumber = binding.phoneEditText.text?.toString()
        if (phoneNumber.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
        } else {
            viewModel.requestSmsCode(phoneNumber, random, ticket)
        }
    }

    /**
     * Uses the code held in viewModel.smsCode, not typed text. Confirming before any code has been
     * posted therefore shows the code-input toast.
     */
    fun submitSmsCode() {
        val phoneNumber = binding.phoneEditText.text?.toString()
        if (phoneNumber.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_pnumber_tips))
            return
        }
        val smsCode = viewModel.smsCode.value
        val newPhone = binding.smsCodeEditText.text?.toString()
        if (newPhone.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_input_right_smscode_tips))
        } else {
            viewModel.modifyPhone(phoneNumber, smsCode, newPhone)
        }
    }

    fun closeActivity() = finish()

    val viewModel: PhoneModifyViewModel
        get() = viewModelLazy

    companion object {
        private fun onVerifyResult(activity: JBUserCenterChangePhoneActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK) {
                activity.requestPhoneChange(
                    result.data?.getStringExtra("extra_random_str"),
                    result.data?.getStringExtra("extra_ticket_str")
                )
            } else {
                activity.requestPhoneChange(null, null)
            }
        }

        /**
         * Runs on each change to viewModel.smsCode; a null or empty value counts as a failed send,
         * while a real code starts the countdown and disables the button.
         */
        private fun onSmsSent(activity: JBUserCenterChangePhoneActivity, smsCode: String?) {
            if (smsCode.isNullOrEmpty()) {
                ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
            } else {
                ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_send_tips))
                activity.restartCountdown()
                activity.setSmsButtonEnabled(false)
            }
        }

        /**
         * Only a true modifyResult closes the screen; false leaves it open for another attempt.
         */
        private fun onCloseRequested(activity: JBUserCenterChangePhoneActivity, finish: Boolean) {
            if (finish) {
                activity.closeActivity()
            }
        }
    }
}
