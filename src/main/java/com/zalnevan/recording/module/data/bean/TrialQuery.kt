/*
 * Gson target for a trial query reply; trial stays 0 when absent.
 */
package com.zalnevan.recording.module.data.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrialQuery : Serializable {

    @SerializedName("trial")
    val trial: Int = 0

}
