// Stand-in for ffmpeg-kit's StatisticsCallback (com.arthenica:ffmpeg-kit, not served).
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
