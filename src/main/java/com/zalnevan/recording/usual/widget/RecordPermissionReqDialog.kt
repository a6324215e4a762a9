/*
 * Asks the user to enable the microphone permission through a two-button dialog. Title, content
 * and button texts are set before the view is built; a null value is replaced in onInitializeView
 * by a built-in default. Each button closes the dialog and then calls onCancel or onConfirm. Every
 * close, whether from a button or otherwise, also calls Listener.onDismiss.
 */
package com.zalnevan.recording.usual.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.recording.databinding.DialogPermissionReqBinding as PermissionReqDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener

class RecordPermissionReqDialog : KiiBaseDialog<PermissionReqDialogBinding>() {

    /**
     * All three callbacks default to doing nothing, so a partial implementation is valid.
     */
    interface Listener {
        fun onConfirm() {}  // 点击 "去开启"
        fun onCancel() {}   // 点击 "拒绝"

        fun onDismiss() {}  // dialog 关闭
    }

    /**
     * These values take effect only if set before onInitializeView runs.
     */
    private var mTitleString: CharSequence? = null // 默认, 获取麦克风权限
    private var mContentString: CharSequence? = null    // 默认, 请开启麦克风权限，以使用实时录音转写、语音翻译、同声传译等功能。
    private var mLeftString: CharSequence? = null       // 默认, 拒绝
    private var mRightString: CharSequence? = null      // 默认, 去开启

    private var mListener: Listener? = null

    /**
     * 设置标题
     */
    fun setTitleString(titleString: CharSequence?) {
        mTitleString = titleString
    }

    /**
     * 设置内容
     */
    fun setContentString(contentString: CharSequence?) {
        mContentString = contentString
    }

    /**
     * 设置左侧按钮内容
     */
    fun setLeftString(leftString: CharSequence?) {
        this.mLeftString = leftString
    }

    /**
     * 设置右侧按钮内容
     */
    fun setRightString(rightString: CharSequence?) {
        this.mRightString = rightString
    }

    /**
     * 设置监听事件
     */
    fun setListener(listener: Listener?) {
        this.mListener = listener
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.titleView.text = if (mTitleString == null) "获取麦克风权限" else mTitleString
        // Unlike the overtime dialog, the content text here also has a fallback.
        binding.contentView.text = if (mContentString == null)
            "请开启麦克风权限，以使用实时录音转写、语音翻译、同声传译等功能。" else mContentString
        binding.cancelView.text = if (mLeftString == null) "拒绝" else mLeftString
        binding.confirmView.text = if (mRightString == null) "去开启" else mRightString

        // 拒绝
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Dismissal comes first, so the dialog is already closing when onCancel runs; the
                // same order applies to the confirm button.
                dismissAllowingStateLoss()
                mListener?.onCancel()
            }
        })

        // 去开启
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismissAllowingStateLoss()
                mListener?.onConfirm()
            }
        })
    }

    /**
     * Because both buttons dismiss, this fires after a button press as well as after any other
     * close.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): PermissionReqDialogBinding {
        return PermissionReqDialogBinding.inflate(inflater, container, attachToParent)
    }
}
