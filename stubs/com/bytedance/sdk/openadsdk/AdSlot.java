// Stand-in for Pangle / ByteDance ads (com.bytedance.sdk.openadsdk): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        /**
         * The setters from here down ignore their argument in this stub, and only the code id
         * reaches the built slot, unlike Pangle's builder, which carries them into the ad request.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
