/*
 * Shows coupon entities in a RecyclerView, one row per item, with items supplied through
 * BaseRecyclerAdapter. Each ViewHolder keeps its view binding, so binding just writes the
 * denomination, the after-coupon price and the name into that row's views.
 */
package app.coupon.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.RecordItemRedPacketBinding
import com.zalnevan.recording.module.coupon.objects.RecordCouponEntity
import recording.adapter.BaseRecyclerAdapter

class CouponAdapter(context: Context) :
    BaseRecyclerAdapter<RecordCouponEntity, CouponAdapter.ViewHolder>(context) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // When getItem returns null, nothing is bound, and a recycled row keeps its previous text.
        getItem(position)?.run {
            viewHolder.binding.apply {
                redPacketNumber.text = denomination.toString()
                // The price is concatenated into a literal prefix, which is why SetTextI18n is
                // suppressed.
                redPacketDesc.text = "券后¥$productPrice"
                redPacketName.text = couponName
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): CouponAdapter.ViewHolder {
        // The parent is only used for layout params; RecyclerView attaches the view itself.
        val binding = RecordItemRedPacketBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: RecordItemRedPacketBinding) :
        RecyclerView.ViewHolder(binding.root)
}
