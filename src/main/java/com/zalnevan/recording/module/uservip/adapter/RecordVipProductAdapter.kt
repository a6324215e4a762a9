/*
 * Binds a list of VIP products into selectable cards in a RecyclerView and tracks one selected
 * position. A tap or updateSelectedPosition stores the new index and rebinds every row, so only
 * the row whose position equals mCurrentSelected shows as selected. Taps also pass the product to
 * the registered listener. The trial flag switches which title and price fields a row shows, and
 * selectDefaultProduct picks the first product whose o() is 3.
 */
package com.zalnevan.recording.module.uservip.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.recording.databinding.RecordItemVipProductViewBinding
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import com.zalnevan.recording.usual.adapter.BaseRecyclerAdapter
import java.text.DecimalFormat

class RecordVipProductAdapter(context: Context) :
    BaseRecyclerAdapter<RecordVIPProduct, RecordVipProductAdapter.VipProductViewHolder>(context) {

    /**
     * Index of the selected row; it starts at 0, so getSelectedProduct returns the first item
     * before any tap or default selection.
     */
    private var mCurrentSelected = 0
    /**
     * Read only while binding, so a change shows after the next rebind rather than at once.
     */
    private var mCanShowTrial = false
    private var mSelectListener: OnProductSelectListener? = null
    private val mDecimalFormat = DecimalFormat("0.##")

    init {
        setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                // Stored before the listener call, so getSelectedProduct already returns the
                // tapped product inside onProductSelected; the full rebind then clears the
                // previous row's highlight.
                mCurrentSelected = position
                mSelectListener?.onProductSelected(getItem(position))
                notifyDataSetChanged()
            }
        })
    }

    // Shows decimals only when the price has a fractional cent part
    private fun formatPrice(price: Float): String {
        // Example: 29.9 gives 2990 % 100 = 90, so DecimalFormat prints "29.9"; 30.0 gives 0 and
        // prints "30" with no decimal point.
        val tenFenPart = (price * 100).toInt() % 100
        return if (tenFenPart > 0) {
            mDecimalFormat.format(price)
        } else {
            "${price.toInt()}"
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VipProductViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            // When e() is null or empty, the row falls back to a fixed template built around b().
            if (data.e().isNullOrEmpty()) {
                holder.binding.dailyPriceView.text = "每日仅${data.b()}元"
            } else {
                holder.binding.dailyPriceView.text = data.e()
            }
            // Trial rows need both the flag and u() equal to 1; then l() is shown if non-empty,
            // otherwise h() as for other rows.
            if (mCanShowTrial && data.u() == 1) {
                if (!data.l().isNullOrEmpty()) {
                    holder.binding.titleView.text = data.l()
                } else {
                    holder.binding.titleView.text = data.h()
                }
            } else {
                holder.binding.titleView.text = data.h()
            }
            // The same trial condition chooses m() as the price, otherwise g().
            if (mCanShowTrial && data.u() == 1) {
                holder.binding.priceView.text = formatPrice(data.m())
            } else {
                holder.binding.priceView.text = formatPrice(data.g())
            }
            holder.binding.originPriceView.text = "原价: \u00A5${formatPrice(data.d())}"
            // INVISIBLE rather than GONE keeps the badge's space, so card layouts stay aligned.
            holder.binding.recommendView.visibility = if (data.t()) View.VISIBLE else View.INVISIBLE
        }
        // Set outside the null check, so every row's selected state is refreshed even when its
        // item is null.
        holder.binding.contentView.isSelected = mCurrentSelected == position
    }

    override fun newViewHolder(parent: ViewGroup, viewType: Int): VipProductViewHolder {
        val binding =
            RecordItemVipProductViewBinding.inflate(LayoutInflater.from(parent.context), null, false)
        // The strike-through flag is added once per created holder, so binds need not reapply it.
        binding.originPriceView.paintFlags =
            binding.originPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return VipProductViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedPosition(position: Int) {
        this.mCurrentSelected = position
        notifyDataSetChanged()
    }

    /**
     * Scans in order and selects the first product whose o() is 3, returning true; with no match
     * it returns false and leaves the selection unchanged. The select listener is not called.
     */
    fun selectDefaultProduct(): Boolean {
        for (position in 0 until itemCount) {
            val product = getItem(position)
            if (product?.o() == 3) {
                updateSelectedPosition(position)
                return true
            }
        }
        return false
    }

    fun getSelectedProduct(): RecordVIPProduct? {
        return getItem(mCurrentSelected)
    }

    fun setCanShowTrial(canShowTrial: Boolean) {
        this.mCanShowTrial = canShowTrial
    }

    fun setSelectListener(listener: OnProductSelectListener?) {
        this.mSelectListener = listener
    }

    class VipProductViewHolder(val binding: RecordItemVipProductViewBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    interface OnProductSelectListener {
        fun canSelect(product: RecordVIPProduct?): Boolean

        /**
         * Called from the tap handler after the selection index has been updated.
         */
        fun onProductSelected(product: RecordVIPProduct?)
    }
}
