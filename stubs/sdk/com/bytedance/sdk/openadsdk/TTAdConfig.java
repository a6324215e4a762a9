/*
 * Stand-in for the CSJ/Pangle ad SDK (com.pangle.cn:ads-sdk-pro, not served by Maven Central):
 * ads load at once with no network and show as a plain dialog (full-screen and reward ads) or a
 * plain view (express ads) that can be closed or disliked.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        /**
         * Every setting is dropped; build() keeps none.
         */
        public Builder appId(String appId) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder customController(TTCustomController controller) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder debug(boolean debug) { return this; }

        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
