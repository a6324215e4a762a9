/*
 * ensureLogin reads the stored token, calls the profile API and, in either callback, dismisses the
 * dialog before acting on the answer. attach ties the dialog to the owner's lifecycle so it is
 * also dismissed on destroy.
 */
package login

import account.AccountEvents
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import api.AccountApi
import app.account.AccountSession
import app.usercenter2.AccountStore
import callback.ApiCallback
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import com.zalnevan.recording.usual.widget.RecordLoadingDialog

/**
 * Checks a page's stored sign-in when the page starts: a signed-in user's profile and VIP state are
 * fetched again, and a token the server refuses ends the session; an optional loading dialog shows
 * meanwhile.
 */
class AccountHelper(private val activity: FragmentActivity) {
    private var showLoading = true
    private var loading: RecordLoadingDialog? = null

    fun setShowLoading(show: Boolean) {
        showLoading = show
    }

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Without attach, only the two API callbacks dismiss the dialog.
            override fun onDestroy(owner: LifecycleOwner) = dismissLoading()
        })
    }

    private fun dismissLoading() {
        loading?.dismissAllowingStateLoss()
        // Cleared so a later dismiss does nothing.
        loading = null
    }

    fun ensureLogin() {
        val token = AccountStore.getAccountToken()
        // Without a token, or when the store says signed out, nothing is fetched and no dialog
        // shows.
        if (token == null || !AccountStore.isLoggedIn()) return
        // Read at call time, so setShowLoading must come before ensureLogin to have an effect.
        if (showLoading) loading = ToastUtils.showLoading(activity, "请稍后...")
        AccountApi.getProfile(token, object : ApiCallback<AccountProfile> {
            override fun onSuccess(result: AccountProfile) {
                // The profile is then stored, posted to observers, and VIP info requested again.
                dismissLoading()
                AccountStore.saveProfile(result)
                AccountSession.profileLive.postValue(result)
                AccountSession.requestVipInfo(true)
            }

            override fun onError(e: BaseHttpException, type: HttpExceptionType) {
                dismissLoading()
                // The failure is handed to AccountEvents.
                AccountEvents.reportHttpError(e, type)
            }
        })
    }
}
