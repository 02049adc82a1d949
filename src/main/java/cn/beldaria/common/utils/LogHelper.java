/*
 * All four methods write through the one shared INSTANCE at fixed logcat levels (debug, info,
 * error, and error with the exception's stack trace), always under TAG.
 */
package cn.beldaria.common.utils;

import android.util.Log;

/**
 * The app's logger: one instance, writing to logcat under one tag.
 */
public class LogHelper {
    private static final String TAG = "Zupu";
    private static final LogHelper INSTANCE = new LogHelper();

    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void logError(String message) {
        Log.e(TAG, message);
    }

    public void logException(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
