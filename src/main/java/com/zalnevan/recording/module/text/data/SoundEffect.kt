/*
 * Gson-mapped sound-effect category: the items, id and cat keys fill the fields, and url, label,
 * size and md5 fill each SoundItem, with label going to title. The other item fields have no JSON
 * key, and SoundItem keeps reference equality, unlike BgmVoiceItem.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SoundEffect : Serializable {
    @SerializedName("items")
    val items: List<SoundItem?>? = null

    @SerializedName("id")
    val id: String = ""

    @SerializedName("cat")
    val cat: String = ""

    inner class SoundItem : Serializable {
        @SerializedName("url")
        var url: String? = null

        @SerializedName("label")
        var title: String? = null

        @SerializedName("size")
        var size: Long = 0

        @SerializedName("md5")
        var md5: String? = null
        var playing = false
        var selected = false
        var _id: String = ""
        var catId: String? = ""
        var soundType: Int = 2
        var soundDesc: String? = null
        var createTime: Long = 0
        var updateTime: Long = 0
    }
}
