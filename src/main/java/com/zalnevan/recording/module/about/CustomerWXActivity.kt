/*
 * Runs a feedback screen with a back button and a copy button. A copy tap hands this activity and
 * a fixed account string to AudioFileManager.copyToClipboard, then shows a confirmation toast. The
 * binding comes from the base class and is cast each time it is read.
 */
package com.zalnevan.recording.module.about

import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.dordenia.common.app.KiiBaseActivity

import core.app.main.data.storage.AudioFileManager
import core.app.main.databinding.CustomerWXActivityBinding
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import com.dordenia.common.utils.ToastUtils

// 意见反馈
class CustomerWXActivity : KiiBaseActivity() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return CustomerWXActivityBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View? = (getBinding() as CustomerWXActivityBinding).stateTarget

    override fun isTitleBarEnabled() = true

    override fun initViews() {
        (getBinding() as CustomerWXActivityBinding).backButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finish(this@CustomerWXActivity)
            }
        })
        (getBinding() as CustomerWXActivityBinding).copyButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // This activity is the context for the clipboard call, and the string literal is
                // the exact text copied.
                AudioFileManager.copyToClipboard(this@CustomerWXActivity,"service_account01")
                // The toast follows the call directly; no result from copyToClipboard is checked
                // before it.
                ToastUtils.show("已成功复制微信号")
            }
        })
    }
}
