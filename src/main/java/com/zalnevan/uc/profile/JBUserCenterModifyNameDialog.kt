/*
 * Shows a dialog for editing a nickname. It is prefilled from setCurrentEditName and focuses the
 * field, then shows the keyboard after a posted delay. On confirm the text is checked: empty text
 * and text failing PhoneUtils.isLengthWithin(…, 10) each get a toast. Only a name that passes both
 * checks reaches the ModifyNameListener. Both buttons dismiss the dialog. The name and listener
 * must be set before the view is initialized, because onInitializeView reads mCurrentEditName
 * once.
 */
package com.zalnevan.uc.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ModifyNameDialogBinding
import app.usercenter2.PhoneUtils
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.KeyboardUtils
import com.dordenia.common.utils.ToastUtils
import resource.ResourceManager
import listener.DebouncedClickListener

class JBUserCenterModifyNameDialog : KiiBaseDialog<ModifyNameDialogBinding>() {

    private var mModifyNameListener: ModifyNameListener? = null
    private var mCurrentEditName: String? = null

    fun interface ModifyNameListener {
        fun onNameConfirmed(name: String?)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.editText.requestFocus()
        binding.jbuserProfileModifyConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Validation runs before dismissal, and the dialog closes even when the name is
                // rejected, so a toast is the only feedback and the user must reopen the dialog.
                dealWithModifyConfirmAction()
                dismissAllowingStateLoss()
            }
        })
        binding.jbuserProfileModifyCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        // Any exception from setting the text or the selection, or from posting the keyboard task,
        // is swallowed here.
        runCatching {
            binding.editText.setText(mCurrentEditName)
            // Puts the cursor at the end, so "Ann" gives position 3; a null name gives 0, matching
            // the empty field.
            binding.editText.setSelection(mCurrentEditName?.length ?: 0)
            postRunnable({
                KeyboardUtils.showKeyboard(context, binding.editText)
            }, 100)
        }
    }

    private fun dealWithModifyConfirmAction() {
        // Does nothing once the dialog is inactive, so the listener is not notified.
        if (!isDialogActive())
            return

        runCatching {
            val editName = binding.editText.text?.toString()
            // Null and "" stop here, but whitespace-only text passes this check.
            if (editName.isNullOrEmpty()) {
                ToastUtils.showToast(
                    ResourceManager.getStringOrNull(
                        R.string.jbuser_login_nick_name_not_null_tips
                    )
                )
                return@runCatching
            }
            // How length is measured against the limit of 10 is decided by
            // PhoneUtils.isLengthWithin.
            if (!PhoneUtils.isLengthWithin(editName, 10)) {
                ToastUtils.showToast(
                    ResourceManager.getStringOrNull(
                        R.string.jbuser_login_input_limit_10_tips
                    )
                )
                return@runCatching
            }
            // If no listener was set, an accepted name is dropped silently.
            mModifyNameListener?.onNameConfirmed(name = editName)
        }
    }

    /**
     * Takes effect only if called before onInitializeView runs.
     */
    fun setCurrentEditName(mCurrentEditName: String?) {
        this.mCurrentEditName = mCurrentEditName
    }

    fun setModifyNameListener(mModifyNameListener: ModifyNameListener?) {
        this.mModifyNameListener = mModifyNameListener
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ModifyNameDialogBinding {
        return ModifyNameDialogBinding.inflate(inflater, container, attachToParent)
    }
}
