package analytics;

import androidx.annotation.NonNull;

import com.zalnevan.recording.module.constant.RecordFuncType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One usage record of a function: the audio time, characters and images it used. The usage gate
 * (RecordUsageManager.uploadUsage) reports it to the app server, which adds it to the day's usage.
 */
public class AnalyticsEvent {

    private final RecordFuncType funcType;
    /** Milliseconds of audio recognised, recorded or converted. */
    private long duration;
    /** Characters translated or synthesised. */
    private int charCount;
    /** Images recognised. */
    private int type;
    /** Segment of a longer task that this record covers. */
    private int index;
    /** When the work began (ms since the epoch), 0 if not known. */
    private long startTime;

    public AnalyticsEvent(RecordFuncType funcType) {
        this.funcType = funcType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Writes the same field as setDuration; the value is in milliseconds.
     */
    public void setDurationMs(long durationMs) {
        this.duration = durationMs;
    }

    public void setCharCount(int charCount) {
        this.charCount = charCount;
    }

    public int getTextLength() {
        return charCount;
    }

    /**
     * Same field as setCharCount.
     */
    public void setTextLength(int textLength) {
        this.charCount = textLength;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Same field as setIndex.
     */
    public void markSegment(int segment) {
        this.index = segment;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** The form fields of the usage report. */
    public Map<String, String> toParams() {
        // Insertion order keeps the form fields in this order; index and startTime are not sent.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("func", funcType.getFuncName());
        params.put("duration_ms", String.valueOf(duration));
        params.put("words_count", String.valueOf(charCount));
        // type holds the image count and is sent as page_count.
        params.put("page_count", String.valueOf(type));
        return params;
    }

    @NonNull
    @Override
    public String toString() {
        // For logs only; not part of the report.
        return funcType.getDisplayName() + "[duration=" + duration + "ms, chars=" + charCount + ", images=" + type + ", index=" + index + "]";
    }
}
