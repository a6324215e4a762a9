/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A plain banner view: the code id and a "不感兴趣" (dislike) button. */
public class TTNativeExpressAd {
    private final Context context;
    private final String codeId;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onClickRetry();

        void onProgressUpdate(long position, long duration);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here. getImageMode never reports a video, so no video callbacks fire.
     */
    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislike = callback;
    }

    /** 3 is a large-image ad; never a video (5, 15). */
    public int getImageMode() {
        return 3;
    }

    public void render() {
        LinearLayout view = new LinearLayout(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xD6));
        TextView title = new TextView(context);
        title.setText("广告 · " + codeId);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("不感兴趣");
        close.setTextColor(Color.rgb(0x80, 0x4A, 0x00));
        close.setOnClickListener(v -> {
            if (dislike != null) dislike.onSelected(0, "不感兴趣", false);
        });
        view.addView(title);
        view.addView(close);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
        if (listener != null) {
            // Reports a 0 by 0 size, where the SDK passes the rendered size.
            listener.onRenderSuccess(view, 0, 0);
            listener.onAdShow(view, 0);
        }
    }

    /** The ad's view stops reporting clicks and dislikes. */
    public void destroy() {
        listener = null;
        dislike = null;
    }
}
