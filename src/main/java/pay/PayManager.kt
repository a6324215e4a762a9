package pay

import android.app.Activity
import app.pay.JBPayManager
import app.pay.order.PayOrderStorage
import app.payment.AlipayChannel
import app.payment.WxPayChannel
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import paychannel.PayChannel

/**
 * Runs one VIP payment at a time: the order is made on the server (an unfinished one for the same
 * buyer and plan is used again), prepaid for the chosen method (1 Alipay, 2 WeChat Pay) and handed
 * to that pay channel. What the pay app answers is checked against the server's order state: only
 * an order the server has as paid counts as success. Unpaid orders stay stored as pending.
 */
object PayManager {
    /**
     * Set when a payment starts; cleared by Relay's done on any outcome, or by reset.
     */
    private var inProgress = false

    fun hasPendingOrder(userId: String?): Boolean = PayOrderStorage.hasPendingOrder(userId)

    /** The screen is back in front: a new payment may start even if the last one never reported. */
    fun reset() {
        inProgress = false
    }

    fun pay(activity: Activity, order: PayOrder, callback: PayCallback?) {
        if (inProgress) {
            // Code 3: another payment is still running, and that payment is left untouched.
            callback?.onPayFailed(3, "支付中，请稍后...")
            return
        }
        val relay = Relay(order, callback)
        val channel: PayChannel = if (order.method == 2) WxPayChannel(activity, order, relay) else AlipayChannel(activity, order, relay)
        // Checked before the order, so a missing pay app is reported first.
        val (available, code) = channel.getFeatures()
        if (!available) {
            callback?.onPayFailed(code, "pay app not installed")
            return
        }
        if (!order.isValid) {
            // Code 1: no product, or no buyer.
            callback?.onPayFailed(1, "order is not valid")
            return
        }
        // Set only after every local check, so those failures never leave a payment marked
        // running.
        inProgress = true
        val stored = PayOrderStorage.getOrder(order)
        // A stored unfinished order is prepaid again instead of creating a new one.
        if (stored != null) {
            prepay(order, stored, channel, relay)
            return
        }
        JBPayManager.createOrder(order.userId, order.userDeviceId, order.productId, 0, order.attribute,
            object : JBPayManager.CreateOrderListener {
                override fun onSuccess(order: JBPayOrder) {
                    // Saved before prepay, so a later attempt reuses this server order.
                    PayOrderStorage.saveOrder(relay.order, order)
                    prepay(relay.order, order, channel, relay)
                }

                // Code 2: the server could not create the order.
                override fun onError(message: String?) = relay.onPayFailed(2, message)
            })
    }

    private fun prepay(order: PayOrder, serverOrder: JBPayOrder, channel: PayChannel, relay: Relay) {
        JBPayManager.prepayOrder(order.userId, order.userDeviceId, serverOrder.getOrderNo(), order.method, order.attribute,
            object : JBPayManager.PrepayListener {
                override fun onSuccess(prepayInfo: JBPrepayInfo) {
                    // Reported before the pay app opens; onPending does not end the payment.
                    relay.onPending()
                    channel.startPay(prepayInfo)
                }

                override fun onError(errorCode: Int, errorMessage: String?) = relay.onPayFailed(errorCode, errorMessage)
            })
    }

    /** Hears the pay channel and reports to the screen once the outcome is known. */
    private class Relay(val order: PayOrder, private val target: PayCallback?) : PayCallback {
        private fun done(report: (PayCallback) -> Unit) {
            // The flag is cleared before reporting, so the callback may start another payment.
            inProgress = false
            target?.let(report)
        }

        override fun onPending() {
            target?.onPending()
        }

        /** The pay app says paid: the server's order state decides. */
        override fun onPaySuccess() {
            val stored = PayOrderStorage.getOrder(order)
            JBPayManager.queryOrder(order.userId, order.userDeviceId, stored?.getOrderNo(), object : JBPayManager.QueryOrderListener {
                override fun onSuccess(order: JBPayOrder) {
                    // Only a paid server order removes the stored one; otherwise it stays for
                    // reuse.
                    if (order.isPaid()) {
                        PayOrderStorage.removeOrder(this@Relay.order)
                        done { it.onPaySuccess() }
                    } else {
                        done { it.onPayUnknown() }
                    }
                }

                // A failed query is reported as unknown rather than failure, because the payment
                // may still have gone through.
                override fun onError(message: String?) = done { it.onPayUnknown() }
            })
        }

        override fun onPayCancel() = done { it.onPayCancel() }

        override fun onPayFailed(code: Int, message: String?) = done { it.onPayFailed(code, message) }

        override fun onPayUnknown() = done { it.onPayUnknown() }
    }
}
