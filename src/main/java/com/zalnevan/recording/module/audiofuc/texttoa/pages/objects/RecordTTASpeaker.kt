/*
 * Holds one speaker parsed by Gson, identified by the pair of type and code. getId joins the pair
 * with an underscore, getText builds an mp3 path in the audio cache directory from the same pair,
 * and equals and hashCode compare only that pair.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.pages.objects

import com.google.gson.annotations.SerializedName
import app.common.select.PlaybackPresenter
import app.cache.cleanup.StorageDirs
import java.io.File
import java.io.Serializable

/**
 * 发音人信息
 */
class RecordTTASpeaker : Serializable, PlaybackPresenter.PlayableItem {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("code")
    var code: String? = null

    @SerializedName("desc")
    var desc: String? = null

    // 发音人类型，waiyu 为外语发音人
    @SerializedName("type")
    var type: String? = null

    override fun getId(): String = "${type}_${code}"

    override fun getText(): String? = File(StorageDirs.getAudioCacheDir(), "${type}_${code}.mp3").absolutePath

    override fun equals(other: Any?): Boolean {
        return other != null && other is RecordTTASpeaker && type == other.type && code == other.code
    }

    val isForeign: Boolean
        get() = type == "waiyu"

    /**
     * A null type or code adds 0 through Kotlin's nullable hashCode, which matches equals treating
     * two nulls as equal.
     */
    override fun hashCode(): Int {
        return type.hashCode() * 31 + code.hashCode()
    }
}
