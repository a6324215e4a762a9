package com.dordenia.common.utils

import java.io.File
import java.io.InputStream

/** File helpers; each returns false (or does nothing) on a null, missing or unwritable file instead of throwing. */
object FileUtils {

    /** Deletes a file, or a directory with its contents. */
    @JvmStatic
    fun delete(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()

    @JvmStatic
    fun deleteFile(file: File?): Boolean = delete(file)

    /**
     * True when the folder already exists. False when a plain file sits at that path.
     */
    @JvmStatic
    fun createOrExistsDir(dir: File?): Boolean = dir != null && (dir.isDirectory || dir.mkdirs())

    /** Makes sure the file exists (creating its folder), keeping any content it already has. */
    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean {
        file ?: return false
        // An existing directory at the path gives false.
        if (file.exists()) return file.isFile
        return try {
            // A bare name has no parent file, so createOrExistsDir gets null and the method
            // returns false.
            createOrExistsDir(file.parentFile) && file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    /** Writes the stream to the file, replacing its content; the stream is closed. */
    @JvmStatic
    fun writeFileFromInputStream(file: File?, input: InputStream?): Boolean {
        // Returns false when either argument is null or the file cannot be created.
        if (file == null || input == null || !createOrExistsFile(file)) return false
        return try {
            input.use { src -> file.outputStream().use { src.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun copy(source: File?, target: File?): Boolean {
        if (source == null || target == null || !source.isFile) return false
        return try {
            // overwrite = true replaces any existing target file. A missing folder for the target
            // is created first.
            createOrExistsDir(target.parentFile) && source.copyTo(target, overwrite = true).exists()
        } catch (e: Exception) {
            false
        }
    }

    @JvmStatic
    fun copy(sourcePath: String?, targetPath: String?): Boolean =
        copy(sourcePath?.let { File(it) }, targetPath?.let { File(it) })

    /** Renames the file in its own folder; false if a file of that name is already there. */
    @JvmStatic
    fun rename(file: File?, newName: String?): Boolean {
        if (file == null || !file.exists() || newName.isNullOrEmpty()) return false
        // Renaming to the current name counts as done.
        if (file.name == newName) return true
        val target = File(file.parentFile, newName)
        // The target is checked first so an existing file is never replaced.
        return !target.exists() && file.renameTo(target)
    }

}
