package wxpay

import android.content.Context
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zalnevan.pay.objects.JBPrepayWechat

/**
 * WeChat Pay through the OpenSDK: sends the prepay answer's PayReq to WeChat; WeChat answers to
 * WXPayEntryActivity, whose helper hands the answer (BaseResp.errCode) to the payment waiting for it.
 */
class WxPayHelper {

    /**
     * Uses the appId saved by the last pay(); before any pay it is null.
     */
    fun createApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(context, appId)

    fun handleReq(req: BaseReq?) {}

    fun handleResp(resp: BaseResp?) {
        // Other response types leave the waiting listener in place.
        if (resp?.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        val listener = pending
        // Cleared before invoking, so a listener that starts a new pay keeps its own listener, and
        // each listener hears at most once.
        pending = null
        listener?.invoke(resp.errCode, resp.errStr)
    }

    companion object {
        /**
         * Static, so the helper of WXPayEntryActivity, a separate instance, sees what pay()
         * stored.
         */
        private var appId: String? = null
        private var pending: ((Int, String?) -> Unit)? = null

        /**
         * A null app id is enough to ask whether WeChat is installed.
         */
        fun isWeChatInstalled(context: Context): Boolean = WXAPIFactory.createWXAPI(context, null).isWXAppInstalled

        /** Returns false when the request could not be sent (no WeChat); the listener then hears nothing. */
        fun pay(context: Context, info: JBPrepayWechat, listener: (Int, String?) -> Unit): Boolean {
            // Saved even when the install check below fails.
            appId = info.appId
            val api = WXAPIFactory.createWXAPI(context, info.appId)
            if (!api.isWXAppInstalled) return false
            // Registering must come before sendReq, or WeChat rejects the request.
            api.registerApp(info.appId)
            val req = PayReq().apply {
                appId = info.appId
                partnerId = info.partnerId
                prepayId = info.prepayId
                nonceStr = info.nonceStr
                timeStamp = info.timeStamp
                packageValue = info.packageValue
                sign = info.sign
            }
            // Stored before sending, so an answer cannot arrive before the listener is set. A
            // second pay() before the first is answered replaces this listener, and the first one
            // never hears.
            pending = listener
            if (!api.sendReq(req)) {
                // A failed send answers nothing, so the listener is dropped along with the false
                // result.
                pending = null
                return false
            }
            return true
        }
    }
}
