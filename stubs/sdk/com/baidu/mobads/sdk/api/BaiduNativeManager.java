/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    private final String adId;

    public interface FeedAdListener {
        void onLpClosed();

        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> ads);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public BaiduNativeManager(Context context, String adId) {
        this.adId = adId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        // Always answers with one ad. onNoAd and onNativeFail never fire, though the SDK can
        // report them.
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NativeResponse> ads = new ArrayList<>();
            ads.add(new XAdNativeResponse("广告 · " + adId));
            listener.onNativeLoad(ads);
        });
    }
}
