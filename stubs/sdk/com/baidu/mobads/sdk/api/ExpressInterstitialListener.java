/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADExposed();

    void onADExposureFailed();

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdClose();

    void onAdFailed(int code, String message);

    void onLpClosed();

    void onNoAd(int code, String message);

    @Deprecated
    void onVideoDownloadFailed();

    @Deprecated
    void onVideoDownloadSuccess();
}
