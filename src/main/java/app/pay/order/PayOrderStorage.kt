/*
 * Keeps unfinished JBPayOrder objects in an in-memory map keyed by a string built from a
 * PayOrder's fields, and mirrors that map to CacheManager under one storage key. The init block
 * loads the saved map on first access to the object. Every call that changes the map writes the
 * whole map back. Finished orders are dropped lazily: getOrder removes the entry it looks up, and
 * saveOrder prunes them all. Null or invalid PayOrder input makes each lookup or change return
 * null or false, or do nothing.
 */
package app.pay.order

import pay.PayOrder
import app.storage.CacheManager
import com.zalnevan.pay.objects.JBPayOrder

/**
 * 支付订单缓存（key: order_group_subGroup_orderNo_productId_channel_payType）
 */
object PayOrderStorage {

    private const val STORAGE_KEY = "jb_pay_order_storage_key"

    // key: order_group_subGroup_orderNo_productId_channel_payType
    private val orders = mutableMapOf<String, JBPayOrder>()

    private fun loadOrders() {
        // A missing or empty saved map returns early, so the in-memory map is left as it is rather
        // than cleared.
        val savedOrders: Map<String, JBPayOrder>? = CacheManager.get(STORAGE_KEY) as Map<String, JBPayOrder>?
        if (savedOrders.isNullOrEmpty()) return
        orders.clear()
        orders.putAll(savedOrders)
    }

    private fun persistOrders() {
        CacheManager.put(STORAGE_KEY, orders)
    }

    private fun removeFinishedOrders() {
        orders.entries.removeIf { (_, order) -> order.isFinished() }
    }

    /**
     * 清空所有订单
     */
    fun clearAll() {
        orders.clear()
        persistOrders()
    }

    fun getOrder(payOrder: PayOrder?): JBPayOrder? {
        if (payOrder == null || !payOrder.isValid) return null
        val key = buildOrderKey(payOrder)
        val order = orders[key]
        // A finished order counts as absent, and its entry is removed. persistOrders runs on every
        // miss, even when the key was never stored.
        return if (order != null && !order.isFinished()) {
            order
        } else {
            // 不存在，或订单已结束（视为未生成，返回 null）
            orders.remove(key)
            persistOrders()
            null
        }
    }

    fun hasPendingOrder(businessOrderNo: String?): Boolean {
        // A null or empty number returns false without scanning the map.
        if (businessOrderNo.isNullOrEmpty()) return false
        // This matches the number as a whole "_"-delimited segment of the built key, whether or not
        // a group or subGroup precedes it.
        return orders.any { (key, order) ->
            key.contains("_${businessOrderNo}_") && !order.isFinished()
        }
    }

    fun saveOrder(payOrder: PayOrder?, mtOrder: JBPayOrder?) {
        if (payOrder == null || !payOrder.isValid) return
        // Finished orders are never stored. A new order replaces any order already saved under the
        // same key, and the map is then pruned of finished orders before persisting.
        if (mtOrder == null || mtOrder.isFinished()) return
        orders[buildOrderKey(payOrder)] = mtOrder
        removeFinishedOrders()
        persistOrders()
    }

    fun removeOrder(payOrder: PayOrder?): JBPayOrder? {
        if (payOrder == null || !payOrder.isValid) return null
        val removed = orders.remove(buildOrderKey(payOrder))
        if (removed != null) {
            persistOrders()
        }
        return removed
    }

    private fun buildOrderKey(
        payOrder: PayOrder,
    ): String {
        // Empty group or subGroup segments are omitted entirely, so group "g", empty subGroup,
        // orderNo "123", productId "p", channel "c" and payType "1" give "order_g_123_p_c_1".
        return buildString {
            append("order")
            if (!payOrder.group.isNullOrEmpty()) {
                append("_")
                append(payOrder.group)
            }
            if (!payOrder.subGroup.isNullOrEmpty()) {
                append("_")
                append(payOrder.subGroup)
            }
            append("_")
            append(payOrder.orderNo)
            append("_")
            append(payOrder.productId)
            append("_")
            append(payOrder.channel)
            append("_")
            append(payOrder.payType)
        }
    }


    /**
     * Kotlin runs initializers in textual order, so orders already exists when loadOrders fills
     * it.
     */
    init {
        loadOrders()
    }

    // 25 分钟
    const val EXPIRE_MILLIS = 25L * 60L * 1000L
}
