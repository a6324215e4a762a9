/*
 * Serializable event of result flags and an audio file id; every property defaults, the id to an
 * empty string.
 */
package com.zalnevan.recording.common.rxevent

import java.io.Serializable

class OperateSuccessEvent(
    val type: Int = 0,
    val convert: Boolean = false,
    val needBackToFile: Boolean = false,
    val dbAudioFileId: String = "",
    val needToNonVipResult: Boolean = false
) : Serializable
