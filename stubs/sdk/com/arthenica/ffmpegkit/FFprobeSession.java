// Stand-in for ffmpeg-kit's FFprobeSession (com.arthenica:ffmpeg-kit, not served).
package com.arthenica.ffmpegkit;

public class FFprobeSession extends AbstractSession {
    FFprobeSession(String command) {
        super(command);
    }
}
