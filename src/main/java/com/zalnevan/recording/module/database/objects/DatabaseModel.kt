/*
 * Shared base for the recording entities. It holds the column names and flag values they use, so
 * Room annotations and queries refer to one set of constants.
 */
package com.zalnevan.recording.module.database.objects

import java.io.Serializable

open class DatabaseModel : Serializable {

    companion object {

        const val COLUMN_ID = "_id"
        const val COLUMN_DURATION = "duration"
        const val COLUMN_FILE_NAME = "file_name"
        const val COLUMN_FILE_PATH = "file_path"
        const val COLUMN_FILE_SIZE = "file_size"
        const val COLUMN_MIME_TYPE = "mime_type"
        const val COLUMN_CREATE_TIME = "create_time"
        const val COLUMN_UPDATE_TIME = "update_time"

        const val COLUMN_FILE_TAG = "file_tag"

        const val COLUMN_TEXT_PATH = "text_path"
        const val COLUMN_TRANS_PATH = "trans_path"


        const val COLUMN_DISPLAY = "display"

        const val COLUMN_FAIL_TIMES = "fail_times"


        /**
         * Paired flag values. The display column of RecordTransEntity defaults to 0, which matches
         * DEFAULT_FLAG.
         */
        const val DEFAULT_FLAG = 0
        const val ALTERNATE_FLAG = 1
    }

}
