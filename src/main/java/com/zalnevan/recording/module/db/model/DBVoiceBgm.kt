/*
 * Room entity for the t_bgm table, with one row per record keyed by the string _id. The
 * hand-written equals, hashCode and toString all use the same eleven constructor fields, so two
 * instances with identical column values count as equal.
 */
package com.zalnevan.recording.module.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_bgm")
class DBVoiceBgm(
    @PrimaryKey
    var _id: String,
    var catId: String?,
    var bgmName: String?,
    var bgmPath: String?,
    var bgmDesc: String?,
    var bgmSize: Long,
    var bgmMd5: String?,
    val bgmType: Int,
    var createTime: Long,
    var updateTime: Long,
    val state: String?
) : DBBaseModel() {
    /**
     * Compares fields in declaration order and stops at the first mismatch. Most fields are var,
     * so an instance kept in a HashSet or used as a map key must not be mutated afterwards.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBVoiceBgm) return false

        if (_id != other._id) return false
        if (catId != other.catId) return false
        if (bgmName != other.bgmName) return false
        if (bgmPath != other.bgmPath) return false
        if (bgmDesc != other.bgmDesc) return false
        if (bgmSize != other.bgmSize) return false
        if (bgmMd5 != other.bgmMd5) return false
        if (bgmType != other.bgmType) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Folds each field into the result with multiplier 31, counting null as 0, using the same
     * fields as equals so equal objects hash alike; Int overflow wraps silently. For example, if
     * _id hashes to 1 and catId is null, the result after the second step is 31.
     */
    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + (catId?.hashCode() ?: 0)
        result = 31 * result + (bgmName?.hashCode() ?: 0)
        result = 31 * result + (bgmPath?.hashCode() ?: 0)
        result = 31 * result + (bgmDesc?.hashCode() ?: 0)
        result = 31 * result + (bgmSize.hashCode())
        result = 31 * result + (bgmMd5?.hashCode() ?: 0)
        result = 31 * result + bgmType
        result = 31 * result + (createTime.hashCode())
        result = 31 * result + (updateTime.hashCode())
        result = 31 * result + (state?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as "null".
     */
    override fun toString(): String {
        return "DBVoiceBgm(_id=$_id, catId=$catId, bgmName=$bgmName, bgmPath=$bgmPath, bgmDesc=$bgmDesc, bgmSize=$bgmSize, bgmMd5=$bgmMd5, bgmType=$bgmType, createTime=$createTime, updateTime=$updateTime, state=$state)"
    }
}
