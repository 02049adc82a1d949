/*
 * Static helpers that share no state, in three groups: connectivity checks built on the active
 * network's info, uploads to the UPYUN bucket named in UpYunUploadUtils, and HTTP downloads
 * written to a file. Several methods are other names that forward to one of these. The HTTP calls
 * block, so they must run off the main thread.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.upyun.library.common.UploadClient;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Connectivity checks, uploads to UPYUN (as {@link UpYunUploadUtils} does) and plain HTTP downloads. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * A null context or a missing connectivity service counts as not connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is checked, so a connected WiFi network that is not the active
        // one gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** Uploads the local file to the remote key and waits for the result. */
    public static boolean uploadFile(String localPath, String remotePath) {
        File file = new File(localPath);
        // A missing local file fails before any network call. Every exception from the upload also
        // maps to false, so its cause is not reported.
        if (!file.exists()) return false;
        try {
            new UploadClient().store(file, UpYunUploadUtils.uploadBucket, remotePath, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Uploads in the background; the result comes back through the listeners. */
    public static void uploadFile(String localPath, String remotePath, UpProgressListener progressListener, UpCompleteListener completeListener) {
        UpYunUploadUtils.uploadFormFile(new File(localPath), remotePath, progressListener, completeListener);
    }

    public static boolean upload(String localPath, String remotePath) {
        return uploadFile(localPath, remotePath);
    }

    public static boolean remoteFileExists(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // HEAD fetches only the status line and headers, never the body. Any status other than
            // 200, and any exception, gives false.
            conn.setRequestMethod("HEAD");
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            return false;
        }
    }

    /** Downloads the URL into the cache folder; returns the local path, or null on failure. */
    public static String downloadFile(String url) {
        // The file name is the MD5 of the URL, so the same URL always maps to the same file, and a
        // later download overwrites it.
        String path = new File(System.getProperty("java.io.tmpdir"), UpYunUtils.md5(url)).getAbsolutePath();
        return downloadFile(url, path) ? path : null;
    }

    public static String download(String url) {
        return downloadFile(url);
    }

    public static boolean downloadFile(String url, String localPath) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 status returns false before any local file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            File file = new File(localPath);
            // The result of mkdirs is ignored. If it fails, opening the FileOutputStream throws,
            // and the catch below turns that into false.
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Percent-encodes what a URL may not hold (spaces, Chinese), keeping its structure. */
    public static String encodeUrl(String url) {
        // Characters in the allowed list pass through unchanged, so separators keep their meaning
        // and existing %XX escapes are not encoded twice. For example, a space becomes %20, and
        // each Chinese character becomes its UTF-8 bytes as %XX.
        return Uri.encode(url, ":/?&=%#@+,;~");
    }
}
