package startup

import process.ProcessListener

/**
 * The home page's part in the start: the resume ad when the app comes back to the foreground, and
 * the start-up dialogs once the start is done.
 */
interface StartCallback : ProcessListener {
    fun onResumeAd()

    fun scheduleStartup()

    /**
     * By default this forwards, so implementers put start-up dialogs in scheduleStartup alone.
     */
    fun onStartDone() = scheduleStartup()

    /**
     * The resume ad runs through here; overriding onProcessResume would skip onResumeAd.
     */
    override fun onProcessResume() = onResumeAd()
}
