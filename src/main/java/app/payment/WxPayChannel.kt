/*
 * Runs a WeChat payment for one order: the prepay info from the server is handed to WxPayHelper,
 * and WeChat's response code becomes success, cancel or a failure carrying that code and message.
 */
package app.payment

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.zalnevan.pay.objects.JBPrepayInfo
import pay.PayCallback
import pay.PayOrder
import paychannel.PayChannel
import wxpay.WxPayHelper

/** Pays through WeChat; it needs the WeChat app (failure code 6 without it). */
class WxPayChannel(context: Context, request: PayOrder, callback: PayCallback?) : PayChannel(context, request, callback) {

    override fun getFeatures(): Pair<Boolean, Int> = WxPayHelper.isWeChatInstalled(getContext()) to 6

    override fun startPay(prepayInfo: JBPrepayInfo) {
        val info = prepayInfo.getWechatInfo()
        if (info == null) {
            notifyFailure(4, "prepay info is null")
            return
        }
        // Any code other than success or user cancel is passed through to notifyFailure together
        // with WeChat's own message.
        val sent = WxPayHelper.pay(getContext(), info) { code, message ->
            when (code) {
                BaseResp.ErrCode.ERR_OK -> notifySuccess()
                BaseResp.ErrCode.ERR_USER_CANCEL -> notifyCancel()
                else -> notifyFailure(code, message)
            }
        }
        if (!sent) notifyFailure(6, "wechat is not installed")
    }
}
