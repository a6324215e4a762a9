package com.zalnevan.pay.objects

import app.pay.order.PayOrderStorage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A VIP order as the server keeps it: status 0 unpaid, 1 paid; times in epoch seconds. */
class JBPayOrder : Serializable {

    @SerializedName("order_no")
    private var orderNo: String? = null

    /**
     * A missing status stays 0, unpaid.
     */
    @SerializedName("status")
    private var status: Int = 0

    /**
     * Seconds, not milliseconds: isFinished multiplies by 1000, e.g. 1_000_000 s is 1_000_000_000
     * ms.
     */
    @SerializedName("created_at")
    private var createdAt: Long = 0L

    fun getOrderNo(): String? = orderNo

    fun isPaid(): Boolean = status == STATUS_PAID

    /** Paid, or too old to be paid any more (an order is kept open for 25 minutes). */
    fun isFinished(): Boolean = isPaid() || System.currentTimeMillis() - createdAt * 1000L > PayOrderStorage.EXPIRE_MILLIS

    companion object {
        private const val STATUS_PAID = 1
    }
}
