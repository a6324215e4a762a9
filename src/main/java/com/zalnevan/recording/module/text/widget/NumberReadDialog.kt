/*
 * Lists the number-reading options from AudioBgmHelper.numberReads in a vertical list inside a
 * bottom dialog and reports the tapped one to a listener set by the caller. Taps arrive through a
 * nested click listener that holds both the adapter and the dialog. It looks up the tapped item
 * and, when one is found, notifies the dialog's listener and closes the dialog.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnevan.recording.module.text.data.NumberRead
import com.dordenia.common.app.KiiBaseDialog

import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import shared.recorder.app.databinding.NumberReadBinding
import shared.recorder.app.module.text.AudioBgmHelper
import shared.recorder.app.module.text.adapter.NumberReadAdapter
import com.dordenia.common.utils.ScreenUtils

/**
 * 数字阅读
 */
class NumberReadDialog : KiiBaseDialog<NumberReadBinding>() {

    /**
     * Set by the caller before showing. NumberReadItemClickListener reads it through its dialog
     * reference, so with a null listener a tap only closes the dialog.
     */
    private var mOnNumberReadListener: NumberReadListener? = null

    override fun getDialogStyle() = 2131820773
    override fun getWindowGravity() = Gravity.BOTTOM
    override fun getWindowAnimation() = 2131820772

    override fun getDialogWidth() = ScreenUtils.getScreenWidth()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        addParent: Boolean
    ): NumberReadBinding {
        return NumberReadBinding.inflate(inflater, parent, addParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        val adapter = NumberReadAdapter(requireContext(), AudioBgmHelper.numberReads)
        binding.numberReadRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.numberReadRecyclerView.adapter = adapter
        // The click listener needs the same adapter instance to turn tapped positions back into
        // items.
        adapter.onItemClickListener = NumberReadItemClickListener(adapter, this)
    }

    fun setOnNumberReadListener(listener: NumberReadListener?) {
        mOnNumberReadListener = listener
    }

    interface NumberReadListener {
        fun onNumberReadSelected(numberRead: NumberRead)
    }

    private class NumberReadItemClickListener(
        private val adapter: NumberReadAdapter,
        private val dialog: NumberReadDialog
    ) : BaseRecyclerAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // When getItem gives null, the tap is ignored and the dialog stays open.
            val numberRead = adapter.getItem(position)
            numberRead?.let {
                dialog.mOnNumberReadListener?.onNumberReadSelected(it)
                dialog.dismissAllowingStateLoss()
            }
        }

    }

}
