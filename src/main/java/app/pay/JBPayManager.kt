/*
 * Runs the three steps of a VIP payment order over HTTP: create an order for a recharge plan,
 * prepay it with a payment method, and query its state. Each public call checks its inputs, builds
 * a form field map with the matching build*Params helper, and posts it through the PayService
 * singleton. The request runs on the io scheduler and its result reaches the listener on the
 * Android main thread. A caller is identified by userId when present, falling back to deviceNo. A
 * failed check reports to the listener at once, on the caller's thread, and sends no request.
 */
package app.pay

import app.net.HttpObserver

import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * VIP 支付订单的创建、预支付与查询。
 */
object JBPayManager {

    /** 二次封装拉单接口结果（含错误信息） */
    interface CreateOrderListener {
        fun onSuccess(order: JBPayOrder)
        /**
         * Receives either the local check's text or the HTTP exception's errorMessage.
         */
        fun onError(message: String?)
    }

    // 创建支付订单
    // JBAPI: /api/vip/order/create
    fun createOrder(userId: String?, deviceNo: String?, rechargePlanId: String?, coinId: Int, extras: Map<String, String>?, listener: CreateOrderListener?) {
        // Needs a plan id and at least one of the two identities. A null listener just drops the
        // outcome, here and after a request.
        if ((userId.isNullOrEmpty() && deviceNo.isNullOrEmpty()) || rechargePlanId.isNullOrEmpty()) {
            listener?.onError("user id or product id is null or empty")
            return
        }
        val params = buildCreateParams(userId, deviceNo, rechargePlanId, coinId, extras)
        PayService.getService()
            .createOrder(params)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : HttpObserver<JBPayOrder>() {
                override fun onNext(order: JBPayOrder) { listener?.onSuccess(order) }
                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) { listener?.onError(e.errorMessage) }
            })
    }

    /**
     * Builds the create form. For example, userId "u1", deviceNo "d1", plan "p" and coinId 0 give
     * only plan_id=p and accountId=u1, because coin_num is sent just for a positive coinId and
     * device_no only when userId is empty. Extras are added last, so an extra whose key is already
     * set replaces that value.
     */
    fun buildCreateParams(userId: String?, deviceNo: String?, rechargePlanId: String, coinId: Int, extras: Map<String, String>?): Map<String, String> {
        val params = hashMapOf(
            "plan_id" to rechargePlanId
        )
        if (coinId > 0) params["coin_num"] = coinId.toString()
        if (!userId.isNullOrEmpty()) {
            params["accountId"] = userId
        } else if (!deviceNo.isNullOrEmpty()) {
            params["device_no"] = deviceNo
        }
        extras?.let { if (it.isNotEmpty()) params.putAll(it) }
        return params
    }

    /** 二次封装预支付接口结果 */
    interface PrepayListener {
        fun onSuccess(prepayInfo: JBPrepayInfo)
        /**
         * errorCode is -1 for a failed local check, otherwise the HTTP exception's own code.
         */
        fun onError(errorCode: Int, errorMessage: String?)
    }

    // 预支付订单（order_no + payment_method）
    // JBAPI: /api/vip/order/prepay
    fun prepayOrder(userId: String?, deviceNo: String?, orderId: String?, paymentMethod: Int, extras: Map<String, String>?, listener: PrepayListener?) {
        if ((userId.isNullOrEmpty() && deviceNo.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            listener?.onError(-1, "user id or order Id is null or empty")
            return
        }
        val params = buildPrepayParams(userId, deviceNo, orderId, paymentMethod, extras)
        PayService.getService()
            .prepayOrder(params)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object: HttpObserver<JBPrepayInfo>() {
                override fun onNext(prepay: JBPrepayInfo) { listener?.onSuccess(prepay) }
                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) { listener?.onError(e.errorCode, e.errorMessage) }
            })
    }

    /**
     * Follows the same identity rule and extras override as buildCreateParams, and always sends
     * payment_method as its decimal string.
     */
    fun buildPrepayParams(userId: String?, deviceNo: String?, orderId: String, paymentMethod: Int, extras: Map<String, String>?): Map<String, String> {
        val params = hashMapOf(
            "order_no" to orderId,
            "payment_method" to paymentMethod.toString()
        )
        if (!userId.isNullOrEmpty()) {
            params["accountId"] = userId
        } else if (!deviceNo.isNullOrEmpty()) {
            params["device_no"] = deviceNo
        }
        extras?.let { if (it.isNotEmpty()) params.putAll(it) }
        return params
    }

    /** 查询订单二次封装结果 */
    interface QueryOrderListener {
        fun onSuccess(order: JBPayOrder)
        fun onError(message: String?)
    }

    // 查询订单状态（order_no）
    // JBAPI: /api/vip/order/info
    fun queryOrder(userId: String?, deviceNo: String?, orderId: String?, listener: QueryOrderListener?) {
        if ((userId.isNullOrEmpty() && deviceNo.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            listener?.onError("user id or order Id is null or empty")
            return
        }
        val params = buildQueryParams(userId, deviceNo, orderId)
        PayService.getService()
            .queryOrder(params)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object: HttpObserver<JBPayOrder>() {
                override fun onNext(order: JBPayOrder) { listener?.onSuccess(order) }
                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) { listener?.onError(e.errorMessage) }
            })
    }

    /**
     * Takes no extras, so the query form holds order_no plus at most one identity field.
     */
    fun buildQueryParams(userId: String?, deviceNo: String?, orderId: String): Map<String, String> {
        val params = hashMapOf("order_no" to orderId)
        if (!userId.isNullOrEmpty()) {
            params["accountId"] = userId
        } else if (!deviceNo.isNullOrEmpty()) {
            params["device_no"] = deviceNo
        }
        return params
    }

}
