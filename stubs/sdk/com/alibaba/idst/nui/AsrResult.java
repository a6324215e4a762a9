/*
 * Stand-in for com.alibaba.idst.nui.AsrResult of the Alibaba Cloud NUI speech SDK (not served):
 * the JSON text of one recognition event and its result code.
 */
package com.alibaba.idst.nui;

public class AsrResult {

    public String asrResult;
    public int resultCode;

    public AsrResult(String asrResult, int resultCode) {
        this.asrResult = asrResult;
        this.resultCode = resultCode;
    }
}
