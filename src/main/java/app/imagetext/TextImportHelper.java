/*
 * Saves a text string as a new timestamped file in the storage directory and records it in the
 * database as a RecordAudioEntity. RecordFileFactory creates the file for the IMAGE_TO_TEXT type,
 * and TextFileHelper writes the text to it. A fresh entity then describes the file with zero
 * duration and a plain-text MIME type. Null or empty input, or a file that could not be created,
 * returns null and stores nothing.
 */
package app.imagetext;

import com.zalnevan.recording.module.constant.RecordFuncType;
import com.zalnevan.recording.module.database.objects.RecordAudioEntity;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.channel.RecordFileFactory;

import app.cache.cleanup.StorageDirs;

import app.recording.helpers.RecordAudioHelper;

import app.textfile.TextFileHelper;

public final class TextImportHelper {

    @NotNull
    public static final TextImportHelper INSTANCE = new TextImportHelper();

    @Nullable
    public RecordAudioEntity importTextFile(@Nullable String inputString) {
        if (inputString == null || inputString.length() == 0) {
            return null;
        }
        // 第三个参数使用默认值
        File targetFile = RecordFileFactory.createTimestampTextFile(
                StorageDirs.INSTANCE.getStorageDir(),
                RecordFuncType.IMAGE_TO_TEXT,
                null
        );
        if (targetFile == null) {
            return null;
        }
        // 第三个参数使用默认值
        TextFileHelper.INSTANCE.writeFile(inputString, targetFile);

        // One timestamp serves as both create and update time, so a new entry shows them equal.
        long currentMillis = System.currentTimeMillis();
        // insertAll takes an array, so the single entity is wrapped in one of length one.
        RecordAudioEntity[] entities = new RecordAudioEntity[1];
        RecordAudioHelper recordAudioHelper = RecordAudioHelper.INSTANCE;
        RecordAudioEntity entity = recordAudioHelper.newEntity();
        entities[0] = entity;
        entity.setDuration(0L);
        entity.setFileName(targetFile.getName());
        entity.setFilePath(targetFile.getAbsolutePath());
        // Read after writing, so the size reflects the written text.
        entity.setFileSize(targetFile.length());
        entity.setMimeType("text/plain");
        entity.setCreateTime(currentMillis);
        entity.setUpdateTime(currentMillis);
        entity.setFileTag(17);
        recordAudioHelper.insertAll(entities);
        // Returns the same object that was passed to insertAll.
        return entity;
    }

}
