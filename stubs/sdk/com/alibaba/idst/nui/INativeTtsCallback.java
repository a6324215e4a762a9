/*
 * Stand-in for com.alibaba.idst.nui.INativeTtsCallback of the Alibaba Cloud NUI speech SDK (not
 * served): what speech synthesis (NativeNui.startTts) calls back.
 */
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_CANCEL,
        TTS_EVENT_PAUSE,
        TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** One chunk of synthesised 16-bit mono PCM at the "sample_rate" parameter (16000 by default). */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int volume);
}
