package app.pay

import ah.z_2

import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo

import app.http.HttpApi
import app.net.ServiceFactory

import zj.d_2
import zj.e_2
import zj.o_2

/**
 * VIP 支付订单接口
 */
interface PayService {
    @HttpApi
    @e_2
    @o_2(CREATE_ORDER_PATH)
    fun createOrder(@d_2 params: Map<String, String>): z_2<JBPayOrder>

    @HttpApi
    @e_2
    @o_2(PREPAY_PATH)
    fun prepayOrder(@d_2 params: Map<String, String>): z_2<JBPrepayInfo>

    @HttpApi
    @e_2
    @o_2(INFO_PATH)
    fun queryOrder(@d_2 params: Map<String, String>): z_2<JBPayOrder>

    companion object {
        const val CREATE_ORDER_PATH = "/api/vip/order/create"
        const val PREPAY_PATH = "/api/vip/order/prepay"
        const val INFO_PATH = "/api/vip/order/info"
        // Volatile makes the instance written inside the lock visible to threads reading it
        // outside the lock.
        @Volatile private var service: PayService? = null

        /** @return 单例的 [PayService] 实现 */
        fun getService(): PayService {
            // Double-checked locking: the lock is taken only while no instance exists, and the
            // second check inside it stops two threads from each creating one.
            return service ?: synchronized(this) {
                service ?: ServiceFactory.createService(PayService::class.java).also { service = it }
            }
        }
    }
}
