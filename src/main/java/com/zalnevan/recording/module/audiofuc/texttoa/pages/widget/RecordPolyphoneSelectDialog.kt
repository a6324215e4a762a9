/*
 * Shows a bottom sheet for picking one pronunciation of a single character. The caller sets the
 * character, the current display pinyin, two parallel arrays of display and option values, and a
 * callback before the view is initialized. onInitializeView then fills a horizontal single-choice
 * list from the display array and preselects the current pinyin. Confirm reports the display and
 * option strings at the selected index, plus the replace-all toggle. The custom button calls
 * onIgnore instead, and cancel dismisses without calling back.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.recording.binding.PolyphoneSelectBinding
import listener.DebouncedClickListener
import recording.adapters.SingleChoiceAdapter

class RecordPolyphoneSelectDialog : KiiBaseDialog<PolyphoneSelectBinding>() {
    /**
     * 当前展示文字
     */
    private var showText: Char? = null

    private var pinyinShow: String? = null

    /**
     * These arrays are read at the same index, so an entry in the option array must line up with
     * the display entry it belongs to.
     */
    private var pinyinOptArray: Array<String>? = null
    private var pinyinShowArray: Array<String>? = null
    private var adapter: SingleChoiceAdapter? = null
    /**
     * Flipped by the replace-all view and passed to onSelected. It starts false for each new
     * dialog instance.
     */
    private var replaceAll = false

    private var callback: PolyphoneSelectCallback? = null

    fun setShowText(showText: Char?) {
        this.showText = showText
    }

    fun setPinyinShow(pinyinShow: String?) {
        this.pinyinShow = pinyinShow
    }

    fun setCallback(callback: PolyphoneSelectCallback?) {
        this.callback = callback
    }

    /**
     * Must be called before onInitializeView, which reads the display array once to fill the list
     * and to find the preselected entry.
     */
    fun setArrays(optArray: Array<String>?, showArray: Array<String>?) {
        pinyinOptArray = optArray
        pinyinShowArray = showArray
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): PolyphoneSelectBinding {
        return PolyphoneSelectBinding.inflate(inflater, container, attachToParent)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.polyphoneSelectCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.polyphoneSelectConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Without an adapter, index 0 is used. getOrNull turns an index outside either
                // array into null rather than throwing, so onSelected can receive null values.
                val index: Int = adapter?.selectedIndex ?: 0
                val show = pinyinShowArray?.getOrNull(index)
                val opt = pinyinOptArray?.getOrNull(index)
                callback?.onSelected(show, opt, replaceAll)
                dismissAllowingStateLoss()
            }
        })

        binding.polyphoneSelectRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = SingleChoiceAdapter(requireContext())
        binding.polyphoneSelectRecyclerView.adapter = adapter
        adapter?.replaceItems(pinyinShowArray?.asList())

        // A pinyin that is not in the array, or a missing array, gives -1, and both cases fall
        // back to the first entry. For example, the array ["hao3", "hao4"] with pinyinShow "hao4"
        // preselects index 1, while "hao5" preselects index 0.
        val selectedIndex = pinyinShowArray?.indexOf(pinyinShow) ?: -1
        adapter?.setSelectedIndex(if (selectedIndex >= 0) selectedIndex else 0)

        binding.polyphoneSelectTextView.text = showText.toString()

        binding.polyphoneReplaceAllView.isSelected = replaceAll
        binding.polyphoneReplaceAllView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                replaceAll = !replaceAll
                binding.polyphoneReplaceAllView.isSelected = replaceAll
            }
        })

        binding.polyphoneChooseCustom.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                callback?.onIgnore()
                dismissAllowingStateLoss()
            }
        })
    }

    interface PolyphoneSelectCallback {
        fun onSelected(show: String?, value: String?, replaceAll: Boolean)

        fun onIgnore()
    }
}
