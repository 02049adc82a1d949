// Stand-in for Rong Cloud push (io.rong.push.common): Rong's log, written to android.util.Log.
package io.rong.push.common;

import android.util.Log;

public class RLog {
    public static int e(String tag, String msg) {
        return Log.e(tag, String.valueOf(msg));
    }
}
