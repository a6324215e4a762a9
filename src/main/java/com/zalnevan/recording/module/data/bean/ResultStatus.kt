/*
 * Gson target reading only status from a reply; absent status yields 0.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResultStatus : Serializable {
    @SerializedName("status")
    val status = 0
}
