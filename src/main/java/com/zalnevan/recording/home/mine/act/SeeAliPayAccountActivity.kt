/*
 * Shows a static account screen whose only wired action is the back button, which finishes the
 * activity. The title bar is enabled and the status bar view is returned as the state target.
 */
package com.zalnevan.recording.home.mine.act

import android.view.LayoutInflater
import android.view.View
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import lib.recorder.core.binding.SeeAliPayAccountBinding

/**
 * Binds SeeAliPayAccountBinding but loads no data, so the screen shows only what the layout itself
 * declares.
 */
class SeeAliPayAccountActivity :KiiBaseActivity<SeeAliPayAccountBinding>(){

    override fun inflateBinding(inflater: LayoutInflater): SeeAliPayAccountBinding {
       return SeeAliPayAccountBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View {
        return binding.statusBarView
    }

    override fun initViews() {

        binding.backButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@SeeAliPayAccountActivity)
            }
        })
    }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

}
