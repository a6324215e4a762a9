// Stand-in for ffmpeg-kit's Level (com.arthenica:ffmpeg-kit, not served), in FFmpeg's order of log levels.
package com.arthenica.ffmpegkit;

public enum Level {
    AV_LOG_STDERR, AV_LOG_ERROR, AV_LOG_WARNING, AV_LOG_INFO
}
