/*
 * Stand-in for com.alibaba.idst.nui.INativeFileTransCallback of the Alibaba Cloud NUI speech SDK
 * (not served): what file transcription (NativeNui.startFileTranscriber) calls back.
 */
package com.alibaba.idst.nui;

public interface INativeFileTransCallback {

    void onFileTransEventCallback(Constants.NuiEvent event, int errCode, int param, AsrResult asrResult, String taskId);
}
