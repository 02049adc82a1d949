/*
 * Wraps the ad SDK's one-time setup. init builds a fixed configuration and starts the SDK the
 * first time it is called. getAdManager returns the SDK's manager only after that has happened, so
 * init must run before any caller asks for the manager.
 */
package cn.beldaria.familytree.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 保存sdk的初始化状态，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {


    /**
     * Set only after TTAdSdk.init returns without throwing, so an init that throws leaves it false
     * and a later init call tries again.
     */
    private static boolean initialized;

    /**
     * 返回sdk的管理类，未初始化时抛出异常
     */
    public static TTAdManager getAdManager() {
        // Throws a RuntimeException rather than handing out a manager from an SDK that was never
        // started.
        if (!initialized) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化sdk
     *
     */
    public static void init(Context context) {
        initAdSdk(context);
    }

    /**
     * 初始化sdk，只执行一次
     *
     */
    private static void initAdSdk(Context context) {
        if (!initialized) {
            TTAdSdk.init(context, buildConfig(context));
            initialized = true;
        }
    }

    /**
     * Assembles the settings passed to TTAdSdk.init; every value is fixed in code rather than read
     * from the context.
     */
    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("族谱")
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false)
                .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                .supportMultiProcess(true)//是否支持多进程
                .needClearTaskReset()
                .build();
    }

}
