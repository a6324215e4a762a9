/*
 * Shows VIP products as selectable cards and keeps one selected position. A click stores the
 * position, tells the OnProductClickListener, then redraws every row so only the selected card's
 * content view is marked selected. When memberMode is on and a product is a trial, binding shows
 * the trial title and price. selectPosition and selectDefaultVip change the selection from
 * outside, and selectedProduct reads it back.
 */
package app.vip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recording.binding.VipProductItemBinding
import com.zalnevan.recording.module.ucenter.objects.RecordVIPProduct
import java.text.DecimalFormat
import recording.adapter.BaseRecyclerAdapter

internal class ProductAdapter(context: Context): BaseRecyclerAdapter<RecordVIPProduct, ProductAdapter.ProductViewHolder>(context) {

    internal class ProductViewHolder(internal val binding: VipProductItemBinding): RecyclerView.ViewHolder(binding.root)
    internal interface OnProductClickListener {

        fun onProductSelected(product: RecordVIPProduct?)

        fun canSelect(product: RecordVIPProduct?): Boolean
    }

    private val priceFormat = DecimalFormat("0.##")

    init {
        setOnItemClickListener(object : OnItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                // Selection is stored before the listener runs, so selectedProduct inside the
                // callback already returns the clicked item.
                selectedIndex = position
                itemClickListener?.onProductSelected(getItem(position))
                // A whole-list refresh is needed because both the old and the new selected row
                // change state.
                notifyDataSetChanged()
            }
        })
    }

    /**
     * Turning this on switches trial products to their trial values, but the setter does not
     * refresh, so set it before binding or refresh afterwards.
     */
    var memberMode: Boolean = false
    private var selectedIndex: Int = 0
    var itemClickListener: OnProductClickListener? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = VipProductItemBinding.inflate(LayoutInflater.from(parent.context), null, false)
        binding.vipProductItemOriginPriceView.apply {
            // Strike-through is added once per holder and stays on the view across rebinds, since
            // binding only changes the text.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        return ProductViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ProductViewHolder, position: Int) {
        getItem(position)?.let { product ->
            if (!product.planInfo.isNullOrEmpty()) {
                viewHolder.binding.vipProductItemDailyPriceView.text = product.planInfo
            } else {
                viewHolder.binding.vipProductItemDailyPriceView.text = "${"每日仅"}${product.dailyPrice}${"元"}"
            }
            viewHolder.binding.vipProductItemPrefixView.visibility = View.GONE
            viewHolder.binding.vipProductItemSuffixView.visibility = View.VISIBLE

            // The trial title needs a non-empty trialName. Without one the regular title stays,
            // while the price below still switches to trialPrice.
            if (memberMode && product.isTrial == 1 && !product.trialName.isNullOrEmpty()) {
                viewHolder.binding.vipProductItemTitleView.text = product.trialName
            } else {
                viewHolder.binding.vipProductItemTitleView.text = product.productTitle
            }

            if (memberMode && product.isTrial == 1) {
                viewHolder.binding.vipProductItemPriceView.text = formatPrice(product.trialPrice)
            } else {
                viewHolder.binding.vipProductItemPriceView.text = formatPrice(product.productPrice)
            }

            viewHolder.binding.vipProductItemOriginPriceView.text = "¥${formatPrice(product.originPrice)}"
            viewHolder.binding.vipProductRecommendView.visibility = if (product.isRecommended) View.VISIBLE else View.INVISIBLE
        }
        // This is set outside the let, so a row whose item is null still gets its selected state
        // updated.
        viewHolder.binding.vipProductContentView.isSelected = selectedIndex == position
    }

    private fun formatPrice(price: Float): String {
        // Cents are found by truncating price * 100. For 9.9, 990 % 100 = 90, so DecimalFormat
        // gives "9.9". For 12.0, 1200 % 100 = 0, so "12" is returned.
        val formatPrice: String = if (((price * 100).toInt() % 100) > 0) {
            priceFormat.format(price).toString()
        } else {
            price.toInt().toString()
        }
        return formatPrice
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    /**
     * Selects the first item whose vipType is 3 and returns true. If none matches, it returns
     * false and leaves the selection unchanged.
     */
    fun selectDefaultVip(): Boolean {
        val itemCount = itemCount
        var i = 0
        while (i < itemCount) {
            val item = getItem(i)
            if (item != null && item.vipType == 3) {
                selectPosition(i)
                return true
            }
            i++
        }
        return false
    }

    val selectedProduct: RecordVIPProduct? get() = getItem(selectedIndex)
}
