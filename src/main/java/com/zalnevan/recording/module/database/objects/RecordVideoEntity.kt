/*
 * Maps a recorded video's database row to its file on disk at filePath, and can delete that file,
 * copy it into the cache directory and tell when failures hit the limit. Equality uses both _id
 * and filePath.
 */
package com.zalnevan.recording.module.database.objects

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenia.common.utils.FileUtils
import app.cache.cleanup.StorageDirs
import java.io.File

/**
 * Description: 视频录制
 */
@Entity(tableName = RecordVideoEntity.TABLE_NAME)
class RecordVideoEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "_id")
    var _id: String,
    @ColumnInfo(name = "duration")
    var duration: Long = 0,
    @ColumnInfo(name = "file_name")
    var fileName: String? = null,
    @ColumnInfo(name = "file_path")
    var filePath: String? = null,
    @ColumnInfo(name = "file_size")
    var fileSize: Long = 0,
    @ColumnInfo(name = "mime_type")
    var mimeType: String? = null,
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0,
    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0,
    @ColumnInfo(name = "fail_times")
    var failTimes: Int = 0,
) : DatabaseModel() {
    companion object {
        const val TABLE_NAME = "record_video"
    }

    /**
     * Deletes the file, then clears filePath so later delete or copy calls do nothing; the
     * database row is left as is.
     */
    fun delete() {
        filePath?.let { FileUtils.delete(File(it)) }
        filePath = null
    }

    /**
     * Clearing filePath in delete makes the same _id no longer equal to its earlier copy.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other is RecordVideoEntity && this._id == other._id && this.filePath == other.filePath
    }

    override fun hashCode(): Int {
        return this._id.hashCode() * 31 + (this.filePath?.hashCode() ?: 0)
    }

    /**
     * True once failTimes reaches 2, so a second recorded failure is enough.
     */
    fun hasFailedTooOften(): Boolean {
        return failTimes >= 2
    }

    fun copyToCacheDir() {
        StorageDirs.getCacheDir()?.let { dir ->
            filePath?.let { path ->
                val originFile = File(path)
                // The copy keeps the source file's name inside the cache directory.
                val targetFile = File(dir, originFile.name)
                FileUtils.copy(originFile, targetFile)
            }
        }
    }
}
