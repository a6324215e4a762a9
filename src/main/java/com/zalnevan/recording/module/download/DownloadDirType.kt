/*
 * Two constants that tell audio downloads apart from text downloads.
 */
package com.zalnevan.recording.module.download

/**
 * 用于下载时区分音频和文字
 */
enum class DownloadDirType {
  AUDIO,
  TEXT;
}
