// Stand-in for ffmpeg-kit (com.arthenica:ffmpeg-kit, not served): a session runs Debian's ffmpeg/ffprobe binary
// on the command's arguments and keeps its output as log lines.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractSession {
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private final String[] arguments;
    private final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    private volatile ReturnCode returnCode;

    AbstractSession(String command) {
        this.arguments = parseArguments(command);
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public List<Log> getAllLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    /** Runs the binary; its stdout arrives as AV_LOG_STDERR lines (as the printed output does in ffmpeg-kit). */
    void run(String binary, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> cmd = new ArrayList<>();
        cmd.add(binary);
        Collections.addAll(cmd, arguments);
        try {
            Process process = new ProcessBuilder(cmd).redirectInput(new File("/dev/null")).start();
            Thread out = new Thread(() -> readLines(process.getInputStream(), Level.AV_LOG_STDERR, logCallback, null));
            out.start();
            // Every stderr line is logged at AV_LOG_INFO and split at line ends. ffmpeg-kit
            // instead passes each ffmpeg message at the level ffmpeg logged it. Statistics here
            // are built only from the time= field of progress lines, whereas ffmpeg-kit takes them
            // from ffmpeg's own progress reporting.
            readLines(process.getErrorStream(), Level.AV_LOG_INFO, logCallback, statisticsCallback);
            out.join();
            returnCode = new ReturnCode(process.waitFor());
        } catch (IOException | InterruptedException e) {
            logs.add(new Log(Level.AV_LOG_ERROR, String.valueOf(e)));
            returnCode = new ReturnCode(1);
        }
    }

    private void readLines(InputStream in, Level level, LogCallback logCallback, StatisticsCallback statisticsCallback) {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                line.append((char) c);
                // ffmpeg ends its progress lines with '\r'
                if (c == '\n' || c == '\r') {
                    Log log = new Log(level, line.toString());
                    logs.add(log);
                    if (logCallback != null) logCallback.apply(log);
                    Matcher m = TIME.matcher(line);
                    if (statisticsCallback != null && m.find()) {
                        double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3))) * 1000;
                        statisticsCallback.apply(new Statistics(ms));
                    }
                    line.setLength(0);
                }
            }
            if (line.length() > 0) logs.add(new Log(level, line.toString()));
        } catch (IOException ignored) {
        }
    }

    /** Splits on spaces; single or double quotes group a part and are dropped. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false, inDouble = false, started = false;
        for (char ch : command.toCharArray()) {
            if (ch == '\'' && !inDouble) {
                inSingle = !inSingle;
                started = true;
            } else if (ch == '"' && !inSingle) {
                inDouble = !inDouble;
                started = true;
            } else if (ch == ' ' && !inSingle && !inDouble) {
                if (started) args.add(current.toString());
                current.setLength(0);
                started = false;
            } else {
                current.append(ch);
                started = true;
            }
        }
        if (started) args.add(current.toString());
        return args.toArray(new String[0]);
    }
}
