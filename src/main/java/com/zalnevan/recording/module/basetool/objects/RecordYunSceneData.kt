/*
 * Gson-mapped scene entry whose identity is the pair of id and appKey. Title is ignored by equals
 * and hashCode, so two scenes that differ only in title compare equal.
 */
package com.zalnevan.recording.module.basetool.objects

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * 场景相关数据
 */
class RecordYunSceneData : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("appKey")
    var appKey: String? = null

    override fun equals(other: Any?): Boolean {
        return other != null && other is RecordYunSceneData
                && id == other.id
                && appKey == other.appKey
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, with null counting as 0, so hashed
        // collections stay consistent with equality.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appKey?.hashCode() ?: 0)
        return result
    }
}
