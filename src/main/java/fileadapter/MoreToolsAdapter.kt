/*
 * Shows each RecordAudioMoreTools entry as a row with an icon and a title, plus a VIP tag whose
 * visibility depends on the entry's isVip flag and on an account flag read from AccountSession
 * when the adapter is built.
 */
package fileadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSession
import com.zalnevan.recording.home.module.file.objects.RecordAudioMoreTools
import app.recording.binding.AudioMoreItemBinding
import recording.adapter.BaseRecyclerAdapter

class MoreToolsAdapter(context: Context) : BaseRecyclerAdapter<RecordAudioMoreTools, MoreToolsAdapter.ViewHolder>(context) {

    class ViewHolder(val binding: AudioMoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AudioMoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Read once at construction, so a later change in the account session is not reflected until a
     * new adapter is created.
     */
    private val vip = AccountSession.isVipExpired()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binding.imageView.setImageResource(item.icon())
            holder.binding.titleView.setText(item.title())
            // The tag shows only when the captured value is false and the entry reports isVip.
            // Both branches set visibility, so a recycled row never keeps a stale tag.
            if (!vip && item.isVip()) {
                holder.binding.vipTagView.visibility = View.VISIBLE
            } else {
                holder.binding.vipTagView.visibility = View.GONE
            }
        }
    }
}
