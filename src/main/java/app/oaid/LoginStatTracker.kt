package app.oaid

import android.os.Bundle
import account.LoginListener
import app.account2.UserCenterFacade
import app.statistic.StatisticEventFactory
import app.statistic2.StatisticDispatcher
import app.track.StatReporter
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import recording.start.OaidStarterBase

/**
 * Login statistics: each sign-in sends a "register" event, and the account id once per install to
 * the analytics SDKs.
 */
class LoginStatTracker : OaidStarterBase, LoginListener {

    override fun initOaid() {
        // Only sign-ins after initOaid reach this tracker.
        UserCenterFacade.addTokenCallback(this)
    }

    override fun onLoginSuccess(accountProfile: AccountProfile, token: AccountToken, bundle: Bundle?) {
        // A null userId is sent as an empty string.
        val accountId = accountProfile.userId.orEmpty()
        // Sent at every sign-in; only reportRegisterOnce limits itself to one per install.
        StatisticDispatcher.dispatch(StatisticEventFactory.registerEvent(mapOf("account_id" to accountId)))
        StatReporter.reportRegisterOnce(accountId)
    }
}
