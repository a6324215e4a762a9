// Stand-in for ffmpeg-kit's Log (com.arthenica:ffmpeg-kit, not served): one output line of a session.
package com.arthenica.ffmpegkit;

public class Log {
    private final Level level;
    private final String message;

    public Log(Level level, String message) {
        this.level = level;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }
}
