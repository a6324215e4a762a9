/*
 * Shows an update prompt built from an AppUpdateResponse and drives a download-then-install flow
 * through an UpdateListener. The caller passes the response, and whether the package is already
 * downloaded, with setUpdateResponse before the view is initialised, because onInitializeView
 * reads both only once to fill in the texts. Pressing confirm while nothing is downloaded hides
 * the buttons, shows a progress bar reset to zero, then reports onConfirm. The caller feeds
 * updateProgress during the download and calls downloadComplete to bring the buttons back. Cancel
 * dismisses the dialog first and then reports onCancel.
 */
package com.zalnevan.recording.module.update

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.zalnevan.recording.R
import com.zalnevan.recording.databinding.UpdateDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import logging.Logger
import com.dordenia.common.utils.ScreenUtils
import java.text.DecimalFormat

class AppUpdateDialog : KiiBaseDialog<UpdateDialogBinding>() {
    /**
     * Callbacks for the owner; onConfirm receives whether the package was already downloaded when
     * confirm was pressed, so the owner can choose between starting a download and installing.
     */
    interface UpdateListener {
        fun onConfirm(download: Boolean)
        fun onCancel()
    }

    private var mResponse: AppUpdateResponse? = null
    private var mConfirmView: TextView? = null
    private var mCancelView: TextView? = null
    private var mProgressBar: ProgressBar? = null
    private var mProgressValue: TextView? = null

    /**
     * True once the package is on the device; it decides the version text, the confirm label and
     * whether pressing confirm switches to the progress view.
     */
    private var mDownload: Boolean = false
    private var mUpdateListener: UpdateListener? = null

    private fun updateViewStatusNotDownloading() {
        mConfirmView?.visibility = View.VISIBLE
        mCancelView?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.GONE
        mProgressValue?.visibility = View.GONE
    }

    private fun updateViewStatusWithDownloading() {
        mConfirmView?.visibility = View.GONE
        mCancelView?.visibility = View.GONE
        mProgressBar?.visibility = View.VISIBLE
        mProgressValue?.visibility = View.VISIBLE
        updateProgress(0)
    }

    fun downloadComplete() {
        mDownload = true
        updateViewStatusNotDownloading()
    }

    /**
     * Screen width minus an 80dp margin, for example 1080px at density 3 gives 1080 - 240 = 840px.
     */
    override fun getDialogWidth(): Int {
        return (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(80f)).toInt()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        mConfirmView = binding.c
        mCancelView = binding.b
        mProgressBar = binding.f
        mProgressValue = binding.g

        if (mDownload) {
            val apkName = mResponse?.getVersionName() ?: ""
            binding.e.text = getString(R.string.update_dialog_version_local, apkName)
        } else {
            var version = "V " + mResponse?.getVersionName()
            val response = mResponse
            if (response != null) {
                val fileSize = response.getFileSize()
                try {
                    // Converts bytes to megabytes with at most one decimal, so a size of 3670016
                    // appends "     3.5MB"; if formatting fails, the error is logged and the
                    // version text is shown without a size.
                    val decimalFormat = DecimalFormat("#.#")
                    version += ("     " + decimalFormat.format((fileSize.toDouble()) / 1024.0 / 1024.0) + "MB")
                } catch (e: Throwable) {
                    Logger.e("Utils.runSafety", e)
                }
            }
            binding.e.text = version
        }
        binding.d.text = mResponse?.getUpdateDesc()

        if (mResponse?.isForceUpdate() == true) {
            mCancelView?.text = getString(R.string.update_dialog_exit)
        } else {
            mCancelView?.text = getString(R.string.update_dialog_skip)
        }

        if (mDownload) {
            mConfirmView?.text = getString(R.string.update_dialog_install)
        } else {
            mConfirmView?.text = getString(R.string.update_dialog_download)
        }

        updateViewStatusNotDownloading()

        // Only a press before the download switches to the progress view; once downloaded, each
        // press calls onConfirm(true) and the buttons stay visible.
        mConfirmView?.setOnClickListener {
            if (mDownload.not()) {
                updateViewStatusWithDownloading()
            }
            mUpdateListener?.onConfirm(mDownload)
        }

        mCancelView?.setOnClickListener {
            dismissAllowingStateLoss()
            mUpdateListener?.onCancel()
        }
    }


    fun setUpdateListener(updateListener: UpdateListener?) {
        mUpdateListener = updateListener
    }

    fun setUpdateResponse(response: AppUpdateResponse?, download: Boolean = false) {
        mResponse = response
        mDownload = download
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        mProgressBar?.progress = progress
        mProgressValue?.text = "$progress%"
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UpdateDialogBinding {
        return UpdateDialogBinding.inflate(inflater, parent, attachToParent)
    }
}
