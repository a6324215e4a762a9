/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdDialog.show(activity, "插屏广告", codeId, () -> {
            if (listener != null) listener.onAdClose();
        });
        // onVideoComplete and onSkippedVideo never fire; closing gives only onAdClose.
        if (listener != null) listener.onAdShow();
    }
}
