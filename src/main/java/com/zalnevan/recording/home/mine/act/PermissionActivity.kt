/*
 * Shows whether the camera and notification permissions are granted and offers items to open
 * system settings or request permissions. The labels are set in onResume rather than once in
 * initViews, so a change the user makes in system settings shows up on return. openAppSettings
 * opens this app's details page in system settings.
 */
package com.zalnevan.recording.home.mine.act

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ActivityUtils
import listener.DebouncedClickListener
import app.recording.binding.PermissionBinding
import lib.recorder.core.home.mine.listener.OpenSettingsClickListener
import lib.recorder.core.home.mine.listener.RequestPermissionClickListener
import permissions.PermissionHelper

class PermissionActivity : KiiBaseActivity<PermissionBinding>() {

    /**
     * Created on first use, which happens in onResume after the activity exists.
     */
    val permissionHelper: PermissionHelper by lazy { PermissionHelper(this) }

    override fun isTitleBarEnabled(): Boolean {
        return true
    }

    override fun inflateBinding(inflater: LayoutInflater): PermissionBinding {
        return PermissionBinding.inflate(inflater)
    }

    override fun getStateTargetView(): View {
        return binding.statusBarView
    }

    override fun initViews() {

        binding.backButton.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                ActivityUtils.finishActivity(this@PermissionActivity)
            }
        })

        // Each listener is given this activity to act on.
        binding.openSettingsItem.setOnClickListener(OpenSettingsClickListener(this))
        binding.requestPermissionItem.setOnClickListener(RequestPermissionClickListener(this))

    }

    override fun onResume() {
        super.onResume()
        // Each status label gets one of two fixed texts, depending on the current check.
        if (!permissionHelper.isCameraGranted()) {
            binding.cameraStatusView.setText("未允许")
        } else {
            binding.cameraStatusView.setText("已允许")
        }

        if (!permissionHelper.isNotificationGranted()) {
            binding.notificationStatusView.setText("未允许")
        } else {
            binding.notificationStatusView.setText("已允许")
        }
    }

    companion object{
        @JvmStatic
        fun openAppSettings(activity: PermissionActivity, fragmentActivity: FragmentActivity){
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", fragmentActivity.packageName, null)
                fragmentActivity.startActivityForResult(intent, 61021)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
