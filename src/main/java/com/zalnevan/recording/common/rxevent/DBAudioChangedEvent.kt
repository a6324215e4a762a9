package com.zalnevan.recording.common.rxevent

import java.io.Serializable

/**
 *  数据库音频变化监听
 *
 */
class DBAudioChangedEvent(private val type: Int = 0, private val convert: Boolean = false) :
    Serializable
