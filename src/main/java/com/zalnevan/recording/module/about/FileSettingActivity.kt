/*
 * Shows where recordings are stored. After wiring the back button, initViews asks AudioFileManager
 * for its directory. Only if that directory exists does it write a path, built from the external
 * storage root, into pathView. Otherwise pathView keeps the text the layout gives it.
 */
package com.zalnevan.recording.module.about

import android.os.Environment
import android.view.LayoutInflater
import android.view.View

import androidx.viewbinding.ViewBinding

import com.dordenia.common.app.KiiBaseActivity

import core.app.main.data.storage.AudioFileManager
import core.app.main.databinding.FileSettingActivityBinding
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener

import java.io.File

// 文件设置
class FileSettingActivity : KiiBaseActivity() {

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FileSettingActivityBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View? = (getBinding() as FileSettingActivityBinding).stateTarget

    override fun isTitleBarEnabled() = true

    override fun initViews() {
        (getBinding() as FileSettingActivityBinding).backButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finish(this@FileSettingActivity)
            }
        })

        // The result may be null; both null and a directory that does not exist leave the path
        // text unset.
        val directory = AudioFileManager.getDirectory()
        if (directory != null && directory.exists()) {
            // 获取外部存储根目录
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            // File resolves the child against the root even with its leading slash, so a root of
            // /storage/emulated/0 gives /storage/emulated/0/exampleco/recording.
            val recordingDirectory = File(externalStorageDirectory, "/exampleco/recording")
            (getBinding() as FileSettingActivityBinding).pathView.text = (recordingDirectory.absolutePath ?: "/storage/emulated/0/exampleco/recording")
        }
    }
}
