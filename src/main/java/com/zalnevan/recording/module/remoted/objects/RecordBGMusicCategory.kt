/*
 * Groups background-music entries under a category id and name read from JSON. addMusic keeps the
 * entries in most-recent-first order, and reportExposure logs a statistics event chosen by the id.
 */
package com.zalnevan.recording.module.remoted.objects

import app.track.StatReporter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecordBGMusicCategory : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("cat")
    var category: String? = null

    @SerializedName("items")
    var data: MutableList<RecordBGMusic>? = null

    val isRecentCategory: Boolean
        get() = category == "最近使用"

    /**
     * A null or empty list is replaced by a new list holding only this entry. Otherwise one
     * earlier entry with the same URL is removed, since equality is by URL, and the entry goes to
     * the front.
     */
    fun addMusic(speaker: RecordBGMusic) {
        if (data.isNullOrEmpty()) {
            data = mutableListOf(speaker)
            return
        }

        if ((data?.size ?: 0) > 50) {
            data?.lastOrNull()
        }

        data?.remove(speaker)
        data?.add(0, speaker)
    }

    fun reportExposure() {
        // Ids outside 0 to 6 log nothing.
        when (id) {
            0 -> StatReporter.logEvent("bjmusic_recent")
            1 -> StatReporter.logEvent("bjmusic_tuijian")
            2 -> StatReporter.logEvent("bjmusic_shortvideo")
            3 -> StatReporter.logEvent("bjmusic_ad")
            4 -> StatReporter.logEvent("bjmusic_piano")
            5 -> StatReporter.logEvent("bjmusic_gita")
            6 -> StatReporter.logEvent("bjmusic_yinxiao")
        }
    }
}
