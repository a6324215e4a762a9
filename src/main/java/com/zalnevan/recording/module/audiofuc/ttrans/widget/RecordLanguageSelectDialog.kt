/*
 * Bottom-sheet dialog that lets the user pick one language from a list and reports it only on
 * confirm. The current choice lives in mCurrentSelect, and the adapter asks the selection checker,
 * which compares language codes, which row is checked, so every change of choice is followed by a
 * full redraw. setIncludeAuto must be called before the view is built, because the list is loaded
 * only once in onInitializeView; setCurrentSelect works before or after. Cancel dismisses without
 * calling back, while confirm passes the current choice, possibly null, to the callback.
 */
package com.zalnevan.recording.module.audiofuc.ttrans.widget

import recording.adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.recording.binding.LanguageSelectBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.R
import com.zalnevan.recording.module.basetool.objects.RecordLanguageData
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ScreenUtils
import app.divider.RecordDividerDecoration
import recording.language.LanguageAdapter
import app.basetool.RecordTranslateManager

class RecordLanguageSelectDialog : KiiBaseDialog<LanguageSelectBinding>() {

    private var mCallback: LanguageSelectListener? = null
    private var mAdapter: LanguageAdapter? = null
    /**
     * Tentative choice, changed by row taps and setCurrentSelect, and handed to the callback only
     * on confirm.
     */
    private var mCurrentSelect: RecordLanguageData? = null
    private var mIncludeAuto = false

    override fun getDialogStyle(): Int {
        return R.style.Theme_RecordBottomDialog
    }

    override fun getDialogWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.RecordBottomAnimation
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): LanguageSelectBinding {
        return LanguageSelectBinding.inflate(inflater, container, attachToParent)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }

        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // May be null when nothing was preset or tapped.
                mCallback?.onLanguageSelected(mCurrentSelect)
                dismissAllowingStateLoss()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addItemDecoration(RecordDividerDecoration(requireContext()))

        mAdapter = LanguageAdapter(requireContext())
        binding.recyclerView.adapter = mAdapter
        // Read only here, so calling setIncludeAuto after the view exists does not change the
        // list.
        if (mIncludeAuto) {
            mAdapter?.replaceItems(RecordTranslateManager.getAllLanguages())
        } else {
            mAdapter?.replaceItems(RecordTranslateManager.getLanguageList())
        }
        mAdapter?.setSelectionChecker(object : LanguageAdapter.SelectionChecker {
            override fun isSelected(data: RecordLanguageData?): Boolean {
                // Matched by code rather than by object, so a preset object created elsewhere
                // still checks the right row; when both codes are null the row also counts as
                // selected.
                return data?.code == mCurrentSelect?.code
            }
        })
        mAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                mCurrentSelect = mAdapter?.getItem(position)
                // The whole list is redrawn so the previously checked row gets unchecked too.
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

    fun setCallback(mCallback: LanguageSelectListener?) {
        this.mCallback = mCallback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setCurrentSelect(mCurrentSelect: RecordLanguageData?) {
        this.mCurrentSelect = mCurrentSelect
        // The adapter is null before the view is built; the value is still kept and picked up by
        // the checker once the list exists.
        mAdapter?.notifyDataSetChanged()
    }

    fun setIncludeAuto(mIncludeAuto: Boolean) {
        this.mIncludeAuto = mIncludeAuto
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(data: RecordLanguageData?)
    }

}
