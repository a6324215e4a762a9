// Stand-in for ffmpeg-kit's Statistics (com.arthenica:ffmpeg-kit, not served): the time ffmpeg has reached, in ms.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final double time;

    public Statistics(double time) {
        this.time = time;
    }

    public double getTime() {
        return time;
    }
}
