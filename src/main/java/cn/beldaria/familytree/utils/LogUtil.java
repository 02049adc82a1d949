/*
 * Logs under one fixed tag at info, debug or error level, putting the given name in brackets
 * before the text, e.g. logInfo("Home", "ok") writes "[Home]ok"; the enabled flag gates all three.
 */
package cn.beldaria.familytree.utils;

import android.util.Log;


public class LogUtil {
    private static final String TAG = "Zupu";
    private static boolean enabled = true;

    public static void logInfo(String object, String word) {
        if (enabled) {
            Log.i(TAG, "[" + object + "]" + word);
        }
    }

    public static void logDebug(String object, String word) {
        if (enabled) {
            Log.d(TAG, "[" + object + "]" + word);
        }
    }

    public static void logError(String object, String word) {
        if (enabled) {
            Log.e(TAG, "[" + object + "]" + word);
        }
    }
}
