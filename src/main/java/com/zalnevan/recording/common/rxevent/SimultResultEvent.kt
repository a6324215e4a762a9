package com.zalnevan.recording.common.rxevent

import java.io.Serializable

/**
 *  同传录音完成界面刷新
 */
class SimultResultEvent(private val type: Int = 0, val convert: Boolean = false) : Serializable
