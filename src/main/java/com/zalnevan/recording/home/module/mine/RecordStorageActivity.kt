/*
 * Shows the app's external directory path and opens a file explorer after five quick taps on that
 * row. initViews fills the path text once from FileUtils2.getExternalDir, and the tap-count state
 * sits in two fields that only onStorageClick reads and writes.
 */
package com.zalnevan.recording.home.module.mine

import android.view.LayoutInflater
import android.view.View
import app.recording.binding.StorageBinding
import app.storage.FileUtils2
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener

class RecordStorageActivity : KiiBaseActivity<StorageBinding>() {

    private var lastClickTime = 0L
    private var clickCount = 0

    override fun isFullScreen(): Boolean = true

    override fun inflateBinding(layoutInflater: LayoutInflater): StorageBinding {
        return StorageBinding.inflate(layoutInflater)
    }

    override fun getRootView(): View = getBinding().statusBar

    override fun initViews() {
        getBinding().titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closeActivity()
            }
        })
        // 设置显示数据
        val dirFile = FileUtils2.getExternalDir(this)
        // A null directory leaves the path text empty.
        getBinding().directoryDesc.text = dirFile?.absolutePath
        getBinding().directoryContainer.setOnClickListener { onStorageClick() }
    }

    fun closeActivity() = finish()

    // 管理外部存储空间代码入口【5次点击】
    fun onStorageClick() {
        val now = System.currentTimeMillis()
        // Five taps, each within 300 ms of the one before, open RecordFileExploreActivity, and the
        // count then starts again from zero.
        if (now - lastClickTime > 300) {
            clickCount = 1
        } else {
            clickCount += 1
            if (clickCount >= 5) {
                clickCount = 0
                ActivityUtils.startActivity(this, RecordFileExploreActivity::class.java)
            }
        }
        lastClickTime = now
    }
}
