/*
 * The suffix and the keyword can differ: WMA files are matched by asf and AWB files by amrwb.
 */
package com.zalnevan.recording.module.constant

/**
 * 音频格式：文件后缀、ffprobe 探测到的格式名中的关键字、展示名。
 */
enum class RecordAudioFormat(val suffix: String, val formatKey: String, val formatName: String) {
    PCM(".pcm", "s16le", "PCM"),
    MP3(".mp3", "mp3", "MP3"),
    WAV(".wav", "wav", "WAV"),
    M4A(".m4a", "m4a", "M4A"),
    AAC(".aac", "aac", "AAC"),
    AWB(".awb", "amrwb", "AWB"),
    AMR(".amr", "amr", "AMR"),
    FLAC(".flac", "flac", "FLAC"),
    OGG(".ogg", "ogg", "OGG"),
    WMA(".wma", "asf", "WMA"),
    APE(".ape", "ape", "APE"),
}
