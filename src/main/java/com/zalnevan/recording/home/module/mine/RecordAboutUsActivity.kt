/*
 * A full-screen about screen whose rows lead to the user agreement, the privacy policy, a
 * permission screen, a storage screen and an external registry web page. Every row uses a
 * debounced click listener, and some rows log a stat event before navigating. The storage row and
 * its divider are shown only when AccountSession.isVipExpired() returns true. That check runs once
 * in initViews, so a change in state while the screen is open does not update it.
 */
package com.zalnevan.recording.home.module.mine

import app.account.AccountSession
import app.protocol.AgreementManager
import android.view.LayoutInflater
import android.view.View
import listener.DebouncedClickListener
import com.zalnevan.recording.module.webview.WebViewActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import app.recording.binding.AboutUsBinding
import app.track.StatReporter

class RecordAboutUsActivity : KiiBaseActivity<AboutUsBinding>() {

    override fun isFullScreen(): Boolean = true

    override fun getRootView(): View = binding.aboutusStatusBar

    override fun inflateBinding(inflater: LayoutInflater): AboutUsBinding {
        return AboutUsBinding.inflate(inflater)
    }

    override fun initViews() {
        binding.aboutusTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                close()
            }
        })
        binding.aboutusProtocolContainer.setOnClickListener(UserAgreementClickListener())
        binding.aboutusSecretContainer.setOnClickListener(PrivacyPolicyClickListener())
        binding.aboutusPermissionContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                StatReporter.logEvent("mine_quanxian")
                ActivityUtils.startActivity(this@RecordAboutUsActivity, RecordPermissionActivity::class.java)
            }
        })
        // The label text is set in code here, which replaces whatever text the layout defines.
        binding.aboutusIcpRecord.text = "ICP备案号：沪ICP备19033517号-10A"
        binding.aboutusIcpRecord.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The registry page opens inside the app's WebViewActivity rather than in an
                // external browser.
                WebViewActivity.start(this@RecordAboutUsActivity, "https://beian.miit.gov.cn/")
            }
        })
        binding.aboutusFiledirContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                ActivityUtils.startActivity(this@RecordAboutUsActivity, RecordStorageActivity::class.java)
            }
        })

        // The row and its divider are always toggled together, so a divider never shows above a
        // hidden row.
        if (AccountSession.isVipExpired()) {
            binding.aboutusFiledirDivider.visibility = View.VISIBLE
            binding.aboutusFiledirContainer.visibility = View.VISIBLE
        } else {
            binding.aboutusFiledirDivider.visibility = View.GONE
            binding.aboutusFiledirContainer.visibility = View.GONE
        }
    }

    /**
     * Back navigation goes through close(), which simply finishes this activity.
     */
    fun close() {
        finish()
    }

    /**
     * This is a nested class rather than an inner one, so it holds no reference to the activity.
     * AgreementManager is called without being given a context.
     */
    class UserAgreementClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            StatReporter.logEvent("my-useragree")
            AgreementManager.openUserAgreement()
        }
    }

    class PrivacyPolicyClickListener : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            StatReporter.logEvent("my-yinsipolicy")
            AgreementManager.openPrivacyPolicy()
        }
    }
}
