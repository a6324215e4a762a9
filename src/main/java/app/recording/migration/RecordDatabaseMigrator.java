/*
 * Moves records from an older SQLite database file into the current record stores, once per
 * installation. initializeOnce checks and sets a shared-preferences flag, then runs
 * migrateLegacyDatabase through BundleRxKt.runBlockAsync. That method either adds a bundled
 * example audio record, when the old file is absent or cannot be opened, or copies video,
 * transcription and audio rows with their media and text files into the current storage
 * directories. It then deletes the old database files. Each row becomes a new entity saved through
 * its helper's insertAll.
 */
package app.recording.migration;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.AppConfig;
import app.cache.cleanup.StorageDirs;
import app.recording.helpers.RecordAudioHelper;
import app.recording.helpers.RecordTransHelper;
import app.recording.helpers.RecordVideoHelper;
import app.recording.utils.MediaHelper;
import app.storage.SPManager;
import app.textfile.TextFileHelper;

import com.zalnevan.recording.module.database.objects.RecordAudioEntity;
import com.zalnevan.recording.module.database.objects.RecordTransEntity;
import com.zalnevan.recording.module.database.objects.RecordVideoEntity;
import com.dordenia.common.utils.IoUtils;
import com.dordenia.common.utils.FileUtils;

import java.io.File;

import ext.BundleRxKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public final class RecordDatabaseMigrator {

    /**
     * Shared-preferences key whose true value marks that migration has been started; it is written
     * before the migration runs, not after it finishes.
     */
    @NotNull
    public static final String INIT_FLAG_KEY = "sp_record_db_has_init_key";
    /**
     * Name the bundled example audio is copied under in the audio directory; if that file already
     * exists, insertExampleRecords adds no second example.
     */
    @NotNull
    public static final String EXAMPLE_AUDIO_MP3_NAME = "示例音频.mp3";
    @NotNull
    public static final String EXAMPLE_AUDIO_TXT_NAME = "示例音频.txt";
    /**
     * Legacy database file name, resolved through Context.getDatabasePath; the -shm and -wal names
     * below are SQLite's shared-memory and write-ahead-log companions of that file and are deleted
     * with it.
     */
    @NotNull
    public static final String DATABASE_NAME = "zalnevan_audio.db";
    @NotNull
    public static final String DATABASE_SHM_NAME = "zalnevan_audio.db-shm";
    @NotNull
    public static final String DATABASE_WAL_NAME = "zalnevan_audio.db-wal";
    @NotNull
    public static final RecordDatabaseMigrator INSTANCE = new RecordDatabaseMigrator();

    /**
     * Reads the flag with a default of false, so a fresh install or cleared preferences reports
     * not initialized.
     */
    public boolean hasInitialized() {
        return SPManager.Companion.getBoolean(INIT_FLAG_KEY, false);
    }

    /**
     * Removes the legacy database and both companion files; in this class it runs only after the
     * legacy handle has been closed or could not be opened.
     */
    public void deleteLegacyDatabaseFiles() {
        File db = AppConfig.INSTANCE.getAppContext().getDatabasePath(DATABASE_NAME);
        FileUtils.INSTANCE.delete(db);
        File dbShm = AppConfig.INSTANCE.getAppContext().getDatabasePath(DATABASE_SHM_NAME);
        FileUtils.INSTANCE.delete(dbShm);
        File dbWal = AppConfig.INSTANCE.getAppContext().getDatabasePath(DATABASE_WAL_NAME);
        FileUtils.INSTANCE.delete(dbWal);
    }

    /**
     * Copies the bundled record_example.mp3 asset into the audio directory and saves one audio
     * record for it. Nothing is saved if the target file already exists, which keeps repeated
     * calls from duplicating the record, or if the asset copy reports failure.
     */
    public void insertExampleRecords(Context context) {
        File exampleAudio = new File(StorageDirs.INSTANCE.getAudioDir(), EXAMPLE_AUDIO_MP3_NAME);
        if (exampleAudio.exists()) {
            return;
        }

        boolean ret = MediaHelper.INSTANCE.copyAssetToFile(context, "record_example.mp3", exampleAudio);
        if(!ret) {
            return;
        }

        // One timestamp is taken so the create and update times are identical.
        long nowTime = System.currentTimeMillis();
        RecordAudioEntity audioEntity = RecordAudioHelper.INSTANCE.newEntity();
        // Duration, size and MIME type are read from the copied file, so the copy has to finish
        // before these calls.
        audioEntity.setDuration(MediaHelper.INSTANCE.getMediaDuration(exampleAudio.getAbsolutePath()));
        audioEntity.setFileName(exampleAudio.getName());
        audioEntity.setFilePath(exampleAudio.getAbsolutePath());
        audioEntity.setFileSize(exampleAudio.length());
        audioEntity.setMimeType(MediaHelper.INSTANCE.getMimeType(exampleAudio.getAbsolutePath()));
        audioEntity.setCreateTime(nowTime);
        audioEntity.setUpdateTime(nowTime);
        // The example record carries tag -1, while migrated audio records take theirs from the
        // legacy file_type column.
        audioEntity.setFileTag(-1);

        RecordAudioHelper.INSTANCE.insertAll(audioEntity);
    }

    /**
     * Turns each row of the legacy video table into a new video record and copies its file into
     * the video directory under the row's file_name. Rows with a null or empty file_path, or whose
     * file is missing, are skipped. Any exception, including a missing column, ends the loop;
     * records already inserted stay, and the cursor is still closed in finally.
     */
    public void migrateVideoRecords(Context context, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM video", null);

            // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if
            // the legacy schema lacks a column, which skips the whole table.
            final int durationIndex = cursor.getColumnIndexOrThrow("duration");
            final int fileNameIndex = cursor.getColumnIndexOrThrow("file_name");
            final int filePathIndex = cursor.getColumnIndexOrThrow("file_path");
            final int fileSizeIndex = cursor.getColumnIndexOrThrow("file_size");
            final int createTimeIndex = cursor.getColumnIndexOrThrow("create_time");
            final int updateTimeIndex = cursor.getColumnIndexOrThrow("update_time");

            File videoDir = StorageDirs.INSTANCE.getVideoDir();
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(durationIndex);
                String fileName = cursor.getString(fileNameIndex);
                String filePath = cursor.getString(filePathIndex);
                long fileSize = cursor.getLong(fileSizeIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);

                if (filePath == null || filePath.length() == 0) {
                    continue;
                }

                File sourceVideo = new File(filePath);
                if (!sourceVideo.exists()) {
                    continue;
                }

                RecordVideoEntity videoEntity = RecordVideoHelper.INSTANCE.newEntity();
                videoEntity.setFileName(fileName);
                videoEntity.setFileSize(fileSize);
                videoEntity.setDuration(duration);
                videoEntity.setCreateTime(createTime);
                videoEntity.setUpdateTime(updateTime);

                // Copy video file to new location
                File newVideoFile = new File(videoDir, fileName);
                // The destination name comes from file_name rather than the source path, so two
                // rows sharing a file_name resolve to the same destination file.
                FileUtils.INSTANCE.copy(sourceVideo, newVideoFile);
                // The entity stores only the new location; the legacy path is not kept.
                videoEntity.setFilePath(newVideoFile.getAbsolutePath());

                RecordVideoHelper.INSTANCE.insertAll(videoEntity);
            }
        } catch (Throwable e) {
            // Any error stops migrating this table
        } finally {
            IoUtils.close(cursor);
        }
    }

    /**
     * Builds transcription records from the legacy audio table; a row needs both trans_from_path
     * and trans_to_path, and the text read from those two files becomes the entity's text and
     * trans. migrateAudioRecords reads the same table again, so one legacy row can yield both a
     * transcription record and an audio record.
     */
    public void migrateTransRecords(Context context, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM audio", null);

            final int createTimeIndex = cursor.getColumnIndexOrThrow("create_time");
            final int updateTimeIndex = cursor.getColumnIndexOrThrow("update_time");
            final int transFromPathIndex = cursor.getColumnIndexOrThrow("trans_from_path");
            final int transToPathIndex = cursor.getColumnIndexOrThrow("trans_to_path");
            final int transToAudioIndex = cursor.getColumnIndexOrThrow("trans_to_audio");
            final int transDisplayIndex = cursor.getColumnIndexOrThrow("trans_display");

            File transDir = StorageDirs.INSTANCE.getTransDir();
            while (cursor.moveToNext()) {
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                String transFromPath = cursor.getString(transFromPathIndex);
                String transToPath = cursor.getString(transToPathIndex);
                String transAudioPath = cursor.getString(transToAudioIndex);
                int transState = cursor.getInt(transDisplayIndex);

                if (transFromPath == null || transFromPath.length() == 0) {
                    continue;
                }
                if (transToPath == null || transToPath.length() == 0) {
                    continue;
                }

                RecordTransEntity transEntity = RecordTransHelper.INSTANCE.newEntity();

                transEntity.setCreateTime(createTime);
                transEntity.setUpdateTime(updateTime);
                // The legacy trans_display value is shifted down by one, so a stored 1 becomes 0
                // and a stored 0 becomes -1.
                transEntity.setDisplay(transState - 1);
                // The one-argument form leaves maxLength at its default.
                String fromText = TextFileHelper.INSTANCE.readFileTextByPath(transFromPath);
                transEntity.setText(fromText);
                String toText = TextFileHelper.INSTANCE.readFileTextByPath(transToPath);
                transEntity.setTrans(toText);

                // Copy trans audio file to new location
                if (transAudioPath != null && transAudioPath.length() != 0) {
                    // The optional trans_to_audio file is copied into the trans directory under
                    // its own name; when the path is empty or the file is gone, the record is
                    // saved without a voice path.
                    File sourceAudio = new File(transAudioPath);
                    if (sourceAudio.exists()) {
                        File newAudioFile = new File(transDir, sourceAudio.getName());
                        FileUtils.INSTANCE.copy(sourceAudio, newAudioFile);
                        transEntity.setTransVPath(newAudioFile.getAbsolutePath());
                    }
                }

                RecordTransHelper.INSTANCE.insertAll(transEntity);
            }
        } catch (Throwable e) {
            // Any error stops migrating this table
        } finally {
            IoUtils.close(cursor);
        }
    }

    /**
     * Copies each legacy audio row whose file_path points to an existing file into a new audio
     * record, placing the audio file in the audio directory under file_name. The optional
     * text_path and trans_to_path files are copied into the text and trans directories under their
     * source names and linked only when present. As in the other migrate methods, any error ends
     * the table.
     */
    public void migrateAudioRecords(Context context, SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT * FROM audio", null);

            final int durationIndex = cursor.getColumnIndexOrThrow("duration");
            final int fileNameIndex = cursor.getColumnIndexOrThrow("file_name");
            final int filePathIndex = cursor.getColumnIndexOrThrow("file_path");
            final int fileSizeIndex = cursor.getColumnIndexOrThrow("file_size");
            final int mimeTypeIndex = cursor.getColumnIndexOrThrow("mime_type");
            final int createTimeIndex = cursor.getColumnIndexOrThrow("create_time");
            final int updateTimeIndex = cursor.getColumnIndexOrThrow("update_time");
            final int fileTypeIndex = cursor.getColumnIndexOrThrow("file_type");
            final int textPathIndex = cursor.getColumnIndexOrThrow("text_path");
            final int transPathIndex = cursor.getColumnIndexOrThrow("trans_to_path");

            File audioDir = StorageDirs.INSTANCE.getAudioDir();
            File textDir = StorageDirs.INSTANCE.getTextDir();
            File transDir = StorageDirs.INSTANCE.getTransDir();
            while (cursor.moveToNext()) {
                long duration = cursor.getLong(durationIndex);
                String fileName = cursor.getString(fileNameIndex);
                String filePath = cursor.getString(filePathIndex);
                long fileSize = cursor.getLong(fileSizeIndex);
                String mimeType = cursor.getString(mimeTypeIndex);
                long createTime = cursor.getLong(createTimeIndex);
                long updateTime = cursor.getLong(updateTimeIndex);
                int fileType = cursor.getInt(fileTypeIndex);
                String textPath = cursor.getString(textPathIndex);
                String transPath = cursor.getString(transPathIndex);

                if (filePath == null || filePath.length() == 0) {
                    continue;
                }
                File sourceAudio = new File(filePath);
                if (!sourceAudio.exists()) {
                    continue;
                }

                RecordAudioEntity audioEntity = RecordAudioHelper.INSTANCE.newEntity();
                audioEntity.setFileName(fileName);
                audioEntity.setFileSize(fileSize);
                audioEntity.setMimeType(mimeType);
                audioEntity.setDuration(duration);
                audioEntity.setCreateTime(createTime);
                audioEntity.setUpdateTime(updateTime);
                // The legacy file_type value carries over unchanged as the file tag.
                audioEntity.setFileTag(fileType);

                File newAudioFile = new File(audioDir, fileName);
                FileUtils.INSTANCE.copy(sourceAudio, newAudioFile);
                audioEntity.setFilePath(newAudioFile.getAbsolutePath());

                if (textPath != null && textPath.length() != 0) {
                    File sourceText = new File(textPath);
                    if (sourceText.exists()) {
                        File newTextFile = new File(textDir, sourceText.getName());
                        FileUtils.INSTANCE.copy(sourceText, newTextFile);
                        audioEntity.setTextPath(newTextFile.getAbsolutePath());
                    }
                }

                if (transPath != null && transPath.length() != 0) {
                    File sourceTrans = new File(transPath);
                    if (sourceTrans.exists()) {
                        File newTransFile = new File(transDir, sourceTrans.getName());
                        FileUtils.INSTANCE.copy(sourceTrans, newTransFile);
                        audioEntity.setTransPath(newTransFile.getAbsolutePath());
                    }
                }

                RecordAudioHelper.INSTANCE.insertAll(audioEntity);
            }
        } catch (Throwable e) {
            // Any error stops migrating this table
        } finally {
            IoUtils.close(cursor);
        }
    }

    /**
     * Picks one of three outcomes: with no legacy file, it adds the example record; if the file
     * fails to open read-only, it adds the example and deletes the legacy files; otherwise it
     * migrates the tables and then deletes the files. No example is added when legacy data is
     * migrated.
     */
    public void migrateLegacyDatabase() {
        Context context = AppConfig.INSTANCE.getAppContext();
        File legacyDatabase = context.getDatabasePath(DATABASE_NAME);
        if (legacyDatabase == null || !legacyDatabase.exists() || !legacyDatabase.isFile()) {
            insertExampleRecords(context);
            return;
        }

        SQLiteDatabase legacyDb;
        try {
            // Any Throwable from opening, not only an SQLite error, leads to the example path.
            legacyDb = SQLiteDatabase.openDatabase(legacyDatabase.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        } catch (Throwable e) {
            legacyDb = null;
        }
        if (legacyDb == null) {
            insertExampleRecords(context);
            // 删除旧数据
            deleteLegacyDatabaseFiles();
            return;
        }

        // Each call catches its own errors, so a failure in one table does not stop the next one.
        migrateVideoRecords(context, legacyDb);
        migrateTransRecords(context, legacyDb);
        migrateAudioRecords(context, legacyDb);
        // The handle is closed before its files are deleted.
        IoUtils.close(legacyDb);
        // 删除旧数据
        deleteLegacyDatabaseFiles();
    }

    /**
     * Sets the flag before scheduling the migration, so a later call never starts a second run,
     * and a migration that fails or is interrupted is not retried.
     */
    public void initializeOnce() {
        if (!hasInitialized()) {
            SPManager.Companion.putBoolean(INIT_FLAG_KEY, true);
            BundleRxKt.runBlockAsync(() -> {
                migrateLegacyDatabase();
                // The block returns Unit.INSTANCE to satisfy the Kotlin function type it is passed
                // as.
                return Unit.INSTANCE;
            });
        }
    }

}
