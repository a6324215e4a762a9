package app.cache.cleanup

import app.AppConfig
import app.storage.FileUtils2
import java.io.File

/**
 * The program's working folders, each a sub folder of the app's storage root (external files dir
 * when there is one, else the internal files dir), created on first use; null when it can't be.
 */
object StorageDirs {

    private fun dir(name: String?): File? {
        // Without a storage root every getter returns null.
        val root = FileUtils2.getStorageFile(AppConfig.appContext) ?: return null
        val dir = if (name == null) root else File(root, name)
        // An existing folder is returned as is. Null when mkdirs fails, also when a plain file
        // stands at the path.
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    fun getStorageDir(): File? = dir(null)
    /**
     * getAudioDir and getCommonAudioDir name the same folder, as do getRecordDir and recordingDir.
     */
    fun getAudioDir(): File? = dir("audio")
    fun getCommonAudioDir(): File? = dir("audio")
    fun getVideoDir(): File? = dir("video")
    fun getRecordDir(): File? = dir("record")
    fun recordingDir(): File? = dir("record")
    fun getPcmDir(): File? = dir("pcm")
    fun getTextDir(): File? = dir("text")
    fun getTxtDir(): File? = dir("txt")
    fun getTransDir(): File? = dir("trans")
    fun getDocxDir(): File? = dir("docx")
    fun getConvertDir(): File? = dir("convert")
    fun getOutputDir(): File? = dir("output")
    fun getExportDir(): File? = dir("export")
    fun getTempDir(): File? = dir("temp")
    fun getCacheDir(): File? = dir("cache")
    /**
     * mkdirs creates the parent "cache" folder too.
     */
    fun getAudioCacheDir(): File? = dir("cache/audio")
}
