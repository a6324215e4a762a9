/*
 * Like OperateSuccessEvent minus needBackToFile, with all four arguments required; the no-arg
 * constructor gives 0, false, "", false.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class SpecialOperateSuccessEvent(
    val type: Int,
    val convert: Boolean,
    val dbAudioFileId: String,
    val needToNonVipResult: Boolean
) : Serializable {
    constructor() : this(0, false, "", false)
}
