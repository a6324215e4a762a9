/*
 * MKV's keyword is matroska and THREE_GP's suffix is .3gp, so neither keyword nor suffix has to
 * follow the constant's name.
 */
package com.zalnevan.recording.module.constant

/**
 * 视频格式：文件后缀、ffprobe 探测到的格式名中的关键字、展示名。
 */
enum class RecordVideoFormat(val suffix: String, val formatKey: String, val formatName: String) {
    MP4(".mp4", "mp4", "MP4"),
    MOV(".mov", "mov", "MOV"),
    MKV(".mkv", "matroska", "MKV"),
    WEBM(".webm", "webm", "WEBM"),
    AVI(".avi", "avi", "AVI"),
    FLV(".flv", "flv", "FLV"),
    THREE_GP(".3gp", "3gp", "3GP"),
}
