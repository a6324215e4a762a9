/*
 * Shows whether storage access and audio recording are granted and sends the user to the app's
 * system settings page to change them. Both permission rows open the same settings screen through
 * an activity-result launcher. On return, refreshPermissionStatus re-reads both permissions, so
 * the labels reflect any change made there. The labels are also filled once in initViews.
 */
package com.zalnevan.recording.home.module.mine

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.recording.binding.PermissionBinding
import com.dordenia.common.app.KiiBaseActivity
import permissions.PermissionHelper
import listener.DebouncedClickListener

class RecordPermissionActivity : KiiBaseActivity<PermissionBinding>() {

    /**
     * Registered in a property initializer, so it exists before the activity starts, which the
     * result API requires; the result itself is ignored and only triggers a recheck.
     */
    private val permissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshPermissionStatus()
    }

    override fun getRootView(): View = binding.permissionStatusBar

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initViews() {
        // titleBar 返回按钮点击
        binding.permissionTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                closePage()
            }
        })

        // 存储权限跳转系统设置
        binding.permissionStorageContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                openAppSettings()
            }
        })

        // 录音权限跳转系统设置
        binding.permissionRecordContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                openAppSettings()
            }
        })

        refreshPermissionStatus()
    }

    /**
     * runCatching swallows failures such as no activity handling the settings intent, and the page
     * then stays as it is.
     */
    fun openAppSettings() {runCatching {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI makes the settings screen open on this app's details page.
            data = Uri.fromParts("package", this@RecordPermissionActivity.packageName, null)
        }
        permissionLauncher.launch(intent)
    }}

    fun closePage() {
        finish()
    }

    /**
     * Each label shows "已允许" when the check passes and "未允许" otherwise; the two checks run
     * independently.
     */
    fun refreshPermissionStatus() {
        val isStorageGranted = PermissionHelper.hasStorageAccess(this)
        if(isStorageGranted) {
            binding.permissionStorageStatus.text = "已允许"
        } else {
            binding.permissionStorageStatus.text = "未允许"
        }

        val isRecordGranted = PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)
        if(isRecordGranted) {
            binding.permissionRecordStatus.text = "已允许"
        } else {
            binding.permissionRecordStatus.text = "未允许"
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PermissionBinding {
        return PermissionBinding.inflate(inflater)
    }
}
