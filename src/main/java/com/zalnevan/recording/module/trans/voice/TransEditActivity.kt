/*
 * Edits one block of text that is handed over through TransManager.editContent rather than through
 * the intent. The caller must set editContent before starting this screen. It reads the result
 * back after this screen finishes with result 53032. Back closes the screen without touching
 * editContent.
 */
package com.zalnevan.recording.module.trans.voice

import android.view.LayoutInflater
import android.view.View

import com.dordenia.common.app.KiiBaseActivity

import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import app.recording.binding.TransEditBinding
import ext.recording.app.feature.trans.TransManager

/**
 *
 * 文本编辑页
 */
class TransEditActivity:KiiBaseActivity<TransEditBinding>() {
    companion object{
        const val FLAG_NONE :Int = 0x00
    }

    override fun inflateBinding(inflater: LayoutInflater): TransEditBinding {
        return TransEditBinding.inflate(inflater)
    }

    override fun initView() {
        getBinding().backView.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@TransEditActivity)
            }
        })
        getBinding().saveView.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // The text is trimmed before it is stored, so " abc \n" comes back as "abc"; a
                // null editable stores null.
                TransManager.editContent = getBinding().editText.text?.toString()?.trim()
                // Back sets no result, so the caller can tell a save from a cancel by this code.
                setResult(53032)
                ActivityUtils.finishActivity(this@TransEditActivity)
            }

        })
        // Runs after both listeners are set; a null editContent opens an empty field.
        getBinding().editText.setText(TransManager.editContent?:"")
    }
}
