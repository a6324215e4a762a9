package com.zalnevan.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Asks for the permissions of a list of tips: those already granted pass at once; for the others
 * the tips stay at the top of the screen while the system prompt is up. Build it while the
 * activity or fragment is created (as a field), since it registers for its result.
 */
class PermissionRequester private constructor(
    private val context: () -> Context,
    private val fragmentManager: () -> FragmentManager,
    caller: ActivityResultCaller,
) {

    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager }, activity)

    constructor(fragment: Fragment) : this({ fragment.requireContext() }, { fragment.childFragmentManager }, fragment)

    interface Callback {
        fun onGranted()
        fun onDenied(permissions: MutableList<String?>?)
    }

    private var callback: Callback? = null
    private var tipsDialog: JBPermissionShowTips? = null

    /**
     * registerForActivityResult must run before the caller is started, or it throws. That is why
     * the launcher is made while this object is constructed.
     */
    private val launcher = caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = null
        // Only the names the system answered false for are passed on. If none were denied,
        // onGranted is called instead.
        val denied = result.filterValues { !it }.keys.toMutableList<String?>()
        if (denied.isEmpty()) callback?.onGranted() else callback?.onDenied(denied)
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun requestPermissions(tips: List<JBPermissionTips>) {
        // Each permission is asked for once, even when several tips share it. Example: tips [A, B]
        // and [B, C] with B already granted ask for A and C only.
        val missing = tips.flatMap { it.permissions ?: emptyList() }.distinct().filter {
            ContextCompat.checkSelfPermission(context(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback?.onGranted()
            return
        }
        // Showing a dialog after state is saved throws. In that case the tips are skipped, but the
        // prompt still launches.
        if (!fragmentManager().isStateSaved) {
            tipsDialog = JBPermissionShowTips().also {
                // Only the tips with at least one missing permission are shown.
                it.setPermissionTips(tips.filter { tip -> tip.permissions?.any(missing::contains) == true })
                it.show(fragmentManager(), "permission_tips")
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    /**
     * Same as requestPermissions.
     */
    fun request(tips: List<JBPermissionTips>) = requestPermissions(tips)
}
