/*
 * Lets the user pick an output format from a fixed two-entry list (MP3, WAV) in a bottom dialog
 * and returns the pick to the caller on confirm. The format passed to the constructor preselects
 * the matching row. mCheckedOption holds the current pick and is updated by row taps, while the
 * adapter's selectedPosition drives the highlight. Close dismisses without reporting anything.
 * After re-creation from saved state, the dialog dismisses itself before any view is wired.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dordenia.common.app.KiiBaseDialog

import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import shared.recorder.app.databinding.OutputSettingBinding
import shared.recorder.app.module.text.adapter.OutputFormatAdapter
import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils

/**
 * 输出设置  [com.zalnevan.recording.module.text.widget.OutputSettingDialog]
 */
class OutputSettingDialog(
    private val format: String
) : KiiBaseDialog<OutputSettingBinding>() {

    private var mOutputSettingListener: OutputSettingListener? = null
    private var mOutputFormatAdapter: OutputFormatAdapter? = null

    /**
     * This is what confirm reports. It stays MP3 when the given format is not in mOutputList and
     * the user taps no row.
     */
    private var mCheckedOption: String = "MP3"
    /**
     * The adapter shows rows in this order, so click positions index straight into this list.
     */
    private var mOutputList: List<String> = arrayListOf("MP3", "WAV")

    /**
     * Used when the system re-creates the dialog. onInitializeView then closes it, because the
     * listener is gone and the caller opens it again with its own format.
     */
    constructor() : this("MP3")

    override fun getDialogStyle() = 2131820773
    override fun getWindowGravity() = Gravity.BOTTOM
    override fun getWindowAnimation() = 2131820772

    override fun getDialogWidth() = ScreenUtils.getScreenWidth()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        addParent: Boolean
    ): OutputSettingBinding {
        return OutputSettingBinding.inflate(inflater, parent, addParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Returning early leaves the buttons and list unwired, so nothing can reach the
            // listener before the dialog closes.
            dismissAllowingStateLoss()
            return
        }
        binding.outputCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.outputConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mOutputSettingListener?.onOutputSelected(mCheckedOption)
                dismissAllowingStateLoss()
            }
        })
        mOutputFormatAdapter = OutputFormatAdapter(requireContext(), mOutputList)
        binding.outputRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.outputRecyclerView.adapter = mOutputFormatAdapter
        mOutputFormatAdapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mOutputFormatAdapter?.let {
                    // Redraws only when the tapped row differs from the highlighted one.
                    // notifyDataSetChanged rebinds every row, so the old highlight clears.
                    if (it.selectedPosition != position) {
                        it.selectedPosition = position
                        it.notifyDataSetChanged()
                    }
                }
                // Runs even on a repeat tap, so mCheckedOption always matches the last tapped row.
                mCheckedOption = mOutputList[position]
            }
        }
        // Matching is exact and case-sensitive. "WAV" selects row 1, but "wav" leaves the
        // adapter's starting highlight and mCheckedOption at MP3.
        if (mOutputList.contains(format)) {
            val selectedPosition = mOutputList.indexOf(format)
            mOutputFormatAdapter?.let {
                if (it.selectedPosition != selectedPosition) {
                    it.selectedPosition = selectedPosition
                    it.notifyDataSetChanged()
                }
            }
            mCheckedOption = format
        }
    }

    fun setOutputSettingListener(listener: OutputSettingListener?) {
        mOutputSettingListener = listener
    }

    interface OutputSettingListener {
        fun onOutputSelected(option: String)
    }

}
