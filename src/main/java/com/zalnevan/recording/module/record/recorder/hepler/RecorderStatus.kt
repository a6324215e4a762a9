/*
 * Lists the session states that the service's start, pause and resume actions check.
 */
package com.zalnevan.recording.module.record.recorder.hepler

internal enum class RecorderStatus {
    NO_READY, READY, START, PAUSE, STOP
}
