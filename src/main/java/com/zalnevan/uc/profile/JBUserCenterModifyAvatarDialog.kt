/*
 * Shows a screen-wide dialog at the bottom of the window with three choices for a new avatar:
 * camera, album or cancel. Camera and album report through the optional ModifyAvatarListener and
 * then dismiss the dialog. Cancel only dismisses it. The host must set the listener with
 * setModifyAvatarListener before a tap, and with no listener a choice just closes the dialog.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ModifyAvatarDialogBinding
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import listener.DebouncedClickListener

class JBUserCenterModifyAvatarDialog : KiiBaseDialog<ModifyAvatarDialogBinding>() {
    interface ModifyAvatarListener {
        fun onCameraChosen()
        fun onAlbumChosen()
    }

    /**
     * Stays null until setModifyAvatarListener is called; the safe calls below skip the callback
     * in that case.
     */
    private var mModifyAvatarListener: ModifyAvatarListener? = null
    override fun getDialogWidth(): Int = ScreenUtils.getScreenWidth()
    override fun getWindowGravity(): Int = Gravity.BOTTOM
    override fun getWindowAnimation(): Int = R.style.jbuser_JBPickerAnim
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfileTakePicture.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The listener is called before dismissing, so it runs while the dialog is still
                // showing.
                mModifyAvatarListener?.onCameraChosen()
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfilePickPicture.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mModifyAvatarListener?.onAlbumChosen()
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * Passing null detaches the host; a tap uses whichever listener was set last.
     */
    fun setModifyAvatarListener(mModifyAvatarListener: ModifyAvatarListener?) {
        this.mModifyAvatarListener = mModifyAvatarListener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) =
        ModifyAvatarDialogBinding.inflate(inflater, container, attachToRoot)
}
