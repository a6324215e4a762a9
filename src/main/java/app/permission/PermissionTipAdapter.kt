/*
 * Shows a nullable list of permission tips as rows, each row displaying the tip's title and
 * description. A null list produces zero rows.
 */
package app.permission

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.permission.ui.PermissionItemBinding
import com.zalnevan.permission.JBPermissionTips

class PermissionTipAdapter(private val tips: List<JBPermissionTips>?) :
    RecyclerView.Adapter<PermissionTipAdapter.TipViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val binding = PermissionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TipViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        // If the list is null or the position is out of range, the row is left unbound.
        val tip = tips?.getOrNull(position) ?: return
        holder.binding.titleView.text = tip.title
        holder.binding.descView.text = tip.desc
    }

    override fun getItemCount(): Int {
        return tips?.size ?: 0
    }

    class TipViewHolder(val binding: PermissionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
