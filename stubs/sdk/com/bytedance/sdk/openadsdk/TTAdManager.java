/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
