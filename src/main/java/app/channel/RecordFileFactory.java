package app.channel;

import com.zalnevan.recording.module.constant.RecordAudioFormat;
import com.zalnevan.recording.module.constant.RecordFuncType;
import com.dordenia.common.utils.RandomUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recording.utils.MediaHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Record file factory utility
 * Used to create file objects for record functionality
 */
public final class RecordFileFactory {

    @NotNull
    public static final RecordFileFactory instance = new RecordFileFactory();

    /**
     * Create audio file
     * @param filePath File absolute path parent directory
     * @param fileName User-provided filename, not include suffix
     * @param format Audio format
     * @param funcType File type
     * @param index Conflict index, null indicate no conflict
     * @return The audio file
     */
    public static File createAudioFile$default(RecordFileFactory factory, String fileName, File filePath, RecordAudioFormat format, RecordFuncType funcType, Integer index, int mask, Object marker) {
        if ((mask & 16) != 0) {
            index = null;
        }
        return factory.createAudioFile(fileName, filePath, format, funcType, index);
    }

    @Nullable
    public static File createAudioFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordAudioFormat format, @Nullable RecordFuncType funcType, @Nullable Integer index) {
        // An empty name, a path that is not an existing directory, or a missing format returns
        // null, and no file is made.
        if (fileName == null || fileName.length() == 0 || filePath == null || !filePath.isDirectory() || format == null) {
            return null;
        }

        MediaHelper mediaHelper = MediaHelper.INSTANCE;
        String safeName = mediaHelper.getFileName(fileName, false);
        // An index adds a suffix such as "_(2)" after the prefixed name, for example
        // "录音_memo_(2)".
        String uniqueName = index != null
                ? buildFileBaseName(safeName, funcType) + "_(" + index + ")"
                : buildFileBaseName(safeName, funcType);
                
        // The helper picks a name that does not clash in the directory, so the result may differ
        // from uniqueName.
        return mediaHelper.uniqueFile(filePath, uniqueName, format.getSuffix(), 0);
    }

    /**
     * Create timestamp audio file
     * @param filePath File absolute path parent directory
     * @param format Audio format
     * @param funcType File type
     * @param index Conflict index, null indicate no conflict
     * @return The audio file
     */
    public static File createTimestampAudioFile$default(RecordFileFactory factory, File filePath, RecordAudioFormat format, RecordFuncType funcType, Integer index, int mask, Object marker) {
        if ((mask & 8) != 0) {
            index = null;
        }
        return factory.createTimestampAudioFile(filePath, format, funcType, index);
    }

    @Nullable
    public static File createTimestampAudioFile(@Nullable File filePath, @Nullable RecordAudioFormat format, @Nullable RecordFuncType funcType, @Nullable Integer index) {
        if (filePath == null || !filePath.isDirectory() || format == null) {
            return null;
        }
        
        // Names use second precision, so two files made in the same second rely on the unique-file
        // step.
        String timestampName = new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        String uniqueName = index != null
                ? buildFileBaseName(timestampName, funcType) + "_(" + index + ")"
                : buildFileBaseName(timestampName, funcType);
                
        return MediaHelper.INSTANCE.uniqueFile(filePath, uniqueName, format.getSuffix(), 0);
    }

    public static String buildFileBaseName(String originName, RecordFuncType funcType) {
        String prefix = null;
        if (funcType != null) {
            switch (funcType) {
                case RT_RECORDING:
                    prefix = "实时音转字";
                    break;
                case TEXT_TO_AUDIO:
                    prefix = "字转音";
                    break;
                case LOC_RECORDER:
                    prefix = "录音";
                    break;
                case SIMULTANEOUS:
                    prefix = "同声传译";
                    break;
                case AUDIO_CUT:
                    prefix = "裁剪";
                    break;
                case AUDIO_SPLIT:
                    prefix = "分割";
                    break;
                case AUDIO_MERGE:
                    prefix = "合并";
                    break;
                case AUDIO_FORMAT:
                    prefix = "转格式";
                    break;
                case AUDIO_DENOISE:
                    prefix = "降噪";
                    break;
                case VOICE_CHANGER:
                    prefix = "变声";
                    break;
                case IMAGE_TO_TEXT:
                    prefix = "图文";
                    break;
            }
        }

        // A null or unlisted func type means no prefix; a null name then gets a random 5-character
        // name.
        if (prefix == null || prefix.length() == 0) {
            return originName == null ? RandomUtils.instance.randomString(5) : originName;
        }

        // A name that already starts with the prefix is kept as it is, so re-saving does not stack
        // prefixes.
        if (originName != null && originName.startsWith(prefix)) {
            return originName;
        }
        // Here originName can still be null, which gives the prefix followed by "_null".
        return prefix + "_" + originName;
    }

    /**
     * Create text file
     * @param filePath File absolute path parent directory
     * @param fileName User-provided filename, not include suffix
     * @param funcType File type
     * @param index Conflict index, null indicate no conflict
     * @return The text file
     */
    public static File createTextFile$default(RecordFileFactory factory, String fileName, File filePath, RecordFuncType funcType, Integer index, int mask, Object marker) {
        if ((mask & 8) != 0) {
            index = null;
        }
        return factory.createTextFile(fileName, filePath, funcType, index);
    }

    @Nullable
    public static File createTextFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordFuncType funcType, @Nullable Integer index) {
        if (fileName == null || fileName.length() == 0 || filePath == null || !filePath.isDirectory()) {
            return null;
        }

        MediaHelper mediaHelper = MediaHelper.INSTANCE;
        String safeName = mediaHelper.getFileName(fileName, false);
        String uniqueName = index != null
                ? buildFileBaseName(safeName, funcType) + "_(" + index + ")"
                : buildFileBaseName(safeName, funcType);
                
        return mediaHelper.uniqueFile(filePath, uniqueName, ".txt", 0);
    }

    /**
     * Create timestamp text file
     * @param filePath File absolute path parent directory
     * @param funcType File type
     * @param index Conflict index, null indicate no conflict
     * @return The text file
     */
    public static File createTimestampTextFile$default(RecordFileFactory factory, File filePath, RecordFuncType funcType, Integer index, int mask, Object marker) {
        if ((mask & 4) != 0) {
            index = null;
        }
        return factory.createTimestampTextFile(filePath, funcType, index);
    }

    @Nullable
    public static File createTimestampTextFile(@Nullable File filePath, @Nullable RecordFuncType funcType, @Nullable Integer index) {
        if (filePath == null || !filePath.isDirectory()) {
            return null;
        }
        
        String timestampName = new SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.getDefault())
                .format(new Date(System.currentTimeMillis()));
        String uniqueName = index != null
                ? buildFileBaseName(timestampName, funcType) + "_(" + index + ")"
                : buildFileBaseName(timestampName, funcType);
                
        return MediaHelper.INSTANCE.uniqueFile(filePath, uniqueName, ".txt", 0);
    }

    /**
     * Create translation text file
     * @param filePath File absolute path parent directory
     * @param fileName User-provided filename, not include suffix
     * @param funcType File type
     * @param index Conflict index, null indicate no conflict
     * @return The text file
     */
    public static File createTransTextFile$default(RecordFileFactory factory, String fileName, File filePath, RecordFuncType funcType, Integer index, int mask, Object marker) {
        if ((mask & 8) != 0) {
            index = null;
        }
        return factory.createTransTextFile(fileName, filePath, funcType, index);
    }

    @Nullable
    public static File createTransTextFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordFuncType funcType, @Nullable Integer index) {
        if (fileName == null || fileName.length() == 0 || filePath == null || !filePath.isDirectory()) {
            return null;
        }

        MediaHelper mediaHelper = MediaHelper.INSTANCE;
        String safeName = mediaHelper.getFileName(fileName, false);
        // The "_trans" marker goes before the index, so "memo" with index 3 becomes
        // "录音_memo_trans_(3)".
        String uniqueName = index != null
                ? buildFileBaseName(safeName, funcType) + "_trans_(" + index + ")"
                : buildFileBaseName(safeName, funcType) + "_trans";
                
        return mediaHelper.uniqueFile(filePath, uniqueName, ".txt", 0);
    }

    // The forms without an index, as the Kotlin callers use them.
    @Nullable
    public static File createAudioFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordAudioFormat format, @Nullable RecordFuncType funcType) {
        return createAudioFile(fileName, filePath, format, funcType, null);
    }

    @Nullable
    public static File createTimestampAudioFile(@Nullable File filePath, @Nullable RecordAudioFormat format, @Nullable RecordFuncType funcType) {
        return createTimestampAudioFile(filePath, format, funcType, null);
    }

    @Nullable
    public static File createTextFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordFuncType funcType) {
        return createTextFile(fileName, filePath, funcType, null);
    }

    @Nullable
    public static File createTransTextFile(@Nullable String fileName, @Nullable File filePath, @Nullable RecordFuncType funcType) {
        return createTransTextFile(fileName, filePath, funcType, null);
    }

}
