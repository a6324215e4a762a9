package media

/**
 * What an import page offers to its list fragments: scan the device again, or hand the choice
 * to the system file picker.
 */
interface MediaImportControl {
    /**
     * Called by the list fragments; the hosting page does the work.
     */
    fun scanMedia()
    fun openSystemImport()
}
