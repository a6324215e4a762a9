/*
 * Turns video files on disk into RecordVideoEntity records, and can narrow a list of those records
 * by name. Records come either from an array of files through collectFiles or from a root path
 * through scanDirectory. Files are matched with TYPE_VIDEO through the inherited matchesType, then
 * given path, name, times, a duration from MediaHelper, and size. Unlike the audio scanner, a
 * record is kept when MediaFormatHelper.isPositiveDuration accepts its duration rather than its
 * size.
 */
package app.scan

import app.channel.MediaFormatHelper
import app.recording.helpers.RecordVideoHelper
import app.recording.utils.MediaHelper
import com.zalnevan.recording.module.database.objects.RecordVideoEntity
import java.io.File
import java.util.Locale

/**
 * 介绍：文件扫描视频文件实现
 */
class VideoScanner : app.scan.FileScanner() {

    /**
     * Fixed at TYPE_VIDEO, so unlike the audio scanner's scanType it cannot be switched to another
     * type.
     */
    val scanType = TYPE_VIDEO

    fun collectFiles(files: Array<File>?, result: MutableList<RecordVideoEntity>) {
        if (files.isNullOrEmpty()) return
        collectVideosRecursive(files, result, scanType)
    }

    /**
     * Returns null for an empty, missing or non-directory path, or when nothing matches;
     * listMatchingFiles also enters hidden folders, which collectFiles skips.
     */
    fun scanDirectory(rootPath: String?): List<RecordVideoEntity>? {
        if (rootPath.isNullOrEmpty()) return null
        val dir = File(rootPath)
        if (!dir.exists() || !dir.isDirectory) return null
        val files = listMatchingFiles(dir, scanType)
        if (files.isEmpty()) return null
        val result = ArrayList<RecordVideoEntity>()
        files.forEach { file ->
            val entity = RecordVideoHelper.newEntity()
            entity.filePath = file.absolutePath
            entity.fileName = file.name
            // A failure reading the modification time leaves the times set by
            // RecordVideoHelper.newEntity and does not drop the file.
            runCatching {
                val modifyTime = file.lastModified()
                entity.createTime = modifyTime
                entity.updateTime = modifyTime
            }
            entity.duration = MediaHelper.getMediaDuration(file.absolutePath)
            entity.fileSize = file.length()
            if (MediaFormatHelper.isPositiveDuration(entity.duration)) {
                result.add(entity)
            }
        }
        return result
    }

    /**
     * Returns null when the filter or the list is null or empty; otherwise returns the records
     * whose name contains filterName, in their original order, possibly none.
     */
    fun filterByName(filterName: String?, fileData: List<RecordVideoEntity>?): List<RecordVideoEntity>? {
        if (filterName.isNullOrEmpty() || fileData.isNullOrEmpty()) return null
        val result = ArrayList<RecordVideoEntity>()
        fileData.forEach { item ->
            if (nameMatches(item, filterName)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Walks depth-first: matching files become entities, directories passing isScannable are
     * entered, and everything else is skipped; a null listFiles result ends that branch at the
     * empty check.
     */
    private fun collectVideosRecursive(files: Array<File>?, result: MutableList<RecordVideoEntity>, type: Int) {
        if (files.isNullOrEmpty()) return
        files.forEach { file ->
            if (file.isFile && matchesType(file, type)) {
                val entity = RecordVideoHelper.newEntity()
                entity.filePath = file.absolutePath
                entity.fileName = file.name
                runCatching {
                    val modifyTime = file.lastModified()
                    entity.createTime = modifyTime
                    entity.updateTime = modifyTime
                }
                entity.duration = MediaHelper.getMediaDuration(file.absolutePath)
                entity.fileSize = file.length()
                if (MediaFormatHelper.isPositiveDuration(entity.duration)) {
                    result.add(entity)
                }
            } else if (file.isDirectory && isScannable(file)) {
                collectVideosRecursive(file.listFiles(), result, type)
            }
        }
    }

    /**
     * Compares the lowercase forms in the default locale, so "Trip.MP4" matches "trip"; a null or
     * empty file name never matches.
     */
    fun nameMatches(entity: RecordVideoEntity, name: String): Boolean {
        if (entity.fileName.isNullOrEmpty()) return false
        return entity.fileName!!.lowercase(Locale.getDefault())
            .contains(name.lowercase(Locale.getDefault()))
    }
}
