/*
 * Stand-in for com.alibaba.idst.nui.KwsResult of the Alibaba Cloud NUI speech SDK (not served):
 * keyword-spotting result; the stand-in spots no keywords, so callers always get null.
 */
package com.alibaba.idst.nui;

public class KwsResult {

    public int type;
    public String kws;
}
