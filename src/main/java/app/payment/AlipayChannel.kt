/*
 * Starts an Alipay payment for one order: startPay keeps the Alipay part of the prepay info, then
 * runs a runnable on a shared thread pool, because PayTask.payV2 blocks until the payment flow
 * ends. The runnable needs the channel's context to be an Activity. It posts the result map to the
 * main looper, where resp turns it into a success, cancel or failure notification from PayChannel.
 * alipayInfo is the state shared between the two, so startPay must set it before it queues the
 * runnable.
 */
package app.payment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import pay.PayCallback
import pay.PayOrder
import com.alipay.sdk.app.PayTask
import com.zalnevan.pay.objects.JBPrepayAlipay
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.utils.ThreadPool
import paychannel.PayChannel
import logging.Logger

class AlipayChannel(context: Context, request: PayOrder, callback: PayCallback?)
    : PayChannel(context, request, callback){

    /**
     * 保存Task
     */
    private var payTask: PayTask? = null

    private var alipayInfo: JBPrepayAlipay? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    // 在线程池中调起支付宝，结果切回主线程处理
    private val payRunnable = Runnable {
        // Copied into a local val so the null check smart-casts, since the field is a mutable var.
        val alipayInfo = alipayInfo
        if (alipayInfo == null) {
            notifyFailure(4, "prepay info is null")
            return@Runnable
        }

        val activity = getContext()
        if (activity is Activity) {
            val task = PayTask(activity)
            payTask = task

            val resultMap = task.payV2(alipayInfo.getOrderInfo(), true)
            mainHandler.post {
                resp(resultMap)
            }
        } else {
            notifyFailure(0, "context is not activity instance")
        }
    }

    private fun resp(result: Map<String, String>?) {
        val payResult = result?.get("result")
        val status = result?.get("resultStatus")
        val message = result?.get("memo")

        Logger.debug("JBPay", "Alipay-> resp: $result")
        // Only resultStatus decides the outcome: "9000" becomes success, "6001" becomes cancel,
        // and anything else, including a null map, becomes a failure that carries memo as its
        // message.
        if (status == "9000") {
            notifySuccess()
        } else if (status == "6001") {
            notifyCancel()
        } else {
            notifyFailure(0, message)
        }
    }

    override fun getFeatures(): Pair<Boolean, Int> {
        return true to 7
    }

    override fun startPay(prepayInfo: JBPrepayInfo) {
        this.alipayInfo = prepayInfo.getAlipayInfo()
        if (this.alipayInfo == null) {
            notifyFailure(4, "prepay info is null")
            return
        }
        ThreadPool.instance.executor.execute(payRunnable)
    }

}
