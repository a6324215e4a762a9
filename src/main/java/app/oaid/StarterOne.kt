package app.oaid

import com.baidu.mobstat.StatService
import com.dordenia.common.utils.AppInfoHelper
import com.umeng.commonsdk.UMConfigure
import recording.start.OaidStarterBase

/**
 * The analytics SDKs StatReporter reports to: Umeng is pre-initialised at every start (it collects
 * nothing then) and both SDKs start once the privacy agreement is accepted.
 */
class StarterOne : OaidStarterBase {

    override fun resetOaid() {
        // Runs at every start, before the agreement, so it must stay preInit and not init.
        UMConfigure.preInit(getApplication(), UMENG_APP_KEY, channel())
    }

    override fun initOaid() {
        val app = getApplication()
        // Both SDKs are started here with the same channel.
        UMConfigure.init(app, UMENG_APP_KEY, channel(), UMConfigure.DEVICE_TYPE_PHONE, null)
        StatService.setAppKey(BAIDU_APP_KEY)
        StatService.setAppChannel(app, channel(), true)
        // Authorized is set before start, so Baidu starts with collection allowed.
        StatService.setAuthorizedState(app, true)
        StatService.start(app)
    }

    private fun channel(): String = AppInfoHelper.getChannel(getApplication())

    private companion object {
        const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        const val BAIDU_APP_KEY = "YOUR_BAIDU_MTJ_APP_KEY"
    }
}
