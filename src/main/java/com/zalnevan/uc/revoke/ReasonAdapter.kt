package com.zalnevan.uc.revoke

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RevokeReasonItemBinding
import com.zalnevan.uc.helper.JBUCBaseRecyclerAdapter
import com.zalnevan.uc.R
import com.dordenia.common.utils.AppInfoHelper
import resource.ResourceManager

class ReasonAdapter(context: Context) :
    JBUCBaseRecyclerAdapter<String, ReasonAdapter.ReasonViewHolder>(context) {

    /**
     * Holds the item binding so that onBindViewHolder can reach the reason text and checkbox
     * views.
     */
    class ReasonViewHolder(val binding: RevokeReasonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so the first reason is preselected; any index outside the list leaves no item
     * checked.
     */
    public var selectedIndex: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // Skips redundant rebinding; a real change rebinds every row so the old checkmark
            // clears and the new one appears.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    init {
        // Runs during construction, so mContext from the base class must already be set by the
        // superclass constructor.
        setData(createReasonList().toMutableList())
    }

    /**
     * Any string that resolves to null is skipped, so the list can hold fewer than four entries
     * and later reasons shift to lower indices.
     */
    fun createReasonList(): List<String> {
        val result = mutableListOf<String>()
        ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_reason_1)?.let {
            result.add(it)
        }
        ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_reason_2)?.let {
            // Reasons 2 and 3 are format strings that take the app name as their argument.
            result.add(String.format(it, AppInfoHelper.getAppName(mContext)))
        }
        ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_reason_3)?.let {
            result.add(String.format(it, AppInfoHelper.getAppName(mContext)))
        }
        ResourceManager.getStringOrNull(R.string.jbuser_revoke_account_reason_4)?.let {
            result.add(it)
        }
        return result
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        holder.binding.jbuserRevokeItemReason.text = item
        holder.binding.jbuserRevokeItemCheckbox.setImageResource(
            if (selectedIndex == position) {
                R.mipmap.jbuser_icon_check_select
            } else {
                R.mipmap.jbuser_icon_check_normal
            }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReasonViewHolder {
        val binding: RevokeReasonItemBinding = RevokeReasonItemBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return ReasonViewHolder(binding)
    }

}
