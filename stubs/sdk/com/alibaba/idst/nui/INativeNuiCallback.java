/*
 * Stand-in for com.alibaba.idst.nui.INativeNuiCallback of the Alibaba Cloud NUI speech SDK (not
 * served): what a streaming recogniser (NativeNui.startDialog) calls back.
 */
package com.alibaba.idst.nui;

public interface INativeNuiCallback {

    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    /** Fills buffer with up to len bytes of 16 kHz mono 16-bit PCM; returns the count, or a negative value. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float rms);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
