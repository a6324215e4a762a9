// Stand-in for ffmpeg-kit's LogCallback (com.arthenica:ffmpeg-kit, not served).
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
