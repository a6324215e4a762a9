/*
 * Builds RecordBGMusic entries from audio files on disk, either from an array of files through
 * collectFiles or from one root path through scanDirectory. Each entry gets the absolute path as
 * url, the file name as label and the length as size. It is kept only when
 * MediaFormatHelper.isPositiveValue accepts that size. The recursive walk skips directories that
 * isScannable rejects, but scanDirectory uses listMatchingFiles, which does not.
 */
package app.scan

import app.channel.MediaFormatHelper
import com.zalnevan.recording.module.remoted.objects.RecordBGMusic
import java.io.File

/**
 * 介绍：文件扫描音乐文件实现
 */
class MusicScanner : app.scan.FileScanner() {

    var scanType = TYPE_AUDIO

    fun collectFiles(files: Array<File>?, result: MutableList<RecordBGMusic>) {
        if (files.isNullOrEmpty()) return
        collectMusicRecursive(files, result, scanType)
    }

    /**
     * Returns null for an empty, missing or non-directory path, or when nothing matches; otherwise
     * returns a list that can be empty after the size check.
     */
    fun scanDirectory(rootPath: String?): List<RecordBGMusic>? {
        if (rootPath.isNullOrEmpty()) return null
        val dir = File(rootPath)
        if (!dir.exists() || !dir.isDirectory) return null
        val files = listMatchingFiles(dir, scanType)
        if (files.isEmpty()) return null
        val result = ArrayList<RecordBGMusic>()
        files.forEach { file ->
            val music = RecordBGMusic()
            music.url = file.absolutePath
            music.label = file.name
            music.size = file.length()
            if (MediaFormatHelper.isPositiveValue(music.size)) {
                result.add(music)
            }
        }
        return result
    }

    private fun collectMusicRecursive(files: Array<File>?, result: MutableList<RecordBGMusic>, type: Int) {
        if (files.isNullOrEmpty()) return
        files.forEach { file ->
            if (file.isFile && matchesType(file, type)) {
                val music = RecordBGMusic()
                music.url = file.absolutePath
                music.label = file.name
                music.size = file.length()
                if (MediaFormatHelper.isPositiveValue(music.size)) {
                    result.add(music)
                }
            } else if (file.isDirectory && isScannable(file)) {
                collectMusicRecursive(file.listFiles(), result, type)
            }
        }
    }
}
