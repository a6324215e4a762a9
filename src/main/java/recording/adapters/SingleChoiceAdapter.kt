/*
 * Single-choice list of string labels in which one position at a time is marked through the text
 * view's selected state. A row tap or a call to setSelectedIndex stores the position and redraws
 * every row, so the old row clears and the new one lights up.
 */
package recording.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.PolyphoneItemSelectBinding
import recording.adapter.BaseRecyclerAdapter

/**
> 相关说明：公共：单选
 */
class SingleChoiceAdapter(context: Context) : BaseRecyclerAdapter<String, SingleChoiceAdapter.ChoiceViewHolder>(context) {

    /**
     * Starts at 0, so the first row shows as selected before any tap; an index outside the list
     * marks no row.
     */
    var selectedIndex = 0
        private set

    init {
        setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                selectedIndex = position
                // Every row is redrawn because the previous index is not kept; for example, moving
                // from 0 to 2 rebinds row 0 as unselected and row 2 as selected.
                notifyDataSetChanged()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
        val binding = PolyphoneItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
        val label = getItem(position)
        if (label != null) {
            holder.binding.polyphoneItemSelectTextView.setText(label)
            holder.binding.polyphoneItemSelectTextView.setSelected(position == selectedIndex)
        }
    }

    class ChoiceViewHolder(val binding: PolyphoneItemSelectBinding) : RecyclerView.ViewHolder(binding.getRoot())
}
