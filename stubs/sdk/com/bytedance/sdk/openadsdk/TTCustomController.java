/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** What the app lets the SDK read from the device; the stand-in reads none of it. */
public abstract class TTCustomController {
    public TTLocation getTTLocation() { return null; }

    public boolean alist() { return true; }

    public String getAndroidId() { return null; }

    public String getDevImei() { return null; }

    public String getDevOaid() { return null; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUseLocation() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public Map<String, ?> userPrivacyConfig() { return null; }
}
