/*
 * Supplies bitmaps for the relation view from a memory map keyed by the MD5 hex of each URL. It is
 * backed by PNG files in a cache subfolder named by the same key. On a miss it returns the bundled
 * default entry image at once and queues a background load on a single worker thread. The worker
 * tries the disk file, then HTTP, saves fresh downloads, fills the map, and calls the listener
 * once no URLs are still loading. Four drawables are decoded into the map on construction and on
 * every reload. trimMemory rebuilds everything once live bitmaps exceed 100 MB.
 */
package cn.beldaria.familytree.view.relationView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private Context context;
    private ImgLoadSuccessListener loadListener;
    /**
     * Synchronized because the caller's thread reads it while the download worker writes to it.
     */
    private Map<String, Bitmap> bitmapCache;

    /**
     * URLs queued or in progress. Checking it before queuing stops repeated misses for the same
     * URL from starting duplicate downloads.
     */
    private List<String> loadingUrls;             //正在加载的url
    /**
     * Set by the worker after each successful load and cleared when the listener fires, so a batch
     * of failures sends no notification.
     */
    private boolean loadedSinceNotify;

    private ExecutorService executor;
    /**
     * These fixed keys are hashed like URLs. They fail the URL check, so they are never downloaded
     * and only ever hold the decoded drawables.
     */
    private String defaultEntryKey = "default_key";
    private String defaultGearKey = "default_gear";
    private String defaultGearSelectKey = "default_gear_select";
    private String defaultBgKey = "default_bg";

    private String cacheDir;
    /**
     * Maps a file name (an MD5 key) to its absolute path. Only reloadCache fills it, so files
     * saved after the last reload are not found on disk until the next one.
     */
    private Map<String, String> cacheFiles;

    public BitmapUtils(Context context, ImgLoadSuccessListener listener) {
        bitmapCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
        // With a single thread, downloads run one at a time in submission order.
        executor = Executors.newScheduledThreadPool(1);
        loadingUrls = Collections.synchronizedList(new ArrayList<String>());
        this.context = context;
        this.loadListener = listener;
        this.cacheDir = this.context.getCacheDir() + "/cacheImgs";
        cacheFiles = new HashMap<>();
        reloadCache();
    }

    public void reloadCache() {
        // Both maps are emptied without recycling bitmaps; trimMemory recycles before it calls
        // this.
        cacheFiles.clear();

        bitmapCache.clear();
        if (new File(cacheDir).exists()) {
            File[] files = new File(cacheDir).listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    cacheFiles.put(f.getName(), f.getAbsolutePath());
                }
            }

        }

        Bitmap bitmapDefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_defaut_entry);
        bitmapCache.put(md5Key(defaultEntryKey), bitmapDefault);

        Bitmap bitmapGear = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_gear);
        bitmapCache.put(md5Key(defaultGearKey), bitmapGear);

        Bitmap bitmapGearSelect = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_gear_select);
        bitmapCache.put(md5Key(defaultGearSelectKey), bitmapGearSelect);


        Bitmap bitmapBg = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_relation_atlas);
        bitmapCache.put(md5Key(defaultBgKey), bitmapBg);
    }

    /**
     * get the rounded bitmap for url
     *
     * @param url url
     */
    public Bitmap getBitmap(String url) {
        return getBitmapOrLoad(url, true);
    }

    /**
     * @param url      the url to load image
     * @param isInMain if true, a rounded copy is returned
     */
    public Bitmap getBitmapOrLoad(String url, boolean isInMain) {

        //if not correct format
        if (TextUtils.isEmpty(url) || !RegexUtils.isUrl(url)) {
            // Empty or non-URL input becomes the default entry key. That key fails the URL check
            // below, so no download is queued and the default image is returned.
            url = defaultEntryKey;
        } else {
            if (!url.contains("!")) {
                // URLs that already contain '!' are kept unchanged; others get the rect style
                // applied first.
                url = UpYunConstants.applyStyle(url, UpYunConstants.styleRect);
            }
        }

        // The key is taken after styling, so a plain URL and its styled form share one cache entry
        // and one disk file.
        String cacheKey = md5Key(url);
        Bitmap bitmap = null;
        if (bitmapCache.containsKey(cacheKey) && bitmapCache.get(cacheKey) != null) {
            bitmap = bitmapCache.get(cacheKey);
        } else {
            // The worker removes the URL from loadingUrls whether or not the load succeeds, so a
            // failed URL can be retried on a later miss.
            if (RegexUtils.isUrl(url) && !loadingUrls.contains(url)) {
                loadingUrls.add(url);

                executor.execute(new DownloadImageRunnable(url, cacheKey));
            }
            // The placeholder is served until the download lands and the listener prompts another
            // fetch.
            bitmap = bitmapCache.get(md5Key(defaultEntryKey));
        }
        // With isInMain true, a new rounded bitmap is made on every call. With false, the cached
        // object itself is returned, and it is recycled if the cache is released or trimmed. After
        // release the map is empty, so null is possible.
        return bitmap != null && isInMain ? toRoundBitmap(bitmap) : bitmap;
    }

    public Bitmap getGearBitmap(boolean isSelected) {

        String cacheKey;
        if (isSelected) {
            cacheKey = md5Key(defaultGearSelectKey);
        } else {
            cacheKey = md5Key(defaultGearKey);
        }

        // Returns null once release or a trim has emptied the map, until reloadCache runs.
        if (bitmapCache.containsKey(cacheKey) && bitmapCache.get(cacheKey) != null) {
            return bitmapCache.get(cacheKey);
        }
        return null;
    }

    public Bitmap getBgBitmap() {
        String cacheKey = md5Key(defaultBgKey);

        if (bitmapCache.containsKey(cacheKey) && bitmapCache.get(cacheKey) != null) {
            return bitmapCache.get(cacheKey);
        }

        return null;
    }

    /**
     * get the MD5 string for url
     *
     * @param url url
     */
    private String md5Key(String url) {
        // Turns the 16 digest bytes into 32 lowercase hex characters. Each byte is masked to 0–255
        // and zero-padded, so 0x0a becomes "0a". Returns null if MD5 or UTF-8 is unavailable.
        String cacheKey = null;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            byte[] md5 = mDigest.digest(url.getBytes("UTF-8"));
            final StringBuilder sb = new StringBuilder(md5.length * 2);
            for (byte b : md5) {
                int anInt = b & 0xFF;
                if (anInt < 16) sb.append("0");
                sb.append(Integer.toHexString(anInt));
            }
            cacheKey = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cacheKey;
    }

    private class DownloadImageRunnable implements Runnable {

        private String url;                 //url
        private String cacheKey;            //cache key

        DownloadImageRunnable(String url, String cacheKey) {
            this.url = url;
            this.cacheKey = cacheKey;
        }

        @Override
        public void run() {
            if (RegexUtils.isUrl(url)) {

                //load from local
                Bitmap bitmap = null;
                // The disk copy is tried first. A missing or undecodable file yields null and
                // falls through to the network.
                if (cacheFiles.containsKey(cacheKey)) {
                    bitmap = loadFromDisk(cacheFiles.get(cacheKey));
                }

                if (bitmap == null) {
                    bitmap = downloadBitmap(url);
                    if (bitmap != null) {
                        // Only bitmaps just downloaded are written, so one loaded from disk is not
                        // rewritten.
                        saveToDisk(cacheKey, bitmap);
                    }
                }

                // Removed before the size check below, so the last task to finish sees an empty
                // list and triggers the notification.
                loadingUrls.remove(url);
                if (bitmap != null) {
                    bitmapCache.put(cacheKey, bitmap);
                    loadedSinceNotify = true;
                }

                // Notifies only when the queue is drained, so the caller redraws once per
                // batch. No notification is sent if nothing in the batch loaded.
                if (loadListener != null && loadingUrls.size() == 0 && loadedSinceNotify) {   //notify another update
                    // The flag is cleared before the callback, and the callback runs on the worker
                    // thread, not the UI thread.
                    loadedSinceNotify = false;
                    loadListener.onLoadSuccess();
                }

            }
        }
    }


    private Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            URL myItemUrl = new URL(url);
            connection = (HttpURLConnection) myItemUrl.openConnection();
            connection.setRequestMethod("GET");
            // The 100 ms limit applies only to connecting; no read timeout is set here.
            connection.setConnectTimeout(100);
            InputStream is = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode. Exceptions are caught
                // below, so a failure always ends as null.
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(url + "  " + e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Returns a new bitmap the size of the input, with only a centred circle of diameter
     * min(width, height) left opaque. For 200×100 the circle rect is 50,0–150,100 with radius 50;
     * a square input uses its full bounds.
     */
    private Bitmap toRoundBitmap(Bitmap bitmap) {

        //get width and height
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        final int radius = height / 2;
        float roundPx;
        int left, top, right, bottom;
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            roundPx = height / 2;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2;
        } else {
            left = 0;
            top = 0;
            right = width;
            bottom = height;
            roundPx = radius;
        }
        Bitmap roundBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundBitmap);

        final int color = 0xffffffff;
        final Paint paint = new Paint();

        paint.setColor(color);
        final Rect rect = new Rect(left, top, right, bottom);
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);

        // Clears the canvas to fully transparent so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the white circle was drawn. The source and
        // destination rects are equal, so nothing is scaled.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundBitmap;

    }


    public interface ImgLoadSuccessListener {
        void onLoadSuccess();
    }

    public void release() {
        recycleBitmaps();
    }

    private void recycleBitmaps() {
        // Iterating a synchronizedMap's key set requires holding the map's own lock, which stops
        // the worker from changing it mid-loop.
        synchronized (bitmapCache) {
            Set<String> strings = bitmapCache.keySet();
            for (String key : strings) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        }
    }

    public void trimMemory() {
        int total = 0;
        synchronized (bitmapCache) {
            Set<String> strings = bitmapCache.keySet();
            for (String key : strings) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null && !bitmap.isRecycled()) {
                    total += bitmap.getByteCount();
                }
            }
        }
        // Integer megabytes of live bitmaps. For example, 105,906,176 bytes gives 101, which
        // triggers a rebuild, while exactly 100 does not.
        int i = total / 1024 / 1024;
        if (i > 100) {
            // Recycling makes any bitmap handed out without rounding unusable. reloadCache then
            // restores the four defaults and re-reads the disk index.
            recycleBitmaps();
            reloadCache();
        }

    }


    private void saveToDisk(String cacheKey, Bitmap bitmap) {
        try {
            File file = new File(cacheDir, cacheKey);

            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect. A failure is only
                // printed, and the memory copy is still used.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Returns null for a missing file or a failed decode, which sends the worker on to download
     * the image.
     */
    private Bitmap loadFromDisk(String path) {
        Bitmap loadBitmap = null;
        try {
            File file = new File(path);

            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                try {
                    loadBitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    fis.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        }
        return loadBitmap;
    }


}
