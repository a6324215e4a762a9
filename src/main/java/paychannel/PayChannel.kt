package paychannel

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalnevan.pay.objects.JBPrepayInfo
import pay.PayCallback
import pay.PayOrder

/**
 * One way to pay (Alipay, WeChat Pay): starts the payment with the server's prepay answer and
 * reports the pay app's answer on the main thread. getFeatures: whether the channel can pay on
 * this device, and the failure code to report when it cannot.
 */
abstract class PayChannel(private val context: Context, request: PayOrder, private val callback: PayCallback?) {
    /**
     * Posting to the main looper puts every result on the main thread, whatever thread the pay SDK
     * answers on.
     */
    private val main = Handler(Looper.getMainLooper())

    fun getContext(): Context = context

    /**
     * By default the channel is available with code 0; channels override this to report a missing
     * pay app.
     */
    open fun getFeatures(): Pair<Boolean, Int> = true to 0

    abstract fun startPay(prepayInfo: JBPrepayInfo)

    protected fun notifySuccess() {
        main.post { callback?.onPaySuccess() }
    }

    protected fun notifyCancel() {
        main.post { callback?.onPayCancel() }
    }

    protected fun notifyFailure(code: Int, message: String?) {
        main.post { callback?.onPayFailed(code, message) }
    }
}
