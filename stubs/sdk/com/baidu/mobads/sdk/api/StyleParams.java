/*
 * Stand-in for the Baidu Mobads SDK (Baidu_MobAds_SDK.aar, vendor download, not served): ads load
 * at once with no network; the interstitial is a plain dialog with a close button, the feed ad a
 * plain view with its title.
 */
package com.baidu.mobads.sdk.api;

public class StyleParams {
    int titleFontColor;

    public static class Builder {
        private final StyleParams params = new StyleParams();

        /**
         * Every setter except setTitleFontColor is ignored here.
         */
        public Builder setFirstPicWidthDp(int dp) { return this; }

        public Builder setFirstPicHeightDp(int dp) { return this; }

        public Builder setFirstPicLeftDp(int dp) { return this; }

        public Builder setFirstPicTopDp(int dp) { return this; }

        public Builder setFirstPicRightDp(int dp) { return this; }

        public Builder setFirstPicBottomDp(int dp) { return this; }

        public Builder setTitleRightDp(int dp) { return this; }

        public Builder setTitleFontColor(int color) { params.titleFontColor = color; return this; }

        public Builder setBrandFontColor(int color) { return this; }

        public StyleParams build() { return params; }
    }
}
