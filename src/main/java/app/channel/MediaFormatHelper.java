/*
 * Classifies import files into the audio and video format enums and checks import durations
 * against a configurable ceiling. A format comes either from the path suffix or from the container
 * name FFmpeg reports for the file's content. The detect methods combine the two: the suffix
 * result stands unless the probe names a different known format. Three fixed arrays group audio
 * formats into common, supported and extra sets for the is* predicates. Maximum durations are read
 * from remote config once, fall back to five hours when unset, and stay in static fields until a
 * reset method zeroes them.
 */
package app.channel;

import ffmpeg.FFmpegOperateManager;

import com.zalnevan.recording.config.RemoteConfig;
import com.zalnevan.recording.module.constant.RecordAudioFormat;
import com.zalnevan.recording.module.constant.RecordVideoFormat;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import logging.Logger;

import app.recording.utils.MediaHelper;

/**
 * 媒体文件格式助手类（导入使用）
 *
 */
public final class MediaFormatHelper {

    @NotNull
    public static final MediaFormatHelper INSTANCE = new MediaFormatHelper();

    /**
     * 常用音频格式
     */
    @NotNull
    public static final RecordAudioFormat[] COMMON_AUDIO_FORMATS = {
            RecordAudioFormat.MP3,
            RecordAudioFormat.WAV,
            RecordAudioFormat.AAC
    };

    /**
     * 支持的音频格式
     */
    @NotNull
    public static final RecordAudioFormat[] ALL_AUDIO_FORMATS = {
            RecordAudioFormat.PCM,
            RecordAudioFormat.MP3,
            RecordAudioFormat.WAV,
            RecordAudioFormat.M4A,
            RecordAudioFormat.AAC,
            RecordAudioFormat.AMR,
            RecordAudioFormat.FLAC
    };

    /**
     * 额外的音频格式
     */
    @NotNull
    public static final RecordAudioFormat[] EXTRA_AUDIO_FORMATS = {
            RecordAudioFormat.OGG,
            RecordAudioFormat.WMA,
            RecordAudioFormat.APE,
            RecordAudioFormat.AWB
    };

    /**
     * 5 × 60 × 60 × 1000 = 18,000,000 ms, used by getMaxAudioDuration whenever remote config
     * yields zero or less.
     */
    public static final long DEFAULT_AUDIO_DURATION = 5 * 60 * 60 * 1000L; // 默认 5 小时
    /**
     * Same 18,000,000 ms fallback, for getMaxVideoDuration.
     */
    public static final long DEFAULT_VIDEO_DURATION = 5 * 60 * 60 * 1000L; // 默认 5 小时

    /**
     * 1024³ = 1,073,741,824 bytes; the small limit below is 500 × 1,048,576 = 524,288,000 bytes.
     */
    public static final long MAX_LARGE_FILE_SIZE = 1024L * 1024 * 1024; // 1 GB
    public static final long MAX_SMALL_FILE_SIZE = 500L * 1024 * 1024; // 500 MB

    /**
     * Zero means not loaded yet: the getMax*Duration methods fill these on first call, and the
     * reset methods set them back to zero so the next call rereads remote config.
     */
    public static long cachedAudioDuration = 0L;
    public static long cachedVideoDuration = 0L;

    // ============ 格式识别 ============

    /**
     * 根据文件路径后缀解析音频格式
     */
    @Nullable
    public static RecordAudioFormat findAudioFormat(@Nullable String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        // The first constant in enum declaration order whose suffix ends the path wins, and the
        // comparison ignores case, so a suffix that is itself a tail of another constant's suffix
        // depends on that order.
        for (RecordAudioFormat format : RecordAudioFormat.values()) {
            if (StringsKt.endsWith(filePath, format.getSuffix(), true)) {
                return format;
            }
        }
        return null;
    }

    /**
     * 根据文件路径后缀解析视频格式
     */
    @Nullable
    public static RecordVideoFormat findVideoFormat(@Nullable String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }
        // Same first-match, case-insensitive suffix scan as findAudioFormat, over the video enum.
        for (RecordVideoFormat format : RecordVideoFormat.values()) {
            if (StringsKt.endsWith(filePath, format.getSuffix(), true)) {
                return format;
            }
        }
        return null;
    }


    @NotNull
    public static Pair<RecordAudioFormat, RecordVideoFormat> detectMediaFormat(@Nullable String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return new Pair<>(null, null);
        }
        // Probes the file's content, so the result does not depend on its extension; an empty or
        // null name ends with an empty pair just like an empty path.
        String realFormat = FFmpegOperateManager.INSTANCE.getFormatName(filePath);
        Logger.e("RecordMediaImportHelper", "探测真实格式：" + realFormat);
        if (realFormat == null || realFormat.isEmpty()) {
            return new Pair<>(null, null);
        }
        // 先尝试识别为视频格式
        RecordVideoFormat[] videoFormats = RecordVideoFormat.values();
        // Video keys are tried before audio keys, so a probed name containing keys of both kinds
        // is reported as video; matching is a case-insensitive substring test, and at most one
        // side of the returned pair is non-null.
        for (RecordVideoFormat videoFormat : videoFormats) {
            if (StringsKt.contains(realFormat, videoFormat.getFormatKey(), true)) {
                return new Pair<>(null, videoFormat);
            }
        }
        // 再尝试识别为音频格式
        RecordAudioFormat[] audioFormats = RecordAudioFormat.values();
        for (RecordAudioFormat audioFormat : audioFormats) {
            if (StringsKt.contains(realFormat, audioFormat.getFormatKey(), true)) {
                return new Pair<>(audioFormat, null);
            }
        }
        // No key of either enum occurs in the probed name, so both sides are null.
        return new Pair<>(null, null);
    }

    @Nullable
    public static RecordAudioFormat detectAudioFormat(@Nullable String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        // Both the probe and the suffix lookup run first; the suffix result is the fallback
        // whenever the probe gives nothing usable.
        String realFormat = FFmpegOperateManager.INSTANCE.getFormatName(filePath);
        Logger.e("RecordMediaImportHelper", "音频真实格式：" + realFormat);
        RecordAudioFormat currentFormat = findAudioFormat(filePath);

        if (realFormat == null || realFormat.isEmpty()) {
            return currentFormat;
        }
        // Without a recognized suffix the result is null even if the probe named a format, so
        // content alone never types a file with an unknown extension.
        if (currentFormat == null) {
            return currentFormat;
        }
        // The suffix agrees with the probe, meaning its key is a case-insensitive substring of the
        // probed name, so it is kept.
        if (StringsKt.contains(realFormat, currentFormat.getFormatKey(), true)) {
            return currentFormat;
        }

        // 在探测到的格式名中匹配已知音频格式
        RecordAudioFormat detectedFormat = null;
        // Takes the first constant, in declaration order, whose key occurs in the probed name.
        for (RecordAudioFormat audioFormat : RecordAudioFormat.values()) {
            if (StringsKt.contains(realFormat, audioFormat.getFormatKey(), true)) {
                detectedFormat = audioFormat;
                break;
            }
        }

        if (detectedFormat == null) {
            return currentFormat;
        }

        // 探测为 AAC 而后缀为 M4A 时以后缀为准
        if (detectedFormat == currentFormat) {
            return currentFormat;
        }
        if (detectedFormat == RecordAudioFormat.AAC && currentFormat == RecordAudioFormat.M4A) {
            return currentFormat;
        }

        // Probe and suffix disagree and the M4A case does not apply, so the content-based format
        // wins over the extension.
        return detectedFormat;
    }

    @Nullable
    public static RecordVideoFormat detectVideoFormat(@Nullable String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        String realFormat = FFmpegOperateManager.INSTANCE.getFormatName(filePath);
        Logger.e("RecordMediaImportHelper", "视频真实格式：" + realFormat);
        // Same precedence as detectAudioFormat: the suffix first, with the probe only overriding
        // it with a different known video format, and no special-case pair.
        RecordVideoFormat currentFormat = findVideoFormat(filePath);

        if (realFormat == null || realFormat.isEmpty()) {
            return currentFormat;
        }
        if (currentFormat == null) {
            return currentFormat;
        }
        if (StringsKt.contains(realFormat, currentFormat.getFormatKey(), true)) {
            return currentFormat;
        }

        RecordVideoFormat detectedFormat = null;
        for (RecordVideoFormat videoFormat : RecordVideoFormat.values()) {
            if (StringsKt.contains(realFormat, videoFormat.getFormatKey(), true)) {
                detectedFormat = videoFormat;
                break;
            }
        }

        if (detectedFormat == null || detectedFormat == currentFormat) {
            return currentFormat;
        }

        return detectedFormat;
    }


    // ============ 常用格式判断 ============
    public static boolean isCommonAudioFormat(@Nullable RecordAudioFormat format) {
        // Every entry of COMMON_AUDIO_FORMATS also appears in ALL_AUDIO_FORMATS, so each common
        // format is also known.
        return format != null && ArraysKt.contains(COMMON_AUDIO_FORMATS, format);
    }

    public static boolean isExtraAudioFormat(@Nullable RecordAudioFormat format) {
        // EXTRA_AUDIO_FORMATS shares no entry with ALL_AUDIO_FORMATS, so isKnownAudioFormat
        // returns false for OGG, WMA, APE and AWB.
        return format != null && ArraysKt.contains(EXTRA_AUDIO_FORMATS, format);
    }

    public static boolean isKnownAudioFormat(@Nullable RecordAudioFormat format) {
        return format != null && ArraysKt.contains(ALL_AUDIO_FORMATS, format);
    }

    public static boolean isSupportedVideoFormat(@Nullable RecordVideoFormat format) {
        // Any non-null constant counts; only null is rejected, which findVideoFormat returns for
        // an unmatched suffix.
        return format != null;
    }

    // ================== 基础格式识别 ==================

    public static boolean isVideoFile(@Nullable String filePath) {
        return isSupportedVideoFormat(findVideoFormat(filePath));
    }

    public static boolean isCompressedFormat(@Nullable RecordAudioFormat format) {
        // Every non-null format except PCM returns true, WAV and FLAC included.
        return format != null && format != RecordAudioFormat.PCM;
    }

    public static boolean isTxtFile(@Nullable File file) {
        // Touches the file system: the path must exist as a regular file with extension txt in any
        // case, so a missing path or a directory named x.txt gives false.
        return file != null && file.exists() && file.isFile() && StringsKt.equals(FilesKt.getExtension(file), "txt", true);
    }

    public static boolean isTxtFilePath(@Nullable String filePath) {
        return filePath != null && !filePath.isEmpty() && isTxtFile(new File(filePath));
    }

    // ============ 压缩/无损判断 ============

    public static boolean isCompressedAudioFile(@Nullable String filePath) {
        // Decides from the suffix alone, without probing content; an unknown suffix gives null and
        // so false.
        return isCompressedFormat(findAudioFormat(filePath));
    }


    // ============ 时长校验 ============

    /**
     * 值是否大于 0
     */
    public static boolean isPositiveValue(long value) {
        return value > 0;
    }

    public static boolean isPositiveDuration(long durationMillis) {
        return durationMillis > 0;
    }

    public static boolean isValidAudioDuration(long durationMillis) {
        // Accepts 1 up to the ceiling inclusive: with the default ceiling, 18,000,000 ms passes
        // and 18,000,001 fails. Calling this may load and cache the ceiling.
        return durationMillis >= 1 && durationMillis <= getMaxAudioDuration();
    }

    public static boolean isValidVideoDuration(long durationMillis) {
        // Same (0, max] range as the audio check, against the video ceiling.
        return durationMillis > 0 && durationMillis <= getMaxVideoDuration();
    }

    public static long getMaxAudioDuration() {
        // A cached positive value returns at once, so remote config is read at most once between
        // resets.
        if (cachedAudioDuration > 0) {
            return cachedAudioDuration;
        }
        long duration = RemoteConfig.INSTANCE.getImportAudioMaxDurationMs();
        // Zero or negative from config counts as unset; the default replaces it and is itself
        // cached.
        if (duration <= 0) {
            duration = DEFAULT_AUDIO_DURATION;
        }
        cachedAudioDuration = duration;
        return duration;
    }

    public static long getMaxVideoDuration() {
        if (cachedVideoDuration > 0) {
            return cachedVideoDuration;
        }
        long duration = RemoteConfig.INSTANCE.getImportVideoMaxDurationMs();
        if (duration <= 0) {
            duration = DEFAULT_VIDEO_DURATION;
        }
        cachedVideoDuration = duration;
        return duration;
    }

    // ============ 工具方法 ============

    public static void resetAudioDurationCache() {
        // Makes the next getMaxAudioDuration call reread remote config.
        cachedAudioDuration = 0;
    }

    public static void resetVideoDurationCache() {
        cachedVideoDuration = 0;
    }

    public static long getMediaDuration(@Nullable String filePath) {
        // Delegates to MediaHelper without adding any checks on the path.
        return MediaHelper.INSTANCE.getMediaDuration(filePath);
    }
}
