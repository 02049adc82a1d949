// Stand-in for Pangle / ByteDance ads (com.bytedance.sdk.openadsdk), which needs an ad account and servers: every
// reward-video request is answered with Pangle's "no ad" error (20001), so no ad and no reward is ever given.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public static final int ERROR_NO_AD = 20001;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(ERROR_NO_AD, "no ad");
    }
}
