/*
 * Writes error-level log lines under one fixed tag, prefixing the message with its key in
 * brackets, only while the static flag is true.
 */
package cn.beldaria.common.utils;

import android.util.Log;

public class LogUtil {

    /**
     * 统一管理的log工具
     */

    private static final String TAG = "Zupu";
    // 是否打印日志
    private static boolean debugEnabled = true;

    public static void logError(String key, String message) {
        if (debugEnabled) {
            Log.e(TAG, "[" + key + "]" + message);
        }
    }
}
