/*
 * Keeps the app's file paths as mutable static strings, filled in two steps: initDirs builds
 * directory paths from the context's cache and files directories and from external storage, then
 * initPaths builds per-day log file names and a release path. initPaths reads logDir, so it must
 * run after initDirs, or the log paths start with the empty default. The class also holds int
 * codes for main page bottom tabs and input types.
 */
package cn.beldaria.familytree.constants;

import android.content.Context;
import android.os.Environment;

import cn.beldaria.common.utils.DESUtil;
import cn.beldaria.common.utils.TimeUtil;

public class LocalConstant {
    public static String cacheImageDir = "";
    public static String imagesDir = "";
    public static String imageBookDir = "";
    public static String cacheImageBookDir = "";
    public static String logDir = "";
    public static String logFile = "";
    public static String errorLogFile = "";
    public static String fileDir = "";
    public static String downloadDir = "";
    public static String imageExtension = ".png";

    public static final int MAIN_PAGE_BOTTOM_SY = 0;
    public static final int MAIN_PAGE_BOTTOM_JT = 1;
    public static final int MAIN_PAGE_BOTTOM_JZQ = 2;
    public static final int MAIN_PAGE_BOTTOM_RM = 3;
    public static final int MAIN_PAGE_BOTTOM_WD = 4;
    public static final int MAIN_PAGE_FARM = 1001;
    public static final int MAIN_PAGE_RE_LOGIN = 8;

    public static final int INPUT_TYPE_PHONE = 0;
    public static final int INPUT_TYPE_USER_INFO = 1;
    public static final int INPUT_TYPE_INTRO = 2;
    public static final int INPUT_TYPE_TEXT = 3;

    public static String releasePath = "";

    public static String IMAGE_CACHE_DIR = "";
    public static String LOG_DIR = "";

    public static void initDirs(Context context) {
        cacheImageDir = context.getCacheDir().getAbsolutePath() + "/zupu/cacheImage/";
        imagesDir = context.getFilesDir().getAbsolutePath() + "/zupu/images/";
        fileDir = context.getFilesDir().getAbsolutePath() + "/zupu/file/";
        imageBookDir = context.getFilesDir().getAbsolutePath() + "/zupu/imageBook/";
        cacheImageBookDir = context.getCacheDir().getAbsolutePath() + "/zupu/imageBook/";
        logDir = context.getCacheDir().getAbsolutePath() + "/zupu/log/";
        // These copy the current values when initDirs runs, so a later change to cacheImageDir or
        // logDir does not carry over to them.
        IMAGE_CACHE_DIR = cacheImageDir;
        LOG_DIR = logDir;
        downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Zupu";
    }

    public static void initPaths(String deviceId, String zpNumber, String accessToken) {
        // Dashes in the device id become underscores before the id goes into the file name.
        // Example: device "a-b" and zpNumber "7" give logDir + date + "_a_b_7.log" for the log and
        // logDir + date + "_error_a_b_7.log" for errors.
        String device = deviceId.replace("-", "_");
        String date = TimeUtil.formatNow("yyyy_MM_dd");
        logFile = logDir + date + "_" + device + "_" + zpNumber + ".log";
        errorLogFile = logDir + date + "_error_" + device + "_" + zpNumber + ".log";
        // The access token appears only in its DESUtil-encrypted form as a path segment.
        releasePath = zpNumber + "/" + DESUtil.encrypt(accessToken) + "/release/6.6.7";
    }
}
