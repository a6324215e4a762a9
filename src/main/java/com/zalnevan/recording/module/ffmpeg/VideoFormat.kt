/*
 * Each supported video format paired with its file suffix; SGP carries the ".3gp" suffix.
 */
package com.zalnevan.recording.module.ffmpeg

enum class VideoFormat(val suffix: String) {
    MP4(".mp4"),
    WMV(".wmv"),
    MPEG(".mpeg"),
    MOV(".mov"),
    RMVB(".rmvb"),
    FLV(".flv"),
    ASF(".asf"),
    SGP(".3gp"),
    AVI(".avi"),
    F4V(".f4v")
}
