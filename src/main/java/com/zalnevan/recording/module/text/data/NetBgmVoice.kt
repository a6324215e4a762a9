/*
 * Gson-mapped background-music category: the JSON keys items, id and cat fill the fields, and the
 * url, label, size and md5 keys fill each BgmVoiceItem, with label going to title. The other item
 * fields have no JSON key and keep their defaults unless code sets them.
 */
package com.zalnevan.recording.module.text.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class NetBgmVoice : Serializable {
    @SerializedName("items")
    val items: List<BgmVoiceItem?>? = null

    @SerializedName("id")
    val id: String = ""

    @SerializedName("cat")
    val cat: String = ""
    inner class BgmVoiceItem : Serializable {
        @SerializedName("url")
        open var url: String? = null

        @SerializedName("label")
        open var title: String? = null

        @SerializedName("size")
        open var size: Long = 0

        @SerializedName("md5")
        open var md5: String? = null
        open var playing = false
        open var selected = false
        open var _id: String = ""
        open var catId: String? = null
        open var bgmType: Int = 2
        open var bgmDesc: String? = null
        open var createTime: Long = 0
        open var updateTime: Long = 0
        /**
         * Equality looks only at md5, catId and bgmType, so url, title, size and the playing and
         * selected flags are ignored. For example, two items with the same md5, null catId on both
         * and bgmType 2 are equal even when their urls differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val that = other as BgmVoiceItem
            if (if (md5 != null) md5 != that.md5 else that.md5 != null) return false
            if (if (catId != null) catId != that.catId else that.catId != null) return false
            return bgmType == that.bgmType
        }

        /**
         * Built from the same three fields as equals, so equal items hash alike; a null md5 or
         * catId adds 0.
         */
        override fun hashCode(): Int {
            var result = if (md5 != null) md5.hashCode() else 0
            result = 31 * result + if (catId != null) catId.hashCode() else 0
            result = 31 * result + bgmType
            return result
        }

        override fun toString(): String {
            return "BgmVoiceItem(url=$url, title=$title, size=$size, md5=$md5, playing=$playing, selected=$selected, _id='$_id', catId=$catId, bgmType=$bgmType, bgmDesc=$bgmDesc, createTime=$createTime, updateTime=$updateTime)"
        }
    }
}
