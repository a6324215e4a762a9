/*
 * Handles the storage-permission result requested by MineFragment's file-settings entry. A grant
 * opens FileSettingActivity from the fragment's current activity, while denial and never-ask-again
 * both show the same toast asking the user to enable it manually.
 */
package com.zalnevan.recording.home.mine

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.zalnevan.recording.module.about.FileSettingActivity

import f.n.a.i.PermissionCallback
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils

class StoragePermissionCallback(private val fragment: MineFragment) : PermissionCallback {

    override fun onGranted(permissions: Array<out String>) {
        // activity is null if the fragment is no longer attached when the grant arrives.
        val activity: FragmentActivity = fragment.activity ?: return
        val intent = Intent(activity, FileSettingActivity::class.java)
        ActivityUtils.startIntent(activity, intent)
    }

    override fun onDenied(permissions: Array<out String>) {
        // Same message as onNeverAskAgain, so both refusals look alike to the user.
        ToastUtils.show("请手动开启存储权限")
    }

    override fun onNeverAskAgain(permissions: Array<out String>) {
        ToastUtils.show("请手动开启存储权限")
    }

}
