/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        @Deprecated
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        @Deprecated
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Loads on the next main-thread turn, as the SDK answers asynchronously. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        // Always loads one ad. onError is never called here, though the SDK reports failures
        // through it.
        main.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        main.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
