package com.vellebex.android.socialsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers of the share module: transaction ids, share thumbnails and their compression.
 */
public class SocialUtils {
    private static final LruCache<String, Bitmap> BITMAPS = new LruCache<>(8);

    /** A unique transaction id for a WeChat request, e.g. "webpage1589000000000". */
    public static String buildTransaction(String type) {
        return (type == null ? "" : type) + System.currentTimeMillis();
    }

    /**
     * The image that key names: a local file path or an http(s) URL, loaded once and then kept in memory.
     * Null when it cannot be loaded. Blocks while downloading, so call it off the main thread.
     */
    public static Bitmap getCachedBitmap(Context context, String key) {
        if (key == null || key.isEmpty()) return null;
        Bitmap bitmap = BITMAPS.get(key);
        if (bitmap != null) return bitmap;
        try {
            if (key.startsWith("http://") || key.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(key).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } else if (new File(key).isFile()) {
                bitmap = BitmapFactory.decodeFile(key);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap != null) BITMAPS.put(key, bitmap);
        return bitmap;
    }

    /** The bitmap as a JPEG of at most maxKb kilobytes, lowering the quality as needed; null if it cannot fit. */
    public static byte[] compressBitmap(Bitmap bitmap, int maxKb) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int quality = 90; quality > 0; quality -= 10) {
            out.reset();
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) return null;
            if (out.size() <= maxKb * 1024) return out.toByteArray();
        }
        return null;
    }
}
