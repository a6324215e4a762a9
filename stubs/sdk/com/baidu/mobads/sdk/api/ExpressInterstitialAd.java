/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one load listener: load reports loaded then cached on the next main-thread turn, and show
 * opens a non-cancelable full-screen dialog, reports exposure right after, and reports close when
 * it is dismissed.
 */
public class ExpressInterstitialAd {
    private final String adId;
    private ExpressInterstitialListener listener;

    public interface InterAdDownloadWindowListener {
        void adDownloadWindowClose();

        void adDownloadWindowShow();

        void onADPermissionClose();

        void onADPermissionShow();

        void onADPrivacyClick();

        void onADPrivacyClose();
    }

    public ExpressInterstitialAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(InterAdDownloadWindowListener listener) {
    }

    public void setDialogFrame(boolean frame) {
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.rgb(0x2D, 0x1B, 0x4E));
        TextView title = new TextView(activity);
        title.setText("插屏广告 · " + adId);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        Button close = new Button(activity);
        close.setText("关闭广告");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(title);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onAdClose();
        });
        dialog.show();
        if (listener != null) listener.onADExposed();
    }
}
