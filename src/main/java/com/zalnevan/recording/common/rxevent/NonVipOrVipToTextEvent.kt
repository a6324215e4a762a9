package com.zalnevan.recording.common.rxevent

import java.io.Serializable

/**
 *  会员或者非会员转文字成功后界面刷新
 */
class NonVipOrVipToTextEvent(private val type: Int = 0, val convert: Boolean = false) : Serializable
