// Stand-in for Pangle / ByteDance ads (com.bytedance.sdk.openadsdk), which needs an ad account and servers: the SDK settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * Every builder setting but the app id is ignored in this stub, unlike Pangle, which
         * applies them when the SDK starts.
         */
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String name) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
