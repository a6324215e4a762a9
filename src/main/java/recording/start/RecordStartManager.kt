/*
 * Passes lifecycle calls to a fixed, ordered list of handlers. Each call is wrapped in
 * runCatching, so a handler that throws does not stop the ones after it. startAll resets every
 * handler and then initializes them only if privacy is agreed. ensureStarted does that
 * initialization later if it has not happened yet.
 */
package recording.start

import app.advertise.AudioNameUtils
import app.oaid.JBOaidStarter
import app.oaid.LoginStatTracker
import app.oaid.StarterOne
import app.oaid.StarterTwo
import app.oaid.StarterThree
import app.privacy.PrivacyPermissions

object RecordStartManager {

    private val handlers: List<OaidStarterBase> = listOf(
        StarterOne(),
        AudioNameUtils(),
        LoginStatTracker(),
        StarterTwo(),
        JBOaidStarter(),
        StarterThree(),
    )

    /**
     * Becomes true only after a full dispatchStart pass.
     */
    private var initialized = false

    fun startAll() {
        dispatchBeforeStart()
        if (PrivacyPermissions.isAgreed()) {
            dispatchStart()
        }
    }

    fun ensureStarted() {
        if (!initialized) {
            dispatchStart()
        }
    }

    /**
     * Sends the key unchanged, even when it is null, to every handler in list order.
     */
    fun dispatchEvent(key: String?) {
        handlers.forEach { runCatching { it.startOaidWithKey(key) } }
    }

    private fun dispatchBeforeStart() {
        handlers.forEach { runCatching { it.resetOaid() } }
    }

    private fun dispatchStart() {
        handlers.forEach { runCatching { it.initOaid() } }
        initialized = true
    }

}
