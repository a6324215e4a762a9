/*
 * Runs the revoke screen, in which a phone check, a verification activity, an SMS code request and
 * a confirm dialog must happen in that order before revocation is submitted. The confirm button
 * calls startRevokeFlow, which checks for a profile phone, sets pendingRevoke and launches
 * JBVerifyActivity. The verification result goes to submitRevoke, which asks the view model for an
 * SMS code. The SMS code observer opens the confirm dialog on the first code and only shows a
 * toast on later codes. The dialog submits the token and both codes, and the revoke result
 * observer either closes the page or shows a failure dialog.
 */
package com.zalnevan.uc.revoke

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RevokeBinding
import app.usercenter2.AccountStore
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.zalnevan.uc.R
import com.zalnevan.uc.verify.JBVerifyActivity
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.RichTextBuilder
import com.dordenia.common.utils.ToastUtils
import resource.ResourceManager
import listener.DebouncedClickListener

class JBUserCenterRevokeActivity : KiiBaseActivity<RevokeBinding>() {
    /**
     * Holds the last confirm dialog so a second one is not stacked while it is active, and so a
     * resent code can mark it as requested again.
     */
    private var revokeDialog: JBUserCenterRevokeDialog? = null
    // Set when the sms code is requested from the revoke button, so the confirm dialog opens once it arrives
    private var pendingRevoke = false

    private val viewModel: RevokeViewModel by viewModels()
    private var adapter: ReasonAdapter? = null
    /**
     * This is registered as a field initializer because registerForActivityResult must be called
     * before the activity is started. A cancelled or failed verification also reaches
     * submitRevoke, with nulls, so it ends in the error toast and no code is requested.
     */
    private val verifyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val randomStr = result.data?.getStringExtra("extra_random_str")
            val ticketStr = result.data?.getStringExtra("extra_ticket_str")
            submitRevoke(randomStr, ticketStr)
        } else {
            submitRevoke(null, null)
        }
    }
    private fun launchVerifyActivity() {
        val intent = Intent(this, JBVerifyActivity::class.java)
        verifyLauncher.launch(intent)
    }

    /**
     * Both guards show the same toast and leave pendingRevoke as it was. If pendingRevoke was set,
     * a later code that arrives still opens the confirm dialog.
     */
    private fun submitRevoke(randomStr: String?, ticket: String?) {
        val phone = AccountStore.AccountHelper.getProfile()?.userPhone
        if (phone.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
            return
        }
        if (randomStr.isNullOrEmpty() || ticket.isNullOrEmpty()) {
            ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
            return
        }
        // The result is not returned here. It arrives through the getSmsCode LiveData that
        // initViews observes.
        viewModel.requestSmsCode(phone, randomStr, ticket)
    }

    override fun inflateBinding(inflater: LayoutInflater): RevokeBinding = RevokeBinding.inflate(inflater)

    /**
     * Shown when the view model reports that revocation did not succeed. The page stays open so
     * the user can try again.
     */
    private fun showRevokeFailedDialog() {
        val dialog = JBUserCommonDialog().apply {
            setTitleString(ResourceManager.getStringOrNull(R.string.jbuser_login_revoke_faillure))
            setContentString(ResourceManager.getStringOrNull(R.string.jbuser_login_revoke_failure_reason))
            setPositiveString(ResourceManager.getStringOrNull(R.string.jbuser_login_button_known))
        }
        dialog.show(supportFragmentManager, "not_revoke")
    }

    private fun showRevokeConfirmDialog() {
        // Returns early when the previous confirm dialog is still active, so a repeated code
        // cannot open a second copy.
        if (revokeDialog != null && revokeDialog!!.isDialogActive()) {
            return
        }
        val phone = AccountStore.AccountHelper.getProfile()?.userPhone
        val dialog = JBUserCenterRevokeDialog()
        dialog.setCurrentPhoneNumber(phone)
        dialog.setCurrentRequestedSms(true)
        dialog.setRevokeListener(object : JBUserCenterRevokeDialog.RevokeListener {
            // A resend goes back through verification. Because pendingRevoke is already false by
            // then, the new code only shows a toast and marks this dialog as requested, and it
            // does not open another dialog.
            override fun onResendSms(phoneNumber: String?) {
                launchVerifyActivity()
            }

            override fun onConfirmRevoke(inputSmsCode: String) {
                val token = AccountStore.AccountHelper.getToken()
                // This is the code value the LiveData holds at the moment of confirmation. It is
                // sent together with the code the user typed.
                val realSmsCode = viewModel.getSmsCode().value
                viewModel.submitRevoke(token, realSmsCode, inputSmsCode)
            }
        })
        revokeDialog = dialog
        dialog.show(supportFragmentManager, "confirm_revoke")
    }

    /**
     * Shown instead of starting the flow when the profile has no phone, because the SMS step needs
     * one.
     */
    private fun showRevokeDisabledDialog() {
        val dialog = JBUserCommonDialog().apply {
            setTitleString(ResourceManager.getStringOrNull(R.string.jbuser_login_revoke_disable))
            setContentString(ResourceManager.getStringOrNull(R.string.jbuser_login_revoke_disable_reason))
            setPositiveString(ResourceManager.getStringOrNull(R.string.jbuser_login_button_known))
        }
        dialog.show(supportFragmentManager, "not_revoke")
    }

    override fun getRootView(): View = binding.statusViewHolder

    override fun isFullScreen(): Boolean = true

    override fun initViews() {
        binding.titleBackView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closePage()
            }
        })

        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                startRevokeFlow()
            }
        })

        // Each tip is a highlighted prefix followed by a plain tail, both loaded from string
        // resources.
        binding.tipsView1.text = RichTextBuilder().apply {
            appendColored(
                ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_collect_prev),
                "#43A0FD".toColorInt()
            )
            append(ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_collect_tail))
        }.build()

        binding.tipsView2.text = RichTextBuilder().apply {
            appendColored(
                ResourceManager.getStringOrNull(R.string.jbuser_revoke_super_vip_prev),
                "#43A0FD".toColorInt()
            )
            append(ResourceManager.getStringOrNull(R.string.jbuser_revoke_super_vip_tail))
        }.build()

        adapter = ReasonAdapter(this)
        binding.reasonRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.reasonRecyclerView.adapter = adapter
        // A tap only stores the position in the adapter's selectedIndex.
        adapter?.setOnItemClickListener(object : JBUCBaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick( view: View, position: Int) {
               adapter?.selectedIndex = position
            }
        })

        // An empty or null code shows the error toast and leaves pendingRevoke unchanged.
        viewModel.getSmsCode().observe(this) { code ->
            if (code.isNullOrEmpty()) {
                ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_error_tips))
            } else {
                if (pendingRevoke) {
                    // The flag is cleared before the dialog is shown, so only the first code after
                    // the confirm button opens the dialog.
                    pendingRevoke = false
                    showRevokeConfirmDialog()
                } else {
                    ToastUtils.showToast(ResourceManager.getStringOrNull(R.string.jbuser_login_smscode_send_tips))
                    revokeDialog?.setCurrentRequestedSms(true)
                }
            }
        }

        // A true result finishes the activity, and a false result keeps the user on this page
        // behind the failure dialog.
        viewModel.getRevokeResult().observe(this) { ok ->
            if (!ok) {
                showRevokeFailedDialog()
            } else {
                closePage()
            }
        }
    }

    private fun startRevokeFlow() {
        // The phone is checked here, before verification, so a user without one gets the disabled
        // dialog instead of a verification screen that cannot lead to an SMS code.
        if (AccountStore.AccountHelper.getProfile()?.userPhone.isNullOrEmpty()) {
            showRevokeDisabledDialog()
            return
        }
        pendingRevoke = true
        launchVerifyActivity()
    }

    private fun closePage() {
        finish()
    }
}
