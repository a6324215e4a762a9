/*
 * Holds a translation response read from JSON, with source and target languages, and joins the
 * translated segments into one text.
 */
package com.zalnevan.recording.module.remoted.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecordBaiTransResult : Serializable {

    @SerializedName("from")
    var from: String? = null

    @SerializedName("to")
    var to: String? = null

    @SerializedName("trans_result")
    var results: MutableList<RecordBaiTransData>? = null

    val resultText: String?
        get() {
            if (results.isNullOrEmpty()) {
                return null
            }

            return buildString {
                this@RecordBaiTransResult.results?.forEach {
                    // The newline goes before a non-empty dst only once something has already been
                    // written. So results a, empty, b give a, newline, b, with no leading or
                    // trailing newline.
                    if (isNotEmpty() && !it.dst.isNullOrEmpty()) {
                        append("\n")
                    }
                    if (!it.dst.isNullOrEmpty()) {
                        append(it.dst)
                    }
                }
            }
        }

}
