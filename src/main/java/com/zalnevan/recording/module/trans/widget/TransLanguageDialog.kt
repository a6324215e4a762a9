/*
 * Shows a bottom sheet that lists languages and preselects the one passed in. Confirm reports the
 * chosen language to the listener and closes the sheet. The choice is kept in two places: the
 * adapter's checkedPosition, which drives the highlight, and mCheckedLanguage, which is what
 * confirm sends. Item clicks and the initial preselection update both together. A sheet restored
 * from saved state closes itself at once.
 */
package com.zalnevan.recording.module.trans.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnevan.recording.R
import com.zalnevan.recording.module.trans.TransLanguage
import com.dordenia.common.app.KiiBaseDialog

import listener.DebouncedClickListener
import com.dordenia.common.utils.ScreenUtils
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import ext.recording.app.databinding.TransLanguageBinding
import ext.recording.app.feature.trans.adapter.TransLanguageAdapter

/**
 *
 * 语言选择Dialog
 */
class TransLanguageDialog(
    private val  language: TransLanguage,
    private val languages: List<TransLanguage>
) : KiiBaseDialog<TransLanguageBinding>() {
    private var mLanguageSelectListener: LanguageSelectListener? = null
    private var mTransLanguageAdapter: TransLanguageAdapter? = null
    /**
     * Defaults to the first entry, so an empty list throws at construction. If the given language
     * is not in the list, confirm sends languages[0].
     */
    private var mCheckedLanguage: TransLanguage = languages[0]

    /**
     * Used when the system re-creates the dialog. onInitializeView then closes it, because the
     * listener is gone and the caller opens it again with its own languages.
     */
    constructor() : this(TransLanguage(), listOf(TransLanguage()))

    override fun getDialogWidth(): Int {
        // Together with bottom gravity, this makes the sheet span the full screen width at the
        // bottom edge.
        return ScreenUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.Theme_Animation_Window_Bottom
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_Dialog_Base_Bottom
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A non-null state means a system re-creation. The sheet closes before any listener or
            // adapter is set.
            dismissAllowingStateLoss()
            return
        }
        getBinding().cancelView.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        getBinding().confirmView.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // With no listener set, confirm only closes the sheet.
                mLanguageSelectListener?.onLanguageSelected(mCheckedLanguage)
                dismissAllowingStateLoss()
            }
        })

        mTransLanguageAdapter = TransLanguageAdapter(requireContext(),languages)
        getBinding().languageList.layoutManager = LinearLayoutManager(requireContext())
        getBinding().languageList.adapter = mTransLanguageAdapter
        mTransLanguageAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                mTransLanguageAdapter?.run {
                    // The list is rebound only when the row changes, and a full rebind redraws
                    // both the old and the new checked row.
                    if (checkedPosition != position) {
                        checkedPosition = position
                        notifyDataSetChanged()
                    }
                }
                // position indexes the same list the adapter was built from, so the highlight and
                // the confirmed language match.
                mCheckedLanguage=languages[position]
            }

        })
        // Matching uses TransLanguage's equals, and indexOf takes the first equal entry. For
        // example, with [A, B, C] and language B, checkedPosition becomes 1 and confirm sends B.
        if (languages.contains(language)){
            val indexOf = languages.indexOf(language)
            mTransLanguageAdapter?.run {
                if (checkedPosition != indexOf) {
                    checkedPosition = indexOf
                    notifyDataSetChanged()
                }
            }
            mCheckedLanguage = language
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): TransLanguageBinding {
        return TransLanguageBinding.inflate(inflater, container, attachToParent)
    }

    fun setLanguageSelectListener(languageSelectListener: LanguageSelectListener?) {
        mLanguageSelectListener = languageSelectListener
    }

    interface LanguageSelectListener {
        fun onLanguageSelected(language: TransLanguage)
    }
}
