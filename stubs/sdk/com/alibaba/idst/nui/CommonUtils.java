/*
 * Stand-in for com.alibaba.idst.nui.CommonUtils of the Alibaba Cloud NUI speech SDK (not served):
 * the SDK's workspace folder. The stand-in's engines (pocketsphinx, espeak-ng) bring their own
 * models, so there is nothing to copy into it.
 */
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public final class CommonUtils {

    private CommonUtils() {
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    public static boolean copyAssetsData(Context context) {
        // Copies nothing, unlike the SDK: it only makes the folder.
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
