/*
 * Passes a WeChat bind code to AccountApi.bindWechat for the signed-in user and reacts on the
 * callback: success passes the stored profile to AccountEvents.onProfileChanged, and failure shows
 * a toast.
 */
package app.usercenter2

import account.AccountEvents
import api.AccountApi
import callback.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.uc.objects.JBUserCommonResult

/** Hands a WeChat bind code to the user centre, which binds that WeChat account to the signed-in user. */
object WeChatBindReporter {
    fun report(code: String?) {
        // A missing code or no signed-in user ends here, and no request is sent.
        if (code.isNullOrEmpty() || !AccountStore.isLoggedIn()) return
        AccountApi.bindWechat(code, object : ApiCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                AccountStore.getProfile()?.let { AccountEvents.onProfileChanged(it) }
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                // When errorMessage gives null, the toast falls back to the fixed failure text.
                ToastUtils.showToast(AccountStore.errorMessage(e, type) ?: "微信绑定失败")
            }
        })
    }
}
