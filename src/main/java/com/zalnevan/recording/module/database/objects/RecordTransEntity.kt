/*
 * Room row in the voice_trans table holding a source text, its translation, the language pair and
 * an optional file at transVPath. It is also a playable item whose playback path is that file.
 * Identity is _id alone, so equals and hashCode stay stable when other fields change. delete only
 * removes the file and clears the path.
 */
package com.zalnevan.recording.module.database.objects

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.select.PlaybackPresenter
import com.dordenia.common.utils.FileUtils
import java.io.File

@Entity(tableName = RecordTransEntity.TABLE_NAME)
class RecordTransEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    @get:JvmName("getId3")
    var _id: String,

    @ColumnInfo(name = COLUMN_CREATE_TIME)
    var createTime: Long = 0,

    @ColumnInfo(name = COLUMN_UPDATE_TIME)
    var updateTime: Long = 0,

    @ColumnInfo(name = COLUMN_FROM)
    var from: String? = null,

    @ColumnInfo(name = COLUMN_TO)
    var to: String? = null,

    @ColumnInfo(name = COLUMN_SRC_TEXT)
    @get:JvmName("getText2")
    var text: String? = null,

    @ColumnInfo(name = COLUMN_TRANS_TEXT)
    var trans: String? = null,

    @ColumnInfo(name = COLUMN_TRANS_V_PATH)
    var transVPath: String? = null,

    @ColumnInfo(name = COLUMN_DISPLAY)
    var display: Int = 0,
) : DatabaseModel(), PlaybackPresenter.PlayableItem {

    companion object {
        const val TABLE_NAME = "voice_trans"

        /**
         * "from" and "to" are SQL keywords, so hand-written queries that name these columns must
         * quote them.
         */
        const val COLUMN_FROM = "from"
        const val COLUMN_TO = "to"
        const val COLUMN_SRC_TEXT = "src_text"
        const val COLUMN_TRANS_TEXT = "trans_text"
        const val COLUMN_TRANS_V_PATH = "trans_v_path"
    }

    fun delete() {
        // The row itself is untouched. Only the file is removed and the path cleared, so getText
        // returns null afterwards.
        transVPath?.let {
            val file = File(it)
            FileUtils.delete(file)
        }
        transVPath = null
    }

    override fun equals(other: Any?): Boolean {
        if (other != null && other is RecordTransEntity) {
            return _id == other._id
        }
        return false
    }

    override fun hashCode(): Int {
        return _id.hashCode()
    }

    override fun getId(): String = _id

    override fun getText(): String? = transVPath

}
