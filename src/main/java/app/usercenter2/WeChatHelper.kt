/*
 * Drives the WeChat Open SDK for login and account binding. It lazily builds and registers one
 * IWXAPI and sends authorization requests tagged with a state string. handleResponse then routes
 * the returned auth code to registered listeners according to that state. setAppId has to be
 * called before the first getApi, otherwise no API is created.
 */
package app.usercenter2

import app.AppConfig
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.utils.ToastUtils

object WeChatHelper {
    const val STATE_LOGIN = "jb_state_wechat_login"
    const val STATE_BIND = "jb_state_wechat_bind"
    /**
     * Both methods have empty defaults, so a listener overrides only the code it needs.
     */
    interface WeChatListener {
        fun onLoginCode(code: String?) {
        }
        fun onBindCode(code: String?) {
        }
    }
    private var api: IWXAPI? = null
    private var appId: String? = null
    private val listeners = ArrayList<WeChatListener>()
    fun getApi(): IWXAPI? {
        if (api != null) {
            return api
        }
        // A missing appId is not cached as a failure, so a later call retries after setAppId. Once
        // the API is created, later appId changes are ignored.
        if (appId.isNullOrEmpty()) {
            return null
        }
        return try {
            val context = AppConfig.instance.getAppContext()
            api = WXAPIFactory.createWXAPI(context, appId)
            api?.registerApp(appId)
            api
        } catch (ignore: Throwable) {
            null
        }
    }
    fun isWeChatInstalled(): Boolean {
        val api = getApi()
        return api?.isWXAppInstalled ?: false
    }
    fun handleResponse(resp: BaseResp?): Boolean {
        // Only successful SendAuth responses are handled. The echoed state selects login or bind,
        // and any other state or error returns false.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH
            && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp !is SendAuth.Resp) {
                return false
            }
            if (resp.state == STATE_LOGIN) {
                listeners.forEach {
                    it.onLoginCode(resp.code)
                }
                return true
            }
            if (resp.state == STATE_BIND) {
                listeners.forEach {
                    it.onBindCode(resp.code)
                }
                // Bind codes also go to WeChatBindReporter after the listeners run.
                WeChatBindReporter.report(resp.code)
                return true
            }
        }
        return false
    }
    fun addListener(listener: WeChatListener?) {
        if (null != listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }
    fun removeListener(listener: WeChatListener?) {
        if (null != listener) {
            listeners.remove(listener)
        }
    }
    fun setAppId(appId: String?) {
        this.appId = appId
    }
    /**
     * Returns the result of sendReq, or false when WeChat is not installed, no API exists or
     * sending throws. A toast appears only in the not-installed case, and only when showTip is
     * true.
     */
    fun sendAuthRequest(stateString: String, showTip: Boolean = true): Boolean {
        if (isWeChatInstalled()) {
            return try {
                val req = SendAuth.Req().apply {
                    scope = "snsapi_userinfo"
                    state = stateString
                }
                getApi()?.sendReq(req) ?: false
            } catch (ignore: Throwable) {
                false
            }
        } else {
            if (showTip) {
                ToastUtils.showToast("您还未安装微信客户端")
            }
        }
        return false
    }
}
