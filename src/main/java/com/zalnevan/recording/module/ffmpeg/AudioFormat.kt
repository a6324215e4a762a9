/*
 * Each supported audio format paired with its file suffix, including the leading dot.
 */
package com.zalnevan.recording.module.ffmpeg

enum class AudioFormat(val suffix: String) {
    MP3(".mp3"),
    WAV(".wav"),
    M4A(".m4a"),
    AAC(".aac"),
    AMR(".amr"),
    FLAC(".flac"),
    OGG(".ogg"),
    WMA(".wma"),
    APE(".ape")
}
