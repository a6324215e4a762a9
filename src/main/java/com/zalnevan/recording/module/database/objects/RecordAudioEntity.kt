/*
 * Room row for one recording in the record_audio table, keyed by a string id the caller supplies,
 * which also serves as a playable item. fileTag selects the kind of record: 17 is text, 16 is
 * simultaneous, -1 is unknown, and any other value is plain audio. openDetail routes each kind to
 * its own screen. filePath, textPath and transPath point to files on disk. delete removes those
 * files and nulls the paths without touching the database row.
 */
package com.zalnevan.recording.module.database.objects

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.cache.cleanup.StorageDirs
import app.common.select.PlaybackPresenter
import com.zalnevan.recording.module.audiofuc.detail.RecordAudioDetailActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordSimulDetailActivity
import com.zalnevan.recording.module.audiofuc.detail.RecordTextDetailActivity
import com.dordenia.common.utils.FileUtils
import java.io.File

@Entity(tableName = RecordAudioEntity.TABLE_NAME)
class RecordAudioEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    @get:JvmName("getId2")
    var _id: String,

    @ColumnInfo(name = COLUMN_DURATION)
    var duration: Long = 0,

    @ColumnInfo(name = COLUMN_FILE_NAME)
    var fileName: String? = null,

    @ColumnInfo(name = COLUMN_FILE_PATH)
    var filePath: String? = null,

    @ColumnInfo(name = COLUMN_FILE_SIZE)
    var fileSize: Long = 0,

    @ColumnInfo(name = COLUMN_MIME_TYPE)
    var mimeType: String? = null,

    @ColumnInfo(name = COLUMN_CREATE_TIME)
    var createTime: Long = 0,

    @ColumnInfo(name = COLUMN_UPDATE_TIME)
    var updateTime: Long = 0,

    @ColumnInfo(name = COLUMN_FILE_TAG)
    var fileTag: Int = 0,

    @ColumnInfo(name = COLUMN_TEXT_PATH)
    var textPath: String? = null,

    @ColumnInfo(name = COLUMN_TRANS_PATH)
    var transPath: String? = null,

    @ColumnInfo(name = COLUMN_FAIL_TIMES)
    var failTimes: Int = 0,
) : DatabaseModel(), PlaybackPresenter.PlayableItem {

    companion object {
        const val TABLE_NAME = "record_audio"
    }

    fun isTextFile(): Boolean = fileTag == 17

    fun isUnknownType(): Boolean = fileTag == -1

    /**
     * True from the second recorded failure on: failTimes 2 or 3 gives true, 1 gives false.
     */
    fun isFailedTooOften(): Boolean = failTimes >= 2

    fun openDetail(context: Context?) {
        // 17: text record, 16: simultaneous record, anything else: plain audio
        if (fileTag == 17) {
            RecordTextDetailActivity.start(context, _id)
        } else if (fileTag == 16) {
            RecordSimulDetailActivity.launch(context, _id)
        } else {
            RecordAudioDetailActivity.start(context, _id)
        }
    }

    fun delete() {
        // Each path is deleted and then nulled. The entity has to be written back through a DAO
        // for the stored row to lose the paths.
        filePath?.let {
            val file = File(it)
            FileUtils.delete(file)
        }
        filePath = null
        textPath?.let {
            val file = File(it)
            FileUtils.delete(file)
        }
        textPath = null
        transPath?.let {
            val file = File(it)
            FileUtils.delete(file)
        }
        transPath = null
    }

    override fun equals(other: Any?): Boolean {
        // Equality uses _id and filePath. Once delete nulls filePath, the entity no longer equals
        // a copy loaded before deletion, and its hash changes too.
        if (other != null && other is RecordAudioEntity) {
            return _id == other._id && filePath == other.filePath
        }
        return false
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    fun hasFile(): Boolean {
        val file: File? = if (isTextFile()) {
            filePath?.let { File(it) }
        } else {
            textPath?.let { File(it) }
        }
        return file != null && file.exists() && file.isFile
    }


    fun exportFile() {
        // Does nothing when the export directory or filePath is null. The copy keeps the source
        // file name, so exports with the same name target the same file.
        val exportDir = StorageDirs.getExportDir()
        exportDir?.let {
            filePath?.let { fp ->
                val originFile = File(fp)
                val exportFile = File(exportDir, originFile.name)
                FileUtils.copy(originFile, exportFile)
            }
        }
    }

    override fun getId(): String = _id

    /**
     * Text records return null, so only non-text records hand their filePath to playback.
     */
    override fun getText(): String? = if (isTextFile()) null else filePath

}
