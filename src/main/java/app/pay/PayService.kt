/*
 * Declares the three form-encoded POST endpoints for VIP orders, each sending a field map and
 * returning an RxJava Observable. It also hands out one shared instance built by ServiceFactory.
 */
package app.pay

import io.reactivex.Observable

import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo

import auth.RequiresAuth as HttpApi
import app.net.ServiceFactory

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * VIP 支付订单接口
 */
interface PayService {
    @HttpApi
    @FormUrlEncoded
    @POST(CREATE_ORDER_PATH)
    fun createOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    @HttpApi
    @FormUrlEncoded
    @POST(PREPAY_PATH)
    fun prepayOrder(@FieldMap params: Map<String, String>): Observable<JBPrepayInfo>

    @HttpApi
    @FormUrlEncoded
    @POST(INFO_PATH)
    fun queryOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    /**
     * The paths are const so the POST annotations, which need compile-time values, can use them.
     */
    companion object {
        const val CREATE_ORDER_PATH = "/api/vip/order/create"
        const val PREPAY_PATH = "/api/vip/order/prepay"
        const val INFO_PATH = "/api/vip/order/info"
        @Volatile private var service: PayService? = null

        /** @return 单例的 [PayService] 实现 */
        fun getService(): PayService {
            // Double-checked locking: the volatile read skips the lock once an instance is set,
            // and the recheck inside the lock stops two threads from each storing a new instance.
            // If createService throws, service stays null and the next call tries again.
            return service ?: synchronized(this) {
                service ?: ServiceFactory.createService(PayService::class.java).also { service = it }
            }
        }
    }
}
