/*
 * Screen for binding a phone number, or for moving on to change one that is already bound. The
 * profile observer sets boundPhone, which picks the mode. With a number bound, the screen shows
 * it, and confirm opens the change-phone screen. Without one, the user enters a number and taps
 * send. That opens JBVerifyActivity, whose random and ticket strings go to requestSmsCode. A
 * non-empty smsCode then starts a 60-second cooldown on the send button. Confirm passes the phone,
 * the stored smsCode and the typed code to bindPhone, and a true bindResult closes the screen.
 */
package com.zalnevan.uc.phone

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.BindPhoneBinding
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import listener.DebouncedClickListener
import resource.ResourceManager
import app.usercenter2.PhoneUtils

class JBUserCenterBindPhoneActivity : KiiBaseActivity<BindPhoneBinding>() {

    val viewModel: BindPhoneViewModel by viewModels()
    var boundPhone: String? = null

    /**
     * 倒计时器
     */
    val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onFinish() {
            if (isAlive()) {
                updateGetCodeButton(true)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (isAlive()) {
                // Integer division drops the fraction, so 42,500 ms left shows as "42s".
                binding.sendSmsCodeButton.text = (millisUntilFinished / 1000).toString() + "s"
            }
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): BindPhoneBinding {
        return BindPhoneBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return binding.jbuserBindPhoneStatusViewHolder
    }

    override fun initViews() {
        binding.backButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closePage()
            }
        })
        binding.sendSmsCodeButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                validateAndRequestCode()
            }
        })
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                submitPhoneBinding()
            }
        })

        // A null or empty code counts as a failed request: only the error toast appears and the
        // button stays as it was. Otherwise the cooldown starts. The same stored value is read
        // again in submitPhoneBinding.
        viewModel.smsCode.observe(this) {
            if (it.isNullOrEmpty()) {
                ToastUtils.show(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
                return@observe
            }
            ToastUtils.show(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_send_tips))
            restartCountDown()
            updateGetCodeButton(false)
        }
        viewModel.bindResult.observe(this) {
            // Null and false are handled alike; only true closes the page.
            if (it == true) {
                closePage()
            }
        }
        // A null profile leaves boundPhone null, which puts the screen in input mode.
        viewModel.profile.observe(this) {
            this.boundPhone = it?.userPhone
            refreshPhoneSection()
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the return from the change-phone screen. Whatever the
        // view model then posts to profile rebuilds the phone section.
        viewModel.resetProfile()
    }

    fun closePage() {
        finish()
    }

    private fun restartCountDown() {
        // Cancelling first keeps an earlier countdown from ticking next to the new one, so a
        // second code request restarts at 60.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun updateGetCodeButton(enable: Boolean) {
        // The label is reset only on enable; while disabled, onTick writes the countdown text.
        binding.sendSmsCodeButton.isEnabled = enable
        binding.sendSmsCodeButton.setTextColor(ResourceManager.getColorOrZero(if (enable) R.color.jbuser_common_blue_color else R.color.jbuser_thirdly_text_color))
        if (enable) {
            binding.sendSmsCodeButton.setText(R.string.jbuser_login_get_smscode_string)
        }
    }

    fun refreshPhoneSection() {
        if (boundPhone.isNullOrEmpty().not()) {
            binding.boundPhoneLayout.visibility = View.VISIBLE
            binding.phoneInputLayout.visibility = View.GONE
            binding.boundPhoneTextView.text = boundPhone
            binding.confirmButton.text =
                ResourceManager.getStringOrNull(R.string.jbuser_phone_change_confirm_string)
        } else {
            binding.boundPhoneLayout.visibility = View.GONE
            binding.phoneInputLayout.visibility = View.VISIBLE
            binding.confirmButton.text =
                ResourceManager.getStringOrNull(R.string.jbuser_bind_phone_confirm_string)
        }
    }

    fun submitPhoneBinding() {
        // With a phone already bound, confirm opens the change-phone screen instead of binding.
        if (!boundPhone.isNullOrEmpty()) {
            ActivityUtils.startActivity(this, JBUserCenterChangePhoneActivity::class.java)
            return
        }
        val phone = binding.phoneEditText.text?.toString()
        if (phone.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        // Both the code stored from the request and the typed code must be non-empty. The outcome
        // arrives later through the bindResult observer.
        val smsCode = viewModel.smsCode.value
        val code = binding.smsCodeEditText.text?.toString()
        if (code.isNullOrEmpty() || smsCode.isNullOrEmpty()) {
            ToastUtils.show("请输入正确的短信验证码")
            return
        }
        viewModel.bindPhone(phone, smsCode, code)
    }

    private fun validateAndRequestCode() {
        val phone = binding.phoneEditText.text?.toString()
        // The format is checked before verification starts, so a malformed number never opens
        // JBVerifyActivity.
        if (phone.isNullOrEmpty() || !PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号码")
            return
        }
        startVerifyActivity()
    }

    /**
     * Registered as a property initializer, which runs during construction, before the activity
     * starts, as the Activity Result API requires. Any result other than RESULT_OK sends nulls,
     * which ends in the failure toast.
     */
    val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            submitVerifiedPhone(
                result.data?.getStringExtra("extra_random_str"),
                result.data?.getStringExtra("extra_ticket_str")
            )
        } else {
            submitVerifiedPhone(null, null)
        }
    }

    private fun startVerifyActivity() {
        verifyLauncher.launch(Intent(this, JBVerifyActivity::class.java))
    }

    private fun submitVerifiedPhone(random: String?, ticket: String?) {
        val phone = binding.phoneEditText.text?.toString()
        // The phone is read from the field again when verification returns, not carried over from
        // validateAndRequestCode.
        if (phone.isNullOrEmpty() || random.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.show("验证码获取失败，请稍后重试")
            return
        }
        viewModel.requestSmsCode(phone, random, ticket)
    }
}
