/*
 * Builds FFmpeg and FFprobe command strings for audio work: converting, joining, trimming,
 * splitting, segmenting, mixing, extracting audio and tagging metadata. Channel and sample-rate
 * options are chosen from the audio format that MediaFormatHelper reports for each path. Each
 * builder returns null when its inputs fail its checks, and otherwise returns a string that
 * callers hand to executeCommand or executeWithProgress. Those two methods run FFmpegKit
 * asynchronously and post the Boolean result, and any throttled progress, to the main thread
 * through mainHandler. All progress runs share lastProgressTime. getDurationMillis and
 * getFormatName run ffprobe synchronously through executeForOutput and read fields from its JSON
 * output.
 */
package ffmpeg

import android.os.Handler
import android.os.Looper
import app.channel.MediaFormatHelper
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.Level
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics
import com.zalnevan.recording.module.constant.RecordAudioFormat
import com.dordenia.common.utils.RandomUtils
import java.io.File
import logging.Logger
import app.recording.utils.MediaHelper
import org.json.JSONObject
import app.cache.cleanup.StorageDirs

/**
 * FFmpeg-Kit 命令构建器 对此类的命令进行了音频格式适配。
 */
object FFmpegOperateManager {
    // 获取音频时长 -v quiet -hide_banner -print_format json -show_format -i %s
    // 提取音频 -hide_banner -y -i %s -ac 1 -vn %s
    // 音切割 -hide_banner -y -i %s -ss 0ms -to 1000ms -acodec copy %s -ss 1000ms -to 3000ms -acodec copy %s
    // 获取多媒体格式名称 -v quiet -hide_banner -print_format json -show_format -i %s 解析格式 JSONObject("format"[format_name])

    const val SEPARATOR = " "

    /**
     * Bound to the main looper, so completion and progress callbacks that FFmpegKit raises on its
     * own threads reach callers on the main thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    private fun postSuccess(callback: (Boolean) -> Unit) {
        mainHandler.post { callback.invoke(true) }
    }

    private fun postFailure(callback: (Boolean) -> Unit) {
        mainHandler.post { callback.invoke(false) }
    }

    /**
     * ReturnCode.isSuccess is false for a null return code, so a null session or a session without
     * a code is reported as failure.
     */
    private fun reportCompletion(callback: (Boolean) -> Unit, session: FFmpegSession?) {
        if (ReturnCode.isSuccess(session?.returnCode)) {
            postSuccess(callback)
        } else {
            postFailure(callback)
        }
    }

    /**
     * Same success test as reportCompletion; executeWithProgress uses this one.
     */
    private fun reportCompletionResult(callback: (Boolean) -> Unit, session: FFmpegSession?) {
        if (ReturnCode.isSuccess(session?.returnCode)) {
            postSuccess(callback)
        } else {
            postFailure(callback)
        }
    }

    /**
     * One timestamp shared by every executeWithProgress run, so two runs at the same time throttle
     * each other's progress reports.
     */
    @JvmField
    var lastProgressTime = 0L
    private fun reportProgress(
        durationMillis: Long, callback: (Float) -> Unit, statistics: Statistics
    ) {
        // A duration of zero or less disables progress. Example: statistics.time 1500 with
        // durationMillis 6000 gives 0.25. The ratio is not clamped, so it can go above 1 if the
        // stated duration is too short.
        if (durationMillis > 0 && shouldReportProgress()) {
            // The stamp is set before posting, so any statistics that arrive within the next 500
            // ms are dropped.
            lastProgressTime = System.currentTimeMillis()
            val progress = statistics.time / durationMillis.toFloat()
            mainHandler.post { callback.invoke(progress.toFloat()) }
        }
    }

    /**
     * Statistics for executeCommand are received but deliberately not used.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun handleStatistics(statistics: Statistics) {

    }

    /**
     * The Level comparison follows the enum's declaration order; matching messages are written
     * with Logger.e under the exe-ffmpeg tag.
     */
    private fun logWarningOutput(log: Log) {
        if (log.level >= Level.AV_LOG_WARNING) {
            Logger.e("exe-ffmpeg", log.message)
        }
    }

    private fun logWarningOutputLog(log: Log) {
        if (log.level >= Level.AV_LOG_WARNING) {
            Logger.e("exe-ffmpeg", log.message)
        }
    }

    /**
     * Because lastProgressTime starts at 0, the first call always returns true; after that it
     * returns true only once more than 500 ms have passed.
     */
    fun shouldReportProgress(): Boolean {
        return System.currentTimeMillis() - lastProgressTime > 500
    }

    /**
     * Runs without progress reporting. The Boolean result is posted to the main thread once the
     * session ends.
     */
    fun executeCommand(command: String?, complete: (Boolean) -> Unit) {
        if (!command.isNullOrEmpty()) {
            Logger.e("exe-ffmpeg", "start exe ffmpeg command: $command")
            FFmpegKit.executeAsync(command,
                { session -> reportCompletion(complete, session) },
                { log -> logWarningOutput(log) },
                { statistics -> handleStatistics(statistics) })
        } else {
            // An empty or null command is reported on the caller's thread right away, not through
            // mainHandler.
            complete.invoke(false)
        }
    }

    /**
     * durationMilliseconds is the denominator for the progress fraction; pass 0 to get only the
     * completion callback.
     */
    fun executeWithProgress(
        command: String?, durationMilliseconds: Long, completeCallback: (Boolean) -> Unit, progressCallback: (Float) -> Unit
    ) {
        if (!command.isNullOrEmpty()) {
            Logger.e("exe-ffmpeg", "start exe ffmpeg command: $command")
            FFmpegKit.executeAsync(command,
                { session -> reportCompletionResult(completeCallback, session) },
                { log -> logWarningOutputLog(log) },
                { statistics -> reportProgress(durationMilliseconds, progressCallback, statistics) })
        } else {
            completeCallback.invoke(false)
        }
    }

    /**
     * Returns null for an empty command, a null session or log list, or any Throwable. Otherwise
     * it returns the joined message text, which may be empty.
     */
    fun executeForOutput(command: String?): String? {
        // 只收集 AV_LOG_STDERR 级别的日志输出
        try {
            if (!command.isNullOrEmpty()) {
                // FFprobeKit.execute is synchronous, so this blocks the calling thread until
                // ffprobe exits.
                val session = FFprobeKit.execute(command) ?: return null
                val logs = session.allLogs ?: return null
                val sb = StringBuilder()
                for (log in logs) {
                    if (log.level == Level.AV_LOG_STDERR) sb.append(log.message)
                }
                return sb.toString()
            }
        } catch (ex: Throwable) {
            // ignore exception
        }
        return null
    }

    /**
     * Returns null if either path has no recognised audio format. Input options come before -i and
     * are added only for a PCM source, because raw PCM carries no header giving its layout or
     * rate. Example: a PCM source and an AMR destination give -hide_banner -y -f s16be -acodec
     * pcm_s16le -ar 16000 -i "src" -ar 8000 -ac 1 "dst".
     */
    fun buildConvertCommand(srcPath: String?, dstPath: String?): String? {
        val srcFormat = MediaFormatHelper.findAudioFormat(srcPath) ?: return null
        val dstFormat = MediaFormatHelper.findAudioFormat(dstPath) ?: return null
        val option = StringBuilder()
        option.append("-hide_banner -y")
        when (srcFormat) {
            RecordAudioFormat.PCM -> {
                // PCM：s16be 大端序 16位有符号整数
                option.append(SEPARATOR)
                option.append("-f s16be -acodec pcm_s16le -ar 16000")
            }

            RecordAudioFormat.AMR -> {
                // give nothing for amr format
            }

            else -> {
                // DEFAULT
            }
        }
        option.append(SEPARATOR)
        // The double quotes keep a path that contains spaces together as one argument.
        option.append("-i").append(SEPARATOR).append("\"$srcPath\"")
        // Every output is mono. PCM is also fixed to 16 kHz s16be and AMR to 8 kHz; other formats
        // keep the codec's default rate.
        when (dstFormat) {
            RecordAudioFormat.PCM -> {
                option.append(SEPARATOR)
                option.append("-f s16be -ar 16000 -ac 1 -acodec pcm_s16le")
            }

            RecordAudioFormat.AMR -> {
                option.append(SEPARATOR)
                option.append("-ar 8000 -ac 1")
            }

            else -> {
                option.append(SEPARATOR)
                option.append("-ac 1")
            }
        }
        option.append(SEPARATOR)
        option.append("\"$dstPath\"")
        return option.toString()
    }

    /**
     * Returns null for an empty input list or an empty destination. Each input's stream 0 is taken
     * as its audio. Example with two inputs: -filter_complex "[0:0][1:0] concat=n=2:v=0:a=1 [a]"
     * -map "[a]".
     */
    fun buildConcatCommand(srcPathList: List<String>?, dstPath: String?): String? {
        if (srcPathList == null || srcPathList.isEmpty()) return null
        if (dstPath == null || dstPath.isEmpty()) return null
        val option = StringBuilder()
        option.append("-hide_banner -y")
        for (src in srcPathList) {
            option.append(SEPARATOR)
            option.append("-i").append(SEPARATOR).append("\"$src\"")
        }
        option.append(SEPARATOR)
        option.append("-filter_complex").append(SEPARATOR).append("\"")
        for (index in srcPathList.indices) {
            option.append("[").append(index).append(":0]")
        }
        option.append(SEPARATOR)
        // n must equal the number of [i:0] labels written above, which is why it uses the list
        // size.
        option.append("concat=n=").append(srcPathList.size).append(":v=0:a=1 [a]").append("\"")
        option.append(SEPARATOR)
        option.append("-map \"[a]\"")
        // The output is mono, at 8 kHz for an AMR destination and 16 kHz for any other.
        when (MediaFormatHelper.findAudioFormat(dstPath)) {
            RecordAudioFormat.AMR -> {
                option.append(SEPARATOR)
                option.append("-ac 1 -ar 8000")
            }

            else -> {
                option.append(SEPARATOR)
                option.append("-ac 1 -ar 16000")
            }
        }
        option.append(SEPARATOR)
        option.append("\"$dstPath\"")
        return option.toString()
    }

    /**
     * Same layout as buildConcatCommand, except that each input first passes through its own
     * volume filter, labelled a0, a1 and so on, before the concat.
     */
    fun buildVolumeConcatCommand(
        srcPathList: List<String>?, volumeList: List<Float>?, dstPath: String?
    ): String? {
        // -filter_complex "[0:0]volume=0.5[a0];[1:0]volume=0.6[a1];[a0][a1] concat=n=2:v=0:a=1[out]" -map "[out]" out.mp3
        if (srcPathList == null || srcPathList.isEmpty()) return null
        if (dstPath == null || dstPath.isEmpty()) return null
        // There must be exactly one volume per input; a count that does not match returns null.
        if (volumeList == null || volumeList.size != srcPathList.size) return null
        val suffix = "out"
        val option = StringBuilder()
        option.append("-hide_banner -y")
        for (src in srcPathList) {
            option.append(SEPARATOR)
            option.append("-i").append(SEPARATOR).append("\"$src\"")
        }
        option.append(SEPARATOR)
        option.append("-filter_complex").append(SEPARATOR).append("\"")
        for (index in srcPathList.indices) {
            option.append("[").append(index).append(":0]")
            // Float.toString always uses '.' as the decimal point whatever the locale; for
            // example, 1f is written as volume=1.0.
            option.append("volume=").append(volumeList[index].toFloat())
            option.append("[a$index];")
        }
        for (index in srcPathList.indices) {
            option.append("[a").append(index).append("]")
        }
        option.append(SEPARATOR)
        option.append("concat=n=").append(srcPathList.size).append(":v=0:a=1[$suffix]").append("\"")
        option.append(SEPARATOR)
        option.append("-map \"[$suffix]\"")
        when (MediaFormatHelper.findAudioFormat(dstPath)) {
            RecordAudioFormat.AMR -> {
                option.append(SEPARATOR)
                option.append("-ac 1 -ar 8000")
            }

            else -> {
                option.append(SEPARATOR)
                option.append("-ac 1 -ar 16000")
            }
        }
        option.append(SEPARATOR)
        option.append("\"$dstPath\"")
        return option.toString()
    }

    /**
     * posEnd 为 true 时 endMs 为结束时间点，否则为截取时长
     */
    fun buildTrimCommand(
        srcPath: String?,
        startMs: Long,
        endMs: Long,
        dstPath: String?,
        posEnd: Boolean = true,
        copyCodec: Boolean = true
    ): String? {
        // -ss and -to or -t come after -i, so they apply to the output. Example: startMs 1000 and
        // endMs 3000 give -ss 1000ms -to 3000ms with posEnd, or -t 3000ms without it, which ends
        // at 4000 ms.
        if (srcPath.isNullOrEmpty() || dstPath.isNullOrEmpty()) return null
        // The end is checked against the start only when endMs is a time point; as a length it is
        // not checked.
        if (posEnd && endMs < startMs) return null
        // Source and destination must report the same format, whether or not copyCodec is set. Two
        // paths that both give null still compare equal and pass.
        if (MediaFormatHelper.findAudioFormat(srcPath) != MediaFormatHelper.findAudioFormat(dstPath)) return null
        val option = StringBuilder()
        option.append("-hide_banner -y")
            .append(SEPARATOR)
            .append("-i").append(SEPARATOR).append("\"$srcPath\"")
        option.append(SEPARATOR).append("-ss").append(SEPARATOR).append("${startMs}ms")
        if (posEnd) {
            option.append(SEPARATOR).append("-to").append(SEPARATOR).append("${endMs}ms")
        } else {
            option.append(SEPARATOR).append("-t").append(SEPARATOR).append("${endMs}ms")
        }
        if (copyCodec) {
            // 直接复制音频编码，不重新编码
            option.append(SEPARATOR).append("-acodec copy")
        }
        option.append(SEPARATOR).append("\"$dstPath\"")
        return option.toString()
    }

    /**
     * 将源文件切成两段：[0, splitStartMs] 写入 dstPathPrefix，[splitStartMs, splitEndMs] 写入 dstPathSuffix。
     */
    fun buildSplitCommand(
        srcPath: String?,
        splitStartMs: Long,
        splitEndMs: Long,
        dstPathPrefix: String?,
        dstPathSuffix: String?,
        codecCopy: Boolean = true
    ): String? {
        // One ffmpeg run writes both outputs, and each output's -ss and -to apply only to the file
        // that follows them. Example: 2000 and 5000 give 0–2000 ms to the prefix file and
        // 2000–5000 ms to the suffix file. Equal times are allowed.
        if (srcPath == null || srcPath.isEmpty()) return null
        if (splitStartMs > splitEndMs) return null
        if (dstPathPrefix == null || dstPathPrefix.isEmpty()) return null
        if (dstPathSuffix == null || dstPathSuffix.isEmpty()) return null

        // 源文件与两个输出文件的格式需一致
        val srcFormat = MediaFormatHelper.findAudioFormat(srcPath)
        val prefixFormat = MediaFormatHelper.findAudioFormat(dstPathPrefix)
        val suffixFormat = MediaFormatHelper.findAudioFormat(dstPathSuffix)
        // The formats must match because the outputs normally copy the codec.
        if (srcFormat != prefixFormat || srcFormat != suffixFormat) return null

        val option = StringBuilder()
        option.append("-hide_banner -y")
            .append(SEPARATOR)
            .append("-i").append(SEPARATOR).append("\"$srcPath\"")
        option.append(SEPARATOR)
            .append("-ss").append(SEPARATOR).append("0ms")
            .append(SEPARATOR)
            .append("-to").append(SEPARATOR).append("${splitStartMs}ms")
        if (codecCopy) {
            option.append(SEPARATOR).append("-acodec copy")
        }
        option.append(SEPARATOR).append("\"$dstPathPrefix\"")
        option.append(SEPARATOR)
            .append("-ss").append(SEPARATOR).append("${splitStartMs}ms")
            .append(SEPARATOR)
            .append("-to").append(SEPARATOR).append("${splitEndMs}ms")
        if (codecCopy) {
            option.append(SEPARATOR).append("-acodec copy")
        }
        option.append(SEPARATOR).append("\"$dstPathSuffix\"")
        return option.toString()
    }

    /**
     * 以 interval 毫秒为间隔 剪切 文件，集合最后一个可能不足 interval
     */
    fun buildSegmentCommand(
        origPath: String?,
        interval: Long,
        totalDuration: Long,
    ): Pair<String?, List<String>?> {
        // Returns (null, null) when the path is empty or the interval does not fit inside
        // totalDuration. Otherwise the pair is the command and the segment paths in output order.
        if (origPath.isNullOrEmpty() || interval >= totalDuration) {
            return Pair(null, null)
        }
        // Each segment reuses whatever MediaHelper.getFileExtension returns for the source,
        // appended right after the index; every segment uses -acodec copy.
        val sufMp3 = MediaHelper.getFileExtension(origPath)
        // A random 10-character prefix tells apart the segment files of different calls inside the
        // shared temp directory.
        val prefixRandom = RandomUtils.instance.randomString(10)
        val tempDirPath = StorageDirs.getTempDir()
        val commandBuilder = StringBuilder()
        commandBuilder.append("-hide_banner -y")
        commandBuilder.append(SEPARATOR)
        commandBuilder.append("-i").append(SEPARATOR).append("\"$origPath\"")
        val pathList = mutableListOf<String>()

        var startMs = 0L
        // A tail of 1000 ms or less gets no segment of its own. With interval 4000: a total of
        // 10000 gives 0–4000, 4000–8000 and 8000–10000, but a total of 9000 stops after 8000, so
        // its last 1000 ms are lost.
        while (startMs < totalDuration - 1000) {
            val endMs = startMs + interval
            commandBuilder.append(SEPARATOR).append("-ss").append(SEPARATOR).append("${startMs}ms")
            commandBuilder.append(SEPARATOR).append("-to")
            // The last segment is clamped to end at totalDuration.
            if (endMs > totalDuration) {
                commandBuilder.append(SEPARATOR).append("${totalDuration}ms")
            } else {
                commandBuilder.append(SEPARATOR).append("${endMs}ms")
            }

            // 顺序 xxx_0.mp3 xxx_1.mp3
            val dstPath = File(tempDirPath, "${prefixRandom}_${pathList.size}$sufMp3").absolutePath
            // The list index equals the number in the file name, so the list order matches the
            // time order.
            pathList.add(dstPath)

            commandBuilder.append(SEPARATOR).append("-acodec copy")
            commandBuilder.append(SEPARATOR).append("\"$dstPath\"")
            startMs = endMs
        }
        return Pair(commandBuilder.toString(), pathList)
    }

    /**
     * 获取多媒体总时长（毫秒），获取失败时返回 0
     */
    fun getDurationMillis(mediaPath: String?): Long {
        // ffprobe reports format.duration in seconds as a string. For example, "12.345" becomes
        // 12345 ms after the Float multiply; Float precision can shift the last milliseconds of
        // long files. Any failure returns 0.
        if (mediaPath.isNullOrEmpty()) return 0L
        val command = "-v quiet -hide_banner -print_format json -show_format -i \"$mediaPath\""
        val jsonString = executeForOutput(command)
        if (jsonString.isNullOrEmpty()) return 0
        return runCatching {
            JSONObject(jsonString).optJSONObject("format")?.optString("duration")
                ?.takeIf { it.isNotEmpty() }?.let { (it.toFloat() * 1000).toLong() } ?: 0L
        }.getOrDefault(0)
    }

    /**
     * 获取多媒体格式名称
     */
    fun getFormatName(mediaPath: String?): String? {
        // optString returns an empty string, not null, when format_name is absent, so the result
        // can be empty. The value can also hold several comma-separated names, as ffprobe reports
        // them.
        if (mediaPath.isNullOrEmpty()) return null
        val command = "-v quiet -hide_banner -print_format json -show_format -i \"$mediaPath\""
        val jsonString = executeForOutput(command)
        if (jsonString.isNullOrEmpty()) return null
        return runCatching {
            JSONObject(jsonString).optJSONObject("format")?.optString("format_name")
        }.getOrNull()
    }

    /**
     * 提取音频
     */
    fun buildExtractAudioCommand(srcPath: String?, dstPath: String?): String? {
        // -hide_banner -y -i %s -ac 1 -vn %s
        if (srcPath.isNullOrEmpty() || dstPath.isNullOrEmpty()) return null
        val option = StringBuilder()
        option.append("-hide_banner -y")
            .append(SEPARATOR)
            .append("-i").append(SEPARATOR).append("\"$srcPath\"")
        // -vn drops any video stream. The output is mono, and an AMR destination is also forced to
        // 8 kHz.
        when (MediaFormatHelper.findAudioFormat(dstPath)) {
            RecordAudioFormat.AMR -> {
                option.append(SEPARATOR).append("-ac 1 -ar 8000 -vn")
            }

            else -> {
                option.append(SEPARATOR).append("-ac 1 -vn")
            }
        }
        option.append(SEPARATOR).append("\"$dstPath\"")
        return option.toString()
    }

    /**
     * 音频合并，将src1与src2合并为一个音频文件，可设置音量并设置输出文件长度
     */
    fun buildMixCommand(
        masterPath: String?, masterVolume: Float,
        multiPath: String?, multiVolume: Float,
        totalDuration: Long, dstPath: String?
    ): String? {
        // Returns null for any empty path or a totalDuration of zero or less.
        if (masterPath.isNullOrEmpty()
            || multiPath.isNullOrEmpty()
            || totalDuration <= 0
            || dstPath.isNullOrEmpty()
        ) {
            return null
        }
        val volume = "volume="
        // Example: volumes 1.0 and 0.3 give
        // "[0]volume=1.0[a0];[1]volume=0.3[a1];[a0][a1]amix[out]".
        val param = "\"[0]${volume}${masterVolume}[a0];[1]${volume}${multiVolume}[a1];" +
                "[a0][a1]amix[out]\""
        val commandBuilder = StringBuilder()
        // -stream_loop -1 comes before the second -i, so that input repeats without end; the
        // output-side -t is what sets the length to totalDuration.
        commandBuilder.append("-hide_banner -y")
            .append(SEPARATOR).append("-i").append(SEPARATOR).append("\"$masterPath\"")
            .append(SEPARATOR).append("-stream_loop -1").append(SEPARATOR).append("-i")
            .append(SEPARATOR).append("\"$multiPath\"")
            .append(SEPARATOR).append("-filter_complex").append(SEPARATOR).append(param)
            .append(SEPARATOR).append("-map \"[out]\"")
            .append(SEPARATOR)
            .append("-t").append(SEPARATOR).append("${totalDuration}ms")
            .append(SEPARATOR).append("\"$dstPath\"")
        return commandBuilder.toString()
    }

    fun buildSetMetadataCommand(
        srcPath: String?, key: String?, value: String?, dstPath: String?
    ): String? {
        // Any empty argument returns null. The audio is copied without re-encoding, and only the
        // metadata tag is added. Example: key title and value X give -metadata title='X'.
        if (srcPath.isNullOrEmpty() || dstPath.isNullOrEmpty() || key.isNullOrEmpty() || value.isNullOrEmpty()) {
            return null
        }
        val command =
            "-hide_banner -y -i \"$srcPath\" -acodec copy -metadata $key='$value' \"$dstPath\""
        return command
    }

    /**
     * 第二个音频循环播放并与第一个混音，输出长度为 totalDuration 毫秒
     */
    fun buildLoopMixCommand(
        srcPath: String?, loopPath: String?,
        totalDuration: Long, dstPath: String?
    ): String? {
        if (srcPath.isNullOrEmpty()
            || loopPath.isNullOrEmpty()
            || totalDuration <= 0
            || dstPath.isNullOrEmpty()
        ) {
            return null
        }
        // Takes the audio of both inputs into amix with its default settings and no explicit -map,
        // unlike buildMixCommand, which sets volumes and maps [out].
        val param = "\"[0:a][1:a]amix\""
        val commandBuilder = StringBuilder()
        // -stream_loop -1 repeats the second input without end, so the output-side -t, set from
        // totalDuration, is what ends the output.
        commandBuilder.append("-hide_banner -y")
            .append(SEPARATOR).append("-i").append(SEPARATOR).append("\"$srcPath\"")
            .append(SEPARATOR).append("-stream_loop -1").append(SEPARATOR).append("-i")
            .append(SEPARATOR).append("\"$loopPath\"")
            .append(SEPARATOR).append("-filter_complex").append(SEPARATOR).append(param)
            .append(SEPARATOR)
            .append("-t").append(SEPARATOR).append("${totalDuration}ms")
            .append(SEPARATOR).append("\"$dstPath\"")
        return commandBuilder.toString()
    }

}
