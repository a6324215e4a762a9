/*
 * Room entity for the t_speaker table, with each row keyed by the string _id. Its equals, hashCode
 * and toString cover the same eleven constructor fields, so two instances holding the same column
 * values are interchangeable in sets, maps and comparisons.
 */
package com.zalnevan.recording.module.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_speaker")
class DBVoiceSpeaker(
    @PrimaryKey
    val _id: String,
    var catId: String?,
    var speakerName: String?,
    var speakerCode: String?,
    val type: Int,
    var speakerType: String?,
    var speakerDesc: String?,
    val speakerPath: String?,
    var createTime: Long,
    var updateTime: Long,
    val state: String?,
) : DBBaseModel() {
    /**
     * Checks every field in turn and returns false at the first difference. The var fields can
     * change after an instance is placed in a hashed collection, which would break lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBVoiceSpeaker) return false

        if (_id != other._id) return false
        if (catId != other.catId) return false
        if (speakerName != other.speakerName) return false
        if (speakerCode != other.speakerCode) return false
        if (type != other.type) return false
        if (speakerType != other.speakerType) return false
        if (speakerDesc != other.speakerDesc) return false
        if (speakerPath != other.speakerPath) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Combines fields with multiplier 31 in the same order as equals, with null contributing 0 and
     * overflow wrapping. For example, if _id hashes to 2 and catId is null, the result after the
     * second step is 62.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + (catId?.hashCode() ?: 0)
        result = 31 * result + (speakerName?.hashCode() ?: 0)
        result = 31 * result + (speakerCode?.hashCode() ?: 0)
        // type is an Int and is added directly as its own hash.
        result = 31 * result + type
        result = 31 * result + (speakerType?.hashCode() ?: 0)
        result = 31 * result + (speakerDesc?.hashCode() ?: 0)
        result = 31 * result + (speakerPath?.hashCode() ?: 0)
        result = 31 * result + (createTime.hashCode())
        result = 31 * result + (updateTime.hashCode())
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, showing nulls as "null".
     */
    override fun toString(): String {
        return "DBVoiceSpeaker(_id=$_id, catId=$catId, speakerName=$speakerName, speakerCode=$speakerCode, type=$type, speakerType=$speakerType, speakerDesc=$speakerDesc, speakerPath=$speakerPath, createTime=$createTime, updateTime=$updateTime, state=$state)"
    }

}
