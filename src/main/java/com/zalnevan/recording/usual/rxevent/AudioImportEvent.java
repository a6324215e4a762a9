/*
 * Immutable event that reports whether an audio import succeeded and which function type started
 * it; the constructor fixes both values.
 */
package com.zalnevan.recording.usual.rxevent;

import com.zalnevan.recording.module.constant.RecordFuncType;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 音频导入结果
 */
public final class AudioImportEvent implements Serializable {

    /**
     * Accepts a null source, which getFrom then returns unchanged.
     */
    public AudioImportEvent(boolean success, @Nullable RecordFuncType from) {
        super();
        this.success = success;
        this.from = from;
    }

    /**
     * 导入成功
     */
    private final boolean success;

    /**
     * 导入功能来源
     */
    @Nullable
    private final RecordFuncType from;

    @Nullable
    public final RecordFuncType getFrom() {
        return this.from;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
