/*
 * Stored sound effect row with category, file path, size, checksum, type, timestamps and state.
 */
package com.zalnevan.recording.module.db.model

/**
 * @Des [DBSoundEffect] 音效实体
 */
data class DBSoundEffect(
    var _id: String,

    var catId: String?,

    var soundName: String?,

    var soundPath: String?,

    var soundDesc: String?,

    var soundSize: Long,

    var soundMd5: String?,

    val soundType: Int,

    var createTime: Long,

    var updateTime: Long,

    val state: String?

) : DBBaseModel() {

    /**
     * Resets soundDesc to null on this instance.
     */
    fun clearSoundDesc(s: String?) {
        this.soundDesc = null
    }
}
