package recording.start

import android.app.Application
import app.AppConfig

/**
 * A module RecordStartManager sets going: resetOaid on every start, initOaid once the privacy
 * agreement is accepted, startOaidWithKey when the device's OAID arrives.
 */
interface OaidStarterBase {
    /**
     * By default this is AppConfig's application, so starters need not hold a context.
     */
    fun getApplication(): Application = AppConfig.application

    fun resetOaid() {}

    fun initOaid() {}

    /**
     * The key may be null. All defaults do nothing, so a starter overrides only the steps it
     * needs.
     */
    fun startOaidWithKey(key: String?) {}
}
