/*
 * Groups file and media helpers: copying an asset to disk, formatting millisecond durations and
 * byte counts as text, choosing an unused file name, splitting paths, and reading a media file's
 * duration and MIME type. Duration lookup tries MediaMetadataRetriever first and asks
 * FFmpegOperateManager only when that gives zero or less. Size formatting walks the units from GB
 * down and takes the first whose value has a whole part of at least one. No helper keeps data
 * between calls.
 */
package app.recording.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Build
import android.webkit.MimeTypeMap
import ffmpeg.FFmpegOperateManager
import com.dordenia.common.utils.IoUtils
import com.dordenia.common.utils.FileUtils
import logging.Logger
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.util.Locale

object MediaHelper {
    /**
     * The units are floats so that size divisions keep their fraction.
     */
    const val KB_UNIT = 1024f
    const val MB_UNIT = 1024 * KB_UNIT
    const val GB_UNIT = 1024 * MB_UNIT

    /**
     * 复制assets目录文件至指定目标文件
     */
    fun copyAssetToFile(context: Context?, sourceAsset: String?, targetFile: File?): Boolean {
        // Returns false on missing arguments, when the parent folder can't be created, or when
        // opening or writing throws; the stream is closed in every case, even when open fails and
        // it is still null.
        if (context == null || sourceAsset.isNullOrEmpty() || targetFile == null) {
            return false
        }

        if (!FileUtils.createOrExistsDir(targetFile.parentFile)) {
            return false
        }

        var assetStream: InputStream? = null
        return try {
            assetStream = context.assets.open(sourceAsset)
            FileUtils.writeFileFromInputStream(targetFile, assetStream)
        } catch (e: Throwable) {
            false
        } finally {
            IoUtils.closeQuietly(assetStream)
        }
    }

    fun formatDuration(duration: Long): String {
        if (duration <= 0) {
            return "00:00:00"
        }
        // Durations are in milliseconds, and anything up to one second is shown as one second
        // rather than zero.
        if (duration <= 1000) {
            return "00:00:01"
        }
        val second = duration / 1000
        if (second < 60) {
            return String.format(Locale.getDefault(), "00:00:%02d", second % 60)
        }
        if (duration < 3600) {
            return String.format(Locale.getDefault(), "00:%02d:%02d", second / 60, second % 60)
        }
        // For example, 3,725,000 ms is 3725 s, shown as 01:02:05.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, (second % 3600) / 60, second % 60)
    }

    fun formatFileSize(fileSize: Long): String {
        val fileSizeUnit = toSizeParts(fileSize)
        return fileSizeUnit.first + fileSizeUnit.second
    }

    /**
     * 将文件大小格式化为 (fileSizeText, fileSizeUnit)
     */
    fun toSizeParts(fileSize: Long): Pair<String, String> {
        // For example, 1536 bytes is below one in GB and MB but 1.5 in KB, giving ("1.5", "KB").
        val floatFileSize = fileSize.toFloat()

        var fileSizeParts: Pair<String, String>?

        // GB
        fileSizeParts = formatSizeValue(floatFileSize / GB_UNIT, "GB")
        if (fileSizeParts == null) {
            // MB
            fileSizeParts = formatSizeValue(floatFileSize / MB_UNIT, "MB")
        }
        if (fileSizeParts == null) {
            // KB
            fileSizeParts = formatSizeValue(floatFileSize / KB_UNIT, "KB")
        }
        if (fileSizeParts == null) {
            // B
            fileSizeParts = formatSizeValue(floatFileSize / 1f, "B")
        }
        // This is reached only when no unit has a positive whole part, which means sizes of zero
        // or below; 0 yields ("0.0", "B").
        if (fileSizeParts == null) {
            // 未知范围
            var fileSizeText = (floatFileSize / 1f).toString()
            if (fileSizeText.length > 4) {
                fileSizeText = fileSizeText.substring(0, 4)
            }
            fileSizeParts = Pair(fileSizeText, "B")
        }

        return fileSizeParts
    }

    private fun formatSizeValue(sizeValue: Float, unit: String): Pair<String, String>? {
        // A value under one in this unit returns null so the caller tries the next smaller unit.
        // Values of 100 or more show only the whole part, and smaller ones are cut to four
        // characters, so 12.3456 becomes "12.3".
        val intValue = sizeValue.toInt()
        if (intValue <= 0) {
            return null
        }
        return if (intValue >= 100) {
            Pair("$intValue", unit)
        } else {
            var normalizedValue = "$sizeValue"
            if (normalizedValue.length > 4) {
                normalizedValue = normalizedValue.substring(0, 4)
            }
            Pair(normalizedValue, unit)
        }
    }

    fun uniqueFile(parentFile: File, nameWithoutExtension: String, extensionWithDot: String, count: Int = 0): File {
        // Tries name, then name(1), name(2) and so on, and returns the first that isn't an
        // existing regular file; with a.mp3 and a(1).mp3 present it returns a(2).mp3. A directory
        // of the same name isn't treated as taken.
        val fileName = if (count <= 0) {
            nameWithoutExtension + extensionWithDot
        } else {
            "$nameWithoutExtension($count)$extensionWithDot"
        }
        val newFile = File(parentFile, fileName)
        if (!(newFile.exists() && newFile.isFile)) {
            return newFile
        }

        return uniqueFile(parentFile, nameWithoutExtension, extensionWithDot, count + 1)
    }

    fun getFileExtension(filePath: String?, hasDot: Boolean = true): String? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val file = File(filePath)
        if (!hasDot) {
            // File.extension is the text after the last dot of the name, or empty if there is
            // none, in which case the dotted form is just a dot.
            return file.extension
        }

        return "." + file.extension
    }

    fun getFileName(filePath: String?, withExtension: Boolean = true): String? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val file = File(filePath)
        if (withExtension) {
            return file.name
        }

        return file.nameWithoutExtension
    }

    fun getMediaDuration(filePath: String?): Long {
        var duration = getMediaDurationFromMetadata(filePath)
        Logger.e("MediaHelper", "getMediaDurationFromMetadata: $filePath, duration=$duration")
        // A zero or negative result, which includes any metadata failure, triggers the FFmpeg
        // lookup, and that result is returned as is.
        if (duration <= 0) {
            duration = getMediaDurationFromFFprobe(filePath)
            Logger.e("MediaHelper", "getMediaDurationFromFFprobe: $filePath, duration=$duration")
        }
        return duration
    }

    private fun getMediaDurationFromFFprobe(filePath: String?): Long {
        return FFmpegOperateManager.getDurationMillis(filePath)
    }

    private fun getMediaDurationFromMetadata(filePath: String?): Long {
        var duration = 0L
        if (!filePath.isNullOrEmpty()) {
            // Each step is wrapped on its own so that release still runs when setDataSource
            // throws; a missing or non-numeric duration leaves 0.
            MediaMetadataRetriever().apply {
                runCatching {
                    setDataSource(filePath)
                    duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                }
                runCatching {
                    release()
                }
            }
        }
        return duration
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun getMimeType(filePath: String?): String? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        var fileMimeType: String? = null
        // Files.probeContentType needs API 26; when it throws or gives an empty result, the lookup
        // falls back to the extension found in the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fileMimeType = kotlin.runCatching {
                val file = File(filePath)
                Files.probeContentType(file.toPath())
            }.getOrNull()
        }
        if (fileMimeType.isNullOrEmpty()) {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(filePath)
            fileMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        }
        return fileMimeType
    }

}
