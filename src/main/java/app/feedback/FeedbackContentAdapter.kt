/*
 * Backs a RecyclerView list of feedback entries, each showing a comment, its time, up to four
 * images and an optional reply, with room for one header view at position 0 and one footer view at
 * the last position. When a header is set, adapter positions and data indexes differ by one.
 * getItemCount, getItemViewType and getItem all work this out from whether headerView and
 * footerView are null, so the setters tell RecyclerView about each change to them. Header and
 * footer rows reuse the caller's view, and binding skips them because getItem yields null there.
 */
package app.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import image.ImageLoader
import app.playback.ListUtils

import com.zalnevan.feedback.R
import com.zalnevan.feedback.objects.FeedbackContentEntity

class FeedbackContentAdapter(private val mContext: Context) : RecyclerView.Adapter<FeedbackContentAdapter.FeedbackContentViewHolder>() {

    /**
     * Looks up every row widget once. When the holder wraps a header or footer view these lookups
     * can return null, which is why binding writes through safe calls.
     */
    class FeedbackContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commentContent = itemView.findViewById<TextView>(R.id.feedback_list_item_comment_content)
        val imageContainer = itemView.findViewById<View>(R.id.feedback_list_item_image_container)
        val imageViews = ArrayList<ImageView>()
        val commentTime = itemView.findViewById<TextView>(R.id.feedback_list_item_comment_time)
        val replyContainer = itemView.findViewById<View>(R.id.feedback_list_item_reply_container)
        val replyName = itemView.findViewById<TextView>(R.id.feedback_list_item_reply_name)
        val replyTime = itemView.findViewById<TextView>(R.id.feedback_list_item_reply_time)
        val replyContent = itemView.findViewById<TextView>(R.id.feedback_list_item_reply_content)

        init {
            // Collects only the image slots the layout really contains, in slot order, so
            // imageViews.size caps how many images a row can show.
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view1)?.let { imageViews.add(it) }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view2)?.let { imageViews.add(it) }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view3)?.let { imageViews.add(it) }
            itemView.findViewById<ImageView?>(R.id.feedback_list_item_image_view4)?.let { imageViews.add(it) }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * Held by reference, not copied, and null counts as empty everywhere below.
     */
    private var items: MutableList<FeedbackContentEntity>? = null
    private var headerView: View? = null
    private var footerView: View? = null

    /**
     * Replaces the whole data set, so every visible row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: MutableList<FeedbackContentEntity>?) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Maps an adapter position to an index in items by dropping the header's slot. For example,
     * with a header position 3 gives index 2, and without one it gives 3. Positions of 0 or below
     * map to 0, so callers must screen out the header row themselves, as getItem does.
     */
    fun toDataPosition(position: Int): Int {
        if (position <= 0) return 0
        return if (headerView != null) position - 1 else position
    }
    
    /**
     * Returns null for the header row and for any position whose data index falls outside items,
     * which covers the footer row: with 4 items and a header the footer sits at 5, which maps to
     * index 4, one past the end.
     */
    fun getItem(position: Int): FeedbackContentEntity? {
        if (headerView != null && position == 0) return null
        val dataIndex = toDataPosition(position)
        if (dataIndex >= 0 && dataIndex < (items?.size ?: 0)) {
            return items?.get(dataIndex)
        }
        return null
    }
    
    fun setHeaderView(view: View?) {
        val oldView = headerView
        headerView = view
        // Announces an insert, a removal or a change at 0 as the header is added, cleared or
        // replaced.
        when {
            oldView == null && view != null -> notifyItemInserted(0)
            oldView != null && view == null -> notifyItemRemoved(0)
            oldView != null -> notifyItemChanged(0)
        }
    }

    fun setFooterView(view: View?) {
        val oldView = footerView
        footerView = view
        // Reads itemCount after the footer is stored, so a new footer is reported at its own last
        // position and a cleared one at the position it left.
        when {
            // For example, with 5 items and a header, a new footer makes itemCount 7 and is
            // inserted at 6, while clearing it leaves itemCount 6, the position removed.
            oldView == null && view != null -> notifyItemInserted(itemCount - 1)
            oldView != null && view == null -> notifyItemRemoved(itemCount)
            oldView != null -> notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Counts the data rows plus one for each attached header or footer; for example, 3 items with
     * both gives 5.
     */
    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        if (headerView != null) {
            count++
        }
        if (footerView != null) {
            count++
        }
        return count
    }

    /**
     * The header is tested first, so with no items and only a footer the single row at 0 is the
     * footer, and with both and no items the rows are header then footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0 && headerView != null) {
            return TYPE_HEADER
        }
        if (position == itemCount - 1 && footerView != null) {
            return TYPE_FOOTER
        }
        return TYPE_ITEM
    }

    /**
     * Header and footer holders wrap the stored view itself. Data rows inflate the list item
     * layout without attaching it, which is left to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackContentViewHolder {
        return if (viewType == TYPE_HEADER) {
            FeedbackContentViewHolder(headerView!!)
        } else if (viewType == TYPE_FOOTER) {
            FeedbackContentViewHolder(footerView!!)
        } else {
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.feedback_content_list_item, parent, false)
            FeedbackContentViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: FeedbackContentViewHolder, position: Int) {
        // Ends here for header and footer rows, since they have no entity.
        val entity = getItem(position) ?: return
        holder.commentContent?.text = entity.content
        holder.commentTime?.text = entity.time

        val images = entity.images
        // With no images the whole strip is hidden so the row collapses; otherwise every slot is
        // visited.
        if (images.isNullOrEmpty()) {
            holder.imageContainer?.visibility = View.GONE
        } else {
            holder.imageContainer?.visibility = View.VISIBLE
            for (index in holder.imageViews.indices) {
                val imageEntity = ListUtils.safeGet(index, entity.images)
                // Slots past the last image become INVISIBLE rather than GONE, so the other slots
                // keep their places. Each slot is set on every bind, so a recycled row does not
                // show an earlier entry's picture in a now empty slot.
                if (imageEntity == null) {
                    holder.imageViews[index].visibility = View.INVISIBLE
                } else {
                    holder.imageViews[index].visibility = View.VISIBLE
                    ImageLoader.loadImage(holder.imageViews[index], imageEntity.url, placeHolderId = R.mipmap.feedback_picture_error)
                }
            }
        }

        val reply = entity.reply
        // The reply container is hidden when there is no reply, so a recycled row does not keep an
        // earlier entry's reply.
        if (reply == null) {
            holder.replyContainer?.visibility = View.GONE
        } else {
            holder.replyContainer?.visibility = View.VISIBLE
            holder.replyName?.text = reply.name
            holder.replyTime?.text = reply.time
            holder.replyContent?.text = reply.content
        }
    }
}
