/*
 * Presents an app upgrade prompt that switches between a two-button control layout and a progress
 * layout while the APK downloads. Callers set the response, listener and downloaded flag before
 * the view is built. The dialog only shows state: downloading and installing are left to the
 * listener, which drives it back through refreshProgressViewStatus and
 * refreshViewStatusWithDownloadComplete. The downloaded flag sets both the confirm label and the
 * value passed to onConfirmClicked.
 */
package com.zalnevan.recording.module.upgrade.widgets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.jbui.widget.JBUIProgressView
import com.zalnevan.recording.R
import com.zalnevan.recording.module.upgrade.objects.AppUpgradeResponse
import com.dordenia.common.app.KiiBaseDialog
import app.recording.binding.UpgradeCheckTipsBinding
import listener.DebouncedClickListener
import java.text.DecimalFormat

class AppCheckUpgradeDialog : KiiBaseDialog<UpgradeCheckTipsBinding>() {

    interface UpgradeActionListener {
        /**
         * Receives whether the APK was already downloaded when confirm was tapped, so the listener
         * can install instead of downloading.
         */
        fun onConfirmClicked(
            isAppHasDownloaded: Boolean
        )

        fun onLaterClicked()
    }

    // 升级监听器
    private var mAppCheckUpgradeListener: UpgradeActionListener? = null

    // 升级配置信息
    private var mAppCheckUpgradeResponse: AppUpgradeResponse? = null

    fun setCheckUpgradeListener(listenerVar: UpgradeActionListener?) {
        mAppCheckUpgradeListener = listenerVar
    }

    fun setAppCheckUpgradeResponse(upgradeResponse: AppUpgradeResponse?) {
        mAppCheckUpgradeResponse = upgradeResponse
    }

    // App是否下载
    private var mAppHasDownloaded = false
    fun setAppHasDownloaded(hasDownloaded: Boolean) {
        mAppHasDownloaded = hasDownloaded
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): UpgradeCheckTipsBinding {
        return UpgradeCheckTipsBinding.inflate(inflater, container, attachToParent)
    }

    override fun onInitializeView(bundle: Bundle?) {
        binding.upgradeDialogCancelView.setOnClickListener(object : DebouncedClickListener() {
            // Dismisses and notifies whatever the label says. For a forced update the label reads
            // as exiting the app, and acting on that is up to the listener.
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mAppCheckUpgradeListener?.onLaterClicked()
            }
        })
        binding.upgradeDialogConfirmView.setOnClickListener(object: DebouncedClickListener() {
            // Confirm doesn't dismiss. Without a download it swaps to the progress layout at 0%
            // before telling the listener, and with one it just passes true.
            override fun onDebouncedClick(v: View?) {
                if (!mAppHasDownloaded) {
                    refreshViewStatusWithDownloading()
                }
                mAppCheckUpgradeListener?.onConfirmClicked(mAppHasDownloaded)
            }
        })

        // 升级信息
        val formatStr = getString(R.string.app_upgrade_format_version_update, mAppCheckUpgradeResponse?.versionName ?: "")
        binding.upgradeDialogDescView.text = formatStr
        binding.upgradeDialogContentView.text = mAppCheckUpgradeResponse?.updateDesc

        if (mAppCheckUpgradeResponse?.isForceUpdate() == true) {
            binding.upgradeDialogCancelView.text = getString(R.string.app_upgrade_exit_app)
        } else {
            binding.upgradeDialogCancelView.text = getString(R.string.app_upgrade_upgrade_later)
        }

        binding.upgradeDialogConfirmView.text = if (mAppHasDownloaded) {
            getString(R.string.app_upgrade_install_string)
        } else {
            getString(R.string.app_upgrade_confirm_string)
        }

        // 状态更新
        refreshViewStatusNotDownloading()
    }

    // 更新APK下载状态
    private var mDecimalFormat = DecimalFormat("0%")
    @SuppressLint("SetTextI18n")
    fun refreshProgressViewStatus(progress: Float) {
        // progress is a fraction. The "0%" pattern multiplies by 100 and rounds, so 0.456f shows
        // 46% and 1f shows 100%, and the same value goes to the bar. Nothing changes once
        // isDialogActive() reports false.
        if (!isDialogActive()) return

        binding.updateDialogProgressBar.updateProgress(progress)
        binding.upgradeDialogProgressView.text = mDecimalFormat.format(progress)
    }

    // 更新APK下载状态 -> 完成
    fun refreshViewStatusWithDownloadComplete() {
        // Set before the view check, so even when the views are skipped a later confirm reports
        // the download as done.
        mAppHasDownloaded = true
        refreshViewStatusNotDownloading()
    }

    // 更新界面状态 -> 初始状态
    private fun refreshViewStatusNotDownloading() {
        if (!isDialogActive()) return

        binding.upgradeDialogProgressLayout.visibility = View.GONE
        binding.upgradeDialogControlLayout.visibility = View.VISIBLE
        // Relabels confirm as install once mAppHasDownloaded is true.
        binding.upgradeDialogConfirmView.text = if (mAppHasDownloaded) {
            getString(R.string.app_upgrade_install_string)
        } else {
            getString(R.string.app_upgrade_confirm_string)
        }

    }

    // 更新界面状态 -> 下载中之后
    private fun refreshViewStatusWithDownloading() {
        if (!isDialogActive()) return

        binding.upgradeDialogProgressLayout.visibility = View.VISIBLE
        binding.upgradeDialogControlLayout.visibility = View.GONE
        // Shows 0% each time downloading starts, so leftover progress isn't displayed.
        refreshProgressViewStatus(0f)
    }

}
