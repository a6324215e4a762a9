/*
 * Shows a single switch that reads and writes a direct-push preference through SPManager. The
 * preference counts as on until the user turns it off.
 */
package com.zalnevan.recording.home.module.mine

import android.view.LayoutInflater
import android.view.View
import com.dordenia.common.app.KiiBaseActivity
import app.recording.binding.DirectPushActivityBinding
import listener.DebouncedClickListener
import app.storage.SPManager

class RecordDirectPushActivity : KiiBaseActivity<DirectPushActivityBinding>() {

    private val preferenceKey = "sp_direct_push_switch_key"

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun getRootView(): View {
        return getBinding().statusBar
    }

    override fun inflateBinding(inflater: LayoutInflater): DirectPushActivityBinding {
        return DirectPushActivityBinding.inflate(inflater)
    }

    override fun initViews() {
        getBinding().titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                finishPage()
            }
        })
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write the preference back.
        getBinding().switchView.setCheckedImmediatelyNoEvent(isDirectPushEnabled())
        // Every toggle is saved at once, with no confirm step and no other action on change.
        getBinding().switchView.setOnCheckedChangeListener { compoundButton, checked ->
            setDirectPushEnabled(checked)
        }
    }

    private fun finishPage() {
        finish()
    }

    fun isDirectPushEnabled(): Boolean {
        return SPManager.getBoolean(preferenceKey, true)
    }

    fun setDirectPushEnabled(enabled: Boolean) {
        SPManager.putBoolean(preferenceKey, enabled)
    }

}
