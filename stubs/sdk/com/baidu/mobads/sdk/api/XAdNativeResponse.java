/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** A feed ad with a title; clicks on the registered views and its exposure reach the listener. */
public class XAdNativeResponse implements NativeResponse {
    private final String title;

    XAdNativeResponse(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /** 28: a large-image feed ad. */
    @Override
    public int getStyleType() {
        return 28;
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(c -> listener.onAdClick());
        }
        view.post(listener::onADExposed);
    }
}
