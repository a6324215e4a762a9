/*
 * Shows one character's candidate pinyin readings in a horizontal list so the user can pick one,
 * along with a checkbox and an underlined link for custom pronunciation. The PinyinChoose passed
 * in supplies the character and its readings. Confirm sends the adapter's item at
 * selectedPosition, which starts at 0, to the PinYinChooseListener together with the checkbox
 * state as next. Cancel only closes the dialog, while the custom link notifies the listener and
 * then closes. A re-creation from saved state closes the dialog at once.
 */
package com.zalnevan.recording.module.text.widget

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.recording.module.text.data.PinYinEntity
import com.zalnevan.recording.module.text.data.PinyinChoose
import com.dordenia.common.app.KiiBaseDialog

import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import shared.recorder.app.databinding.PinYinChooseBinding
import shared.recorder.app.module.text.adapter.PinYinChooseAdapter
import listener.DebouncedClickListener
import logging.Logger
import com.dordenia.common.utils.ScreenUtils

/**
 * 拼音选择弹框  [com.zalnevan.recording.module.text.widget.PinYinChooseDialog]
 */
class PinYinChooseDialog constructor(private val pinyinChoose: PinyinChoose) : KiiBaseDialog<PinYinChooseBinding>() {

    private var mOnPinYinChooseListener: PinYinChooseListener? = null
    /**
     * Stays null when the choice has no readings, and confirm then sends a null reading.
     */
    private var mPinYinChooseAdapter: PinYinChooseAdapter? = null

    /**
     * Used when the system re-creates the dialog. onInitializeView then closes it, because the
     * listener is gone and the caller opens it again with its own choice.
     */
    constructor() : this(PinyinChoose())

    override fun getDialogStyle() = 2131820773
    override fun getWindowGravity() = Gravity.BOTTOM
    override fun getWindowAnimation() = 2131820772

    override fun getDialogWidth() = ScreenUtils.getScreenWidth()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        addParent: Boolean
    ): PinYinChooseBinding {
        return PinYinChooseBinding.inflate(inflater, parent, addParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        binding.pinyinCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.pinyinConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Read at click time, so toggles made through pinyinCheckLayout are counted.
                val next = binding.pinyinCheckBox.isChecked
                // The listener is called even when there is no adapter, and then receives a null
                // reading.
                mOnPinYinChooseListener?.onPinYinChosen(
                    mPinYinChooseAdapter?.let { it.getItem(it.selectedPosition) },
                    next
                )
                dismissAllowingStateLoss()
            }
        })
        binding.pinyinCheckLayout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val next = binding.pinyinCheckBox.isChecked
                // Tapping anywhere in the surrounding row flips the checkbox.
                binding.pinyinCheckBox.isChecked = !next
            }
        })
        binding.pinyinCustomView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                mOnPinYinChooseListener?.onCustomPronunciationSelected()
                dismissAllowingStateLoss()
            }
        })
        try {
            // FROM_HTML_MODE_LEGACY needs API 24 (N), so older versions use the one-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.pinyinCustomView.text = Html.fromHtml("<u>自定义发音</u>", Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.pinyinCustomView.text = Html.fromHtml("<u>自定义发音</u>")
            }
        } catch (e: Throwable) {
            // On failure the label keeps its previous text, the error is logged, and setup goes on
            // to the list.
            Logger.e("Utils.runSafety", e)
        }
        val data: List<PinYinEntity>? = pinyinChoose.pinyin
        // With null or empty readings, the word label and list are left unset and
        // mPinYinChooseAdapter stays null.
        if (!data.isNullOrEmpty()) {
            // A null hanzi shows as empty text, not the word null.
            binding.pinyinWordView.text = pinyinChoose.hanzi ?: ""
            mPinYinChooseAdapter = PinYinChooseAdapter(requireContext(), data)
            binding.pinyinRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.pinyinRecyclerView.adapter = mPinYinChooseAdapter
            // The first reading is preselected, so confirming without a tap sends item 0.
            mPinYinChooseAdapter?.selectedPosition = 0
            mPinYinChooseAdapter?.onItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    mPinYinChooseAdapter?.let {
                        try {
                            val choose: PinYinEntity? = it.getItem(position)
                            // Ignores null items and taps on the reading that is already selected,
                            // which avoids a needless full redraw.
                            if (choose != null && position != it.selectedPosition) {
                                it.selectedPosition = position
                                it.notifyDataSetChanged()
                            }
                        } catch (e: Throwable) {
                            // A lookup error is logged and the selection stays as it was.
                            Logger.e("Utils.runSafety", e)
                        }
                    }
                }
            }
        }
    }

    fun setOnPinYinChooseListener(listener: PinYinChooseListener?) {
        mOnPinYinChooseListener = listener
    }

    interface PinYinChooseListener {
        /**
         * pinYin is null when no readings were shown. next is the checkbox state when confirm was
         * tapped.
         */
        fun onPinYinChosen(pinYin: PinYinEntity?, next: Boolean)
        fun onCustomPronunciationSelected()
    }

}
