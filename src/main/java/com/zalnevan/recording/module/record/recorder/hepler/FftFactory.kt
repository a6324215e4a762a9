/*
 * Holds only a nested enum naming four levels, from Original to Maximal.
 */
package com.zalnevan.recording.module.record.recorder.hepler

internal class FftFactory {
    enum class Level {
        Original,

        Music,

        People,

        Maximal
    }
}
