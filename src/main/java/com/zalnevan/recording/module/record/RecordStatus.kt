package com.zalnevan.recording.module.record

/**
 * 录音状态
 * */
enum class RecordStatus {
    /**
     * Values are listed in lifecycle order, from no recording through to stop.
     */
    STATUS_NONE,//无状态
    STATUS_READY,//准备开始录音
    STATUS_START,//开始录音
    STATUS_PAUSE,//暂停录音
    STATUS_RESUME,//恢复录音
    STATUS_STOP//结束录音
}
