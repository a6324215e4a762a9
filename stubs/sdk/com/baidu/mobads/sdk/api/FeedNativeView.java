/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FeedNativeView extends FrameLayout {
    private final TextView title;

    public FeedNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x44, 0x55, 0x66));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title);
    }

    public void setAdData(XAdNativeResponse response) {
        title.setText(response.getTitle());
    }

    /**
     * Applies only the title colour of the style.
     */
    public void changeViewLayoutParams(StyleParams params) {
        title.setTextColor(params.titleFontColor);
    }
}
