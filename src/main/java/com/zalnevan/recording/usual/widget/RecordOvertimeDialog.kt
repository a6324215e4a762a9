/*
 * Shows a pause notice once a recording reaches its configured length, with one button to save and
 * one to continue. Texts are stored through the setters and read once in onInitializeView, where a
 * null title or button text falls back to a default. The content text has no default and stays
 * empty unless set; getContentString builds a message from the remote limit. Each button dismisses
 * the dialog before calling its Listener method, and that dismissal also reaches onDismiss, so one
 * press produces two callbacks.
 */
package com.zalnevan.recording.usual.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recording.binding.OverTimeDialogBinding
import com.zalnevan.recording.config.RemoteConfig
import com.dordenia.common.app.KiiBaseDialog
import listener.DebouncedClickListener

class RecordOvertimeDialog : KiiBaseDialog<OverTimeDialogBinding>() {

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface Listener {
        fun onSave() {}                 // 点击 "保存"
        fun onContinue() {}             // 点击 "继续"

        fun onDismiss() {}              // dialog 关闭
    }

    /**
     * These values are read only in onInitializeView, so setting them after the view is built does
     * not change the display.
     */
    private var mTitleString: CharSequence? = null          // 默认 "录音暂停"
    private var mContentString: CharSequence? = null        // 内容
    private var mLeftString: CharSequence? = null           // 默认 "继续"
    private var mRightString: CharSequence? = null          // 默认 "保存"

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


    /**
     * 获取content
     */
    fun getContentString(): String {
        // Chooses the largest unit that the limit reaches and divides with truncation. For
        // example, 90,000 ms shows as 1 minute and 5,400,000 ms shows as 1 hour.
        val singleRecordingTimeMs = RemoteConfig.getSingleRecordingTimeMs()

        // 少于一分钟，展示秒；多于一分钟少于一小时，展示分钟；多于一小时，展示小时
        val oneMinute = 60 * 1000L
        val oneHour = 60 * 60 * 1000L

        if (singleRecordingTimeMs < oneMinute) {
            var total = singleRecordingTimeMs / 1000
            return "本次录音已达${total}秒，已为您暂停，请确认是否需要继续录音？"
        } else if (singleRecordingTimeMs < oneHour) {
            var total = singleRecordingTimeMs / oneMinute
            return "本次录音已达${total}分，已为您暂停，请确认是否需要继续录音？"
        } else {
            var total = singleRecordingTimeMs / oneHour
            return "本次录音已达${total}小时，已为您暂停，请确认是否需要继续录音？"
        }
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.titleView.text = if (mTitleString == null) "录音暂停" else mTitleString

        binding.contentView.text = mContentString
        binding.continueView.text = if (mLeftString == null) "继续" else mLeftString
        binding.saveView.text = if (mRightString == null) "保存" else mRightString

        // 保存
        binding.saveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The dialog is dismissed before the listener runs, and state loss is allowed, so
                // dismissing after the host has saved its state does not throw.
                dismissAllowingStateLoss()
                mListener?.onSave()
            }
        })
        // 继续
        binding.continueView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dismissAllowingStateLoss()
                mListener?.onContinue()
            }
        })
    }

    /**
     * This runs for every dismissal, including the ones triggered by both buttons.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mListener?.onDismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): OverTimeDialogBinding {
        return OverTimeDialogBinding.inflate(inflater, container, attachToParent)
    }
}
