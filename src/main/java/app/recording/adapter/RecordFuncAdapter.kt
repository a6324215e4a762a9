/*
 * Shows RecordFuncType items as rows with an icon and a title, each inflated from
 * HomeToolsItemBinding. The base adapter asks createItemViewHolder for holders, and
 * onBindViewHolder fills each holder's views from the item's iconRes and titleRes.
 */
package app.recording.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.HomeToolsItemBinding
import com.zalnevan.recording.module.constant.RecordFuncType
import recording.adapter.BaseRecyclerAdapter

class RecordFuncAdapter(context: Context) :
    BaseRecyclerAdapter<RecordFuncType, RecordFuncAdapter.FuncViewHolder>(context) {

    override fun onBindViewHolder(holder: FuncViewHolder, position: Int) {
        // A null item leaves the reused holder showing whatever it was last bound to.
        val data = getItem(position) ?: return
        holder.binding.homeToolsImageView.setImageResource(data.iconRes())
        holder.binding.homeToolsTextView.setText(data.titleRes())
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): FuncViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = HomeToolsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FuncViewHolder(binding)
    }

    class FuncViewHolder(val binding: HomeToolsItemBinding) : RecyclerView.ViewHolder(binding.root)
}
