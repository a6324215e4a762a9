/*
 * Groups sound effects under a category id and name read from JSON. addSoundEffect keeps them in
 * most-recent-first order.
 */
package com.zalnevan.recording.module.remoted.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RecordSoundEffectCategory : Serializable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("cat")
    var category: String? = null

    @SerializedName("items")
    var data: MutableList<RecordSoundEffect>? = null

    /**
     * Puts the effect at the front after removing one earlier entry with the same URL. A null or
     * empty list is replaced by a list holding only this effect.
     */
    fun addSoundEffect(sf: RecordSoundEffect) {
        if (data.isNullOrEmpty()) {
            data = mutableListOf(sf)
            return
        }

        if ((data?.size ?: 0) > 50) {
            data?.lastOrNull()
        }
        data?.remove(sf)
        data?.add(0, sf)
    }
}
