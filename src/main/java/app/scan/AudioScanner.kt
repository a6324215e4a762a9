/*
 * Turns audio files on disk into RecordAudioEntity records, and can narrow a list of those records
 * by name. Records come either from an array of files through collectFiles or from one root path
 * through scanDirectory. Both routes match files with the inherited matchesType using scanType,
 * then fill in path, name, times, duration and size. A record is kept only when
 * MediaFormatHelper.isPositiveValue accepts its size. The recursive walk skips directories that
 * isScannable rejects, but scanDirectory relies on listMatchingFiles, which enters every
 * directory.
 */
package app.scan

import app.channel.MediaFormatHelper
import app.recording.helpers.RecordAudioHelper
import app.recording.utils.MediaHelper
import com.zalnevan.recording.module.database.objects.RecordAudioEntity
import java.io.File
import java.util.Locale

/**
 * 介绍：文件扫描音频文件实现
 */
class AudioScanner : app.scan.FileScanner() {

    /**
     * Mutable, so a caller can change the type passed to matchesType before scanning; it starts at
     * TYPE_AUDIO.
     */
    var scanType = TYPE_AUDIO

    /**
     * Appends to the caller's list instead of returning one, so repeated calls build up a single
     * result; a null or empty array adds nothing.
     */
    fun collectFiles(files: Array<File>?, result: MutableList<RecordAudioEntity>) {
        if (files.isNullOrEmpty()) return
        collectFilesRecursive(files, result, scanType)
    }

    /**
     * Returns null for an empty path, a missing or non-directory path, or when no file matches;
     * otherwise returns a list that may still be empty if every match fails the size check.
     */
    fun scanDirectory(rootPath: String?): List<RecordAudioEntity>? {
        if (rootPath.isNullOrEmpty()) return null
        val dir = File(rootPath)
        if (!dir.exists() || !dir.isDirectory) return null
        val files = listMatchingFiles(dir, scanType)
        if (files.isEmpty()) return null
        val result = ArrayList<RecordAudioEntity>()
        files.forEach { file ->
            val entity = RecordAudioHelper.newEntity()
            entity.filePath = file.absolutePath
            entity.fileName = file.name
            entity.fileTag = 7
            // If reading the modification time throws, both times keep whatever
            // RecordAudioHelper.newEntity set, and the file is still processed.
            runCatching {
                val modifyTime = file.lastModified()
                entity.createTime = modifyTime
                entity.updateTime = modifyTime
            }
            entity.duration = MediaHelper.getMediaDuration(file.absolutePath)
            entity.fileSize = file.length()
            if (MediaFormatHelper.isPositiveValue(entity.fileSize)) {
                result.add(entity)
            }
        }
        return result
    }

    /**
     * Returns null when either input is null or empty, which callers must tell apart from an empty
     * list meaning nothing matched; matches keep their order from fileData.
     */
    fun filterByName(filterName: String?, fileData: List<RecordAudioEntity>?): List<RecordAudioEntity>? {
        if (filterName.isNullOrEmpty() || fileData.isNullOrEmpty()) return null
        val result = ArrayList<RecordAudioEntity>()
        fileData.forEach { item ->
            if (nameMatches(item, filterName)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Walks the array depth-first in its given order: matching files become entities, directories
     * that pass isScannable are entered through listFiles, and anything else is ignored; a null
     * listFiles result ends that branch at the empty check.
     */
    fun collectFilesRecursive(files: Array<File>?, result: MutableList<RecordAudioEntity>, type: Int) {
        if (files.isNullOrEmpty()) return
        files.forEach { file ->
            if (file.isFile && matchesType(file, type)) {
                val entity = RecordAudioHelper.newEntity()
                entity.filePath = file.absolutePath
                entity.fileName = file.name
                runCatching {
                    val modifyTime = file.lastModified()
                    entity.createTime = modifyTime
                    entity.updateTime = modifyTime
                }
                entity.duration = MediaHelper.getMediaDuration(file.absolutePath)
                entity.fileSize = file.length()
                if (MediaFormatHelper.isPositiveValue(entity.fileSize)) {
                    result.add(entity)
                }
            } else if (file.isDirectory && isScannable(file)) {
                collectFilesRecursive(file.listFiles(), result, type)
            }
        }
    }

    /**
     * Checks case-insensitively, in the default locale, whether the name contains the filter, so
     * "Meeting_01.mp3" matches "meet"; a record with a null or empty file name never matches.
     */
    fun nameMatches(entity: RecordAudioEntity, name: String): Boolean {
        if (entity.fileName.isNullOrEmpty()) return false
        return entity.fileName!!.lowercase(Locale.getDefault())
            .contains(name.lowercase(Locale.getDefault()))
    }
}
