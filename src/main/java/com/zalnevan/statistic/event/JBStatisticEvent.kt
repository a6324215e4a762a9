package com.zalnevan.statistic.event

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import androidx.room.Entity
import java.io.Serializable

/**
 * @Desc 统计事件的数据来源
 */
@Entity(tableName = JBStatisticEvent.TABLE_NAME)
data class JBStatisticEvent(
    /* --------------------------- properties - start ----------------------------- */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = COLUMN_ID)
    val _id: String,
    @ColumnInfo(name = COLUMN_TYPE)
    var type: Int = TYPE_NORMAL,
    @ColumnInfo(name = COLUMN_TIME)
    var time: Long = 0L,
    @ColumnInfo(name = COLUMN_NAME)
    var name: String? = null,
    @ColumnInfo(name = COLUMN_PARAMS)
    var params: String? = null
) : Serializable {

    /* --------------------------- properties - end ----------------------------- */

    companion object {
        const val TABLE_NAME = "events"

        /**
         * These names form the table schema, so renaming one changes the schema and needs a
         * version bump plus a migration.
         */
        const val COLUMN_ID = "_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_TIME = "time"
        const val COLUMN_NAME = "name"
        const val COLUMN_PARAMS = "params"

        /**
         * The type column defaults to TYPE_NORMAL, which is 0.
         */
        const val TYPE_NONE = -1
        const val TYPE_NORMAL = 0
        const val TYPE_SPECIAL = 1
        const val TYPE_OTHER = 2
    }

}
