/*
 * Shows RecordOrderRecord orders in a RecyclerView, with two debounced buttons in each row. The
 * copy button puts the order number on the clipboard and shows a toast. The invoice button opens
 * RecordMakeInvoiceActivity when isCanSubmitInvoice is true, and shows a toast otherwise.
 * onBindViewHolder fills the row, uses -- for missing fields, and greys the invoice text for
 * orders that cannot be invoiced.
 */
package recording.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.AppConfig
import app.recording.binding.MyOrderItemBinding
import listener.DebouncedClickListener
import com.zalnevan.recording.home.module.mine.RecordMakeInvoiceActivity
import com.zalnevan.recording.module.remoted.objects.RecordOrderRecord
import com.dordenia.common.utils.AppInfoHelper
import com.dordenia.common.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale
import recording.adapter.BaseRecyclerAdapter

class RecordOrderAdapter(context: Context) : BaseRecyclerAdapter<RecordOrderRecord, RecordOrderAdapter.RecordOrderViewHolder>(context) {
    /**
     * Shared by every bound row; gives a 24-hour time in the default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    class RecordOrderViewHolder(val binding: MyOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecordOrderViewHolder {
        val binding = MyOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = RecordOrderViewHolder(binding)

        binding.copy.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The listeners are set once per holder, so the position is read at click time;
                // NO_POSITION means the holder is detached or its item was removed.
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                val item = getItem(position)
                // Holding orderNo in a local val lets it be used as non-null after the check.
                val orderNo = item?.orderNo
                if (item != null && orderNo != null) {
                    AppInfoHelper.copyToClipboard(AppConfig.getAppContext(), orderNo)
                    ToastUtils.showToast("已复制到剪切板")
                }
            }
        })

        binding.makeInvoice.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }

                val item = getItem(position)
                val orderNo = item?.orderNo
                if (item != null && orderNo != null) {
                    if (item.isCanSubmitInvoice) {
                        RecordMakeInvoiceActivity.start(context, orderNo)
                    } else {
                        ToastUtils.showToast("该订单已开具过发票或未完成，暂时无法开具发票~")
                    }
                }
            }
        })
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecordOrderViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.binding.orderNumber.text = item.orderNo ?: "--"
            // 订单当前默认为已完成
            holder.binding.state.text = "已完成"
            holder.binding.vipTitle.text = item.vipPlanTitle ?: "--"
            holder.binding.priceView.text = item.paidFee ?: "--"
            holder.binding.methodValue.text = item.paymentMethodText
            // Multiplying paidAt by 1000 means it is read as seconds; for example, 90 becomes
            // 90000 ms, which the formatter turns into local time.
            holder.binding.paytimeValue.text = dateFormat.format(item.paidAt * 1000)
            // The button stays clickable either way; the colour only mirrors the
            // isCanSubmitInvoice check made again in its click handler.
            if (item.isCanSubmitInvoice) {
                holder.binding.makeInvoice.setTextColor(Color.parseColor("#333333"))
            } else {
                holder.binding.makeInvoice.setTextColor(Color.parseColor("#D9D9D9"))
            }
        }
    }
}
