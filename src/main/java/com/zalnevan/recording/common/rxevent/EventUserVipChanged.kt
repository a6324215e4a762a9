package com.zalnevan.recording.common.rxevent

import java.io.Serializable

/**
 * Description:用户VIP状态发生变化
 */
class EventUserVipChanged : Serializable
