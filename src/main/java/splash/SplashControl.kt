package splash

/**
 * What the splash page lets its child pages (the first-run guide) do.
 */
interface SplashControl {
    /** Leaves the splash once the remote switches are loaded or their wait has run out. */
    fun continueAfterDelay()

    /** The guide was skipped or read to the end. */
    fun onNoviceGuideFinished() = continueAfterDelay()
}
