// Stand-in for ffmpeg-kit's FFprobeKit (com.arthenica:ffmpeg-kit, not served): runs Debian's `ffprobe` and waits.
package com.arthenica.ffmpegkit;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static FFprobeSession execute(String command) {
        FFprobeSession session = new FFprobeSession(command);
        session.run("ffprobe", null, null);
        return session;
    }
}
