package app.textfile

import android.net.Uri
import app.AppConfig
import resource.ResourceManager
import java.io.File

/**
 * Reads and writes the UTF-8 text files of the records (transcripts, translations, imported text).
 * Reads give null when there is nothing to read; a maxLength of 0 or less reads everything, a
 * positive one keeps that many characters at most.
 */
object TextFileHelper {

    /**
     * Keeps the first maxLength characters: "abcdef" with 4 gives "abcd"; with 0 it stays
     * "abcdef".
     */
    private fun limit(text: String?, maxLength: Int): String? =
        if (text == null || maxLength <= 0 || text.length <= maxLength) text else text.substring(0, maxLength)

    @JvmOverloads
    fun readFileTextByPath(filePath: String?, maxLength: Int = 0): String? {
        if (filePath.isNullOrEmpty()) return null
        val file = File(filePath)
        // A missing path or a directory gives null.
        if (!file.isFile) return null
        // The whole file is read before it is cut down. readText uses UTF-8 by default, and a read
        // error gives null.
        return runCatching { limit(file.readText(), maxLength) }.getOrNull()
    }

    @JvmOverloads
    fun readUriText(uri: Uri?, maxLength: Int = 0): String? {
        uri ?: return null
        return runCatching {
            // A null stream from the resolver gives null, as does any exception.
            AppConfig.appContext.contentResolver.openInputStream(uri)?.use { limit(it.reader().readText(), maxLength) }
        }.getOrNull()
    }

    fun readAssetText(assetName: String): String? = ResourceManager.readAssetText(AppConfig.appContext, assetName)

    /** Writes text to file, creating its folder; false for a null file or text or a failed write. */
    fun writeFile(text: String?, file: File?): Boolean {
        if (text == null || file == null) return false
        return runCatching {
            // Existing content is overwritten, not appended.
            file.parentFile?.mkdirs()
            file.writeText(text)
            true
        }.getOrDefault(false)
    }

    fun writeFileByPath(text: String?, filePath: String?): Boolean =
        if (filePath.isNullOrEmpty()) false else writeFile(text, File(filePath))

    /** True when the text file at textPath holds keyword; false without a file. */
    fun containsKeyword(keyword: String?, textPath: String?): Boolean {
        // An empty keyword never matches. The match is case-sensitive.
        if (keyword.isNullOrEmpty()) return false
        return readFileTextByPath(textPath)?.contains(keyword) == true
    }
}
