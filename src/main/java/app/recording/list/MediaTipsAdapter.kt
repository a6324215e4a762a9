/*
 * Shows a fixed run of seven tip images, one per row. Each item is a drawable resource id that is
 * passed straight to the image view. The constructor fills the list and installs the row click
 * handler. Only a click on the last row reacts, opening customer service through
 * WeChatServiceLauncher.
 */
package app.recording.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.channel.WeChatServiceLauncher
import app.recording.binding.RecordItemImportTipsBinding
import com.zalnevan.recording.R
import recording.adapter.BaseRecyclerAdapter

class MediaTipsAdapter(context: Context) : BaseRecyclerAdapter<Int, MediaTipsAdapter.ViewHolder>(context) {
    /**
     * List order is display order. The click check uses the item count, so whichever image comes
     * last becomes the customer-service row, and adding an image moves that role.
     */
    val tipImages = listOf(
        R.mipmap.record_import_tips_image_0,
        R.mipmap.record_import_tips_image_1,
        R.mipmap.record_import_tips_image_2,
        R.mipmap.record_import_tips_image_3,
        R.mipmap.record_import_tips_image_4,
        R.mipmap.record_import_tips_image_5,
        R.mipmap.record_import_tips_image_6
    )

    init {
        replaceItems(tipImages)
        setOnItemClickListener(object: BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // This compares against the current item count. With these seven images only
                // position 6 reacts, and every other tap is ignored.
                if (position == getItemCount() - 1) {
                    WeChatServiceLauncher.instance.openCustomerService(context)
                }
            }
        })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // The item is a resource id, not a URI or path.
            viewHolder.binding.importTipsImageView.setImageResource(item)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RecordItemImportTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: RecordItemImportTipsBinding) : RecyclerView.ViewHolder(binding.root)

}
