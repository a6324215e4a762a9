/*
 * Stand-in for com.alibaba.idst.nui.Constants of the Alibaba Cloud NUI speech SDK (nuisdk AAR, not
 * served by any registry): the enums the app's recognisers and synthesisers switch on.
 */
package com.alibaba.idst.nui;

public final class Constants {

    private Constants() {
    }

    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_SENTENCE_END,
        EVENT_ASR_ERROR,
        EVENT_FILE_TRANS_UPLOAD_PROGRESS,
        EVENT_FILE_TRANS_UPLOADED,
        EVENT_FILE_TRANS_RESULT
    }

    public enum NuiVprEvent {
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE,
        LOG_LEVEL_WARNING,
        LOG_LEVEL_ERROR
    }

    public enum ModeType {
        MODE_TTS
    }

    public enum VadMode {
        TYPE_P2T
    }
}
