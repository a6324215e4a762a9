/*
 * Shows a list of permission tips in a dialog as wide as the screen, pinned to the top of the
 * window with its own style and animation. The caller passes the list through setPermissionTips,
 * and onInitializeView hands it to a vertical RecyclerView adapter.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dordenia.common.app.KiiBaseDialog
import com.zalnevan.recording.R
import com.dordenia.common.utils.AppInfoHelper
import app.permission.ui.PermissionCommonDialogBinding
import app.permission.PermissionTipAdapter

class JBPermissionShowTips : KiiBaseDialog<PermissionCommonDialogBinding>() {

    private var mPermissionTips: List<JBPermissionTips>? = null

    override fun getDialogStyle(): Int {
        return R.style.PermissionTipsShow
    }

    override fun getDialogWidth(): Int {
        return AppInfoHelper.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.TOP
    }

    override fun getWindowAnimation(): Int {
        return R.style.PermissionTipsAnim
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives whatever list is held at this moment, including null, so
        // setPermissionTips must be called before the view initializes to have any effect.
        binding.recyclerView.adapter = PermissionTipAdapter(mPermissionTips)
    }

    fun setPermissionTips(permissionTips: List<JBPermissionTips>?) {
        mPermissionTips = permissionTips
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): PermissionCommonDialogBinding {
        return PermissionCommonDialogBinding.inflate(inflater, container, attachToRoot)
    }

}
