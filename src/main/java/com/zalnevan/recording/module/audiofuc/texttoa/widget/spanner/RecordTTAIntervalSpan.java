/*
 * Represents a pause inside text-to-speech text: one duration in milliseconds, shown to the user
 * as seconds with one decimal place and emitted as an SSML break element.
 */
package com.zalnevan.recording.module.audiofuc.texttoa.widget.spanner;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class RecordTTAIntervalSpan extends RecordTextToAudioSpan {

    public final int durationMillis;

    @NotNull
    public final DecimalFormat formatter;

    public RecordTTAIntervalSpan(int durationMillis) {
        this.durationMillis = durationMillis;
        this.formatter = new DecimalFormat("0.0");
        refreshContent();
    }

    // span type of an interval (pause) span
    @Override
    public int getSpanType() {
        return 2;
    }

    @NotNull
    @Override
    public String buildDisplayText() {
        // Divides by 1000.0f so the result is fractional, for example 1500 ms becomes 1.5f and
        // displays as "[1.5S]".
        return "[" + formatter.format(durationMillis / 1000.0f) + "S]";
    }

    @NotNull
    @Override
    public String buildSsml() {
        // Uses the raw millisecond value, so 1500 yields <break time="1500ms"/>.
        return "<break time=\"" + durationMillis + "ms\"/>";
    }

}
