package startup

import recording.start.RecordStartManager

/**
 * Modules the Application sets going after onCreate (through DeferredInitHelper).
 */
object ModuleInitializer {
    /**
     * The existing comment below describes the gating; this call itself returns at once.
     */
    fun initDeferredModules() {
        // The starters reset at once and start only once the privacy agreement is accepted.
        RecordStartManager.startAll()
    }
}
