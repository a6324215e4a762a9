/*
 * Shows a single text full screen and forces the host activity into landscape while it is open. On
 * dismiss it sets portrait. The text travels in the fragment arguments and is read back when the
 * view is built. onCreate sets the style, onCreateView configures the dialog window, inflates the
 * binding and then wires the view. The show, dismiss and activity-created calls each catch any
 * Throwable and only log it, so a failed call never reaches the caller.
 */
package com.zalnevan.recording.module.trans.voice

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.zalnevan.recording.R

import logging.Logger
import ext.recording.app.databinding.TransFullScreenBinding

/**
 *
 * 全屏展示
 */
class TransFullScreenDialog():DialogFragment() {
    /**
     * The text is kept in the arguments, so a dialog the system re-creates still shows it.
     */
    constructor(transResult: String?) : this() {
        // The key must match the one read in onInitializeView, or the dialog shows an empty text.
        arguments = Bundle().apply { putString("trans_result", transResult) }
    }

    private lateinit var binding:TransFullScreenBinding
    /**
     * Read only in onCreateView, so setCancelOutside changes nothing once the view has been
     * created.
     */
    private var mCancelOutside=true

    private fun onInitializeView(savedInstanceState: Bundle?) {
        // Requesting landscape can make the system re-create the activity, and this dialog with
        // it.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.closeLayout.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Missing arguments or a null text both show an empty string.
        binding.contentText.text = arguments?.getString("trans_result")?:""
    }

    override fun dismiss() {
        // If the fragment's state is already saved, the exception is logged and the dialog stays
        // shown without the caller knowing.
        try {
            super.dismiss()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        try {
            super.onActivityCreated(savedInstanceState)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.Theme_Dialog_Base_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
  // dialog is null when the fragment is not shown as a dialog, and then the window setup is
  // skipped. Both cancel flags follow the single mCancelOutside value.
  dialog?.run {
      try {
          requestWindowFeature(Window.FEATURE_NO_TITLE)
          setCanceledOnTouchOutside(mCancelOutside)
          setCancelable(mCancelOutside)
      } catch (e: Throwable) {
          Logger.e("Utils.runSafety", e)
      }
  }
        binding = TransFullScreenBinding.inflate(inflater, container, false)
        onInitializeView(savedInstanceState)
        return binding.rootView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This always ends in portrait, whatever orientation the activity had before the dialog
        // opened. It is skipped while the activity is re-created for the forced landscape, where
        // this runs too and the re-created dialog stays open.
        if (!requireActivity().isChangingConfigurations) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun setCancelOutside(cancelOutside: Boolean) {
        mCancelOutside = cancelOutside
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }


    /**
     * On failure this returns 0 in place of a back-stack id, and the dialog is not shown.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result: Int? = try {
            super.show(transaction, tag)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
            null
        }
        return result ?: 0
    }


}
