/*
 * Shows a fixed list of account-revoke reasons in a RecyclerView with a single-choice check mark.
 * The reasons are built once from string resources when the adapter is constructed and passed to
 * the base adapter's setData. During binding, each row's position is compared with the stored
 * selection to pick the selected or normal check icon. Callers change the selection with
 * setSelectedPosition and read it back with getSelectedPosition.
 */
package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalnevan.uc.R
import com.zalnevan.uc.databinding.JbuserItemViewRevokeReasonBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.dordenia.common.utils.AppInfoHelper

import res.ResUtils

class JBUserCenterRevokeAdapter(
    context: Context
) : JBUCBaseRecyclerAdapter<String, JBUserCenterRevokeAdapter.JBUserRevokeReasonViewHolder>(
    context
) {

    class JBUserRevokeReasonViewHolder(val binding: JbuserItemViewRevokeReasonBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so the first reason is shown as checked before the user taps anything.
     */
    private var mCurrentSelectPosition: Int = 0

    init {
        setData(buildRevokeReasons())
    }

    /**
     * A resource that resolves to null is skipped, so the list can hold fewer than four entries
     * and later reasons move to lower positions. Reasons 2 and 3 are format strings filled with
     * the app name.
     */
    private fun buildRevokeReasons(): List<String> {
        val list = mutableListOf<String>()

        ResUtils.getStringOrNull(R.string.jbuser_revoke_account_reason_1)?.let {
            list.add(it)
        }

        ResUtils.getStringOrNull(R.string.jbuser_revoke_account_reason_2)?.let {
            val text = String.format(it, AppInfoHelper.getAppName(mContext))
            list.add(text)
        }

        ResUtils.getStringOrNull(R.string.jbuser_revoke_account_reason_3)?.let {
            val text = String.format(it, AppInfoHelper.getAppName(mContext))
            list.add(text)
        }

        ResUtils.getStringOrNull(R.string.jbuser_revoke_account_reason_4)?.let {
            list.add(it)
        }

        return list
    }

    override fun onBindViewHolder(viewHolder: JBUserRevokeReasonViewHolder, position: Int) {
        // Keeps the base class's binding step before this row's text and icon are set.
        super.onBindViewHolder(viewHolder, position)
        val text = getItem(position)
        viewHolder.binding.reasonTextView.text = text

        val checkImg = if (mCurrentSelectPosition == position) {
            R.mipmap.jbuser_icon_check_select
        } else {
            R.mipmap.jbuser_icon_check_normal
        }
        viewHolder.binding.checkImageView.setImageResource(checkImg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JBUserRevokeReasonViewHolder {
        val binding = JbuserItemViewRevokeReasonBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )

        return JBUserRevokeReasonViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Choosing the current position again does nothing, which avoids a needless full refresh.
        if (this.mCurrentSelectPosition == position) {
            return
        }
        this.mCurrentSelectPosition = position
        // A full refresh redraws every row, clearing the old check mark and drawing the new one;
        // position is not range-checked.
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return this.mCurrentSelectPosition
    }
}
