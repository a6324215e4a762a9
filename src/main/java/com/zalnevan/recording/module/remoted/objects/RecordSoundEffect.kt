/*
 * Holds one sound-effect entry read from JSON and exposes its URL as both id and text for
 * playback. Equality and hash code use only the URL, so two entries with the same URL count as one
 * in lists and sets.
 */
package com.zalnevan.recording.module.remoted.objects

import app.common.select.PlaybackPresenter.PlayableItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecordSoundEffect: Serializable, PlayableItem {

    @SerializedName("label")
    var label: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("size")
    var size: Int = 0

    override fun getId(): String? = url

    override fun getText(): String? = url

    override fun equals(other: Any?): Boolean {
        if (other != null && other is RecordSoundEffect) {
            return this.url == other.url
        }
        return false
    }

    /**
     * A null URL hashes to 0, which fits equals, where two null URLs compare equal.
     */
    override fun hashCode(): Int {
        return url?.hashCode() ?: 0
    }

}
