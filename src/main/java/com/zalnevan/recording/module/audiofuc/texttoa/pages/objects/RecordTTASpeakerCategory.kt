/*
 * Groups speakers under a title for Gson parsing, and addSpeaker keeps the list ordered with the
 * most recent speaker first.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发音人分类与发音人信息
 */
class RecordTTASpeakerCategory : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("event")
    var event: String? = null

    @SerializedName("data")
    var data: MutableList<RecordTTASpeaker?>? = null

    fun addSpeaker(speaker: RecordTTASpeaker) {
        if (data.isNullOrEmpty()) {
            data = ArrayList()
            data!!.add(speaker)
            return
        }

        // With 51 entries, the last one is dropped first. The speaker is then removed by
        // RecordTTASpeaker.equals and reinserted at index 0, so an existing entry moves to the
        // front instead of being duplicated.
        if ((data?.size ?: 0) > 50) {
            data?.removeLast()
        }
        data?.remove(speaker)
        data?.add(0, speaker)
    }

    val isRecentlyUsed: Boolean
        get() = title == "最近使用"
}
