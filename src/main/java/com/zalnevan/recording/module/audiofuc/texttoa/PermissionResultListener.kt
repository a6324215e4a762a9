/*
 * Handles an auth result: when granted, it stores the text as pending in SsmlHelper and opens
 * RecordTextToAudioActivity with the copy flag in a bundle; when denied, it only shows a toast.
 */
package com.zalnevan.recording.module.audiofuc.texttoa

import android.content.Context
import android.os.Bundle
import app.basetool.AuthManager
import com.dordenia.common.utils.ActivityUtils
import com.dordenia.common.utils.ToastUtils
import ssml.SsmlHelper

class PermissionResultListener(
    private val text: String,
    private val context: Context,
    private val showCopy: Boolean
) : AuthManager.Callback {
    override fun onResult(granted: Boolean) {
        if (granted) {
            // The text travels through SsmlHelper and is set before the start call, while only the
            // copy flag goes in the bundle.
            SsmlHelper.setPendingText(text)
            val bundle = Bundle().apply {
                putBoolean("extra_show_copy", showCopy)
            }
            ActivityUtils.startActivity(context, RecordTextToAudioActivity::class.java, bundle)
        } else {
            ToastUtils.show("鉴权失败，请稍后重试~")
        }
    }
}
