/*
 * Process-wide bitmap cache for the relation view, keyed by the MD5 of an image URL. loadBitmap
 * returns a cached bitmap, or queues a download on a single thread and meanwhile returns the
 * default avatar; the download task tries the file saved in the cache folder, falls back to the
 * network, stores the result and then calls every registered listener. reload() decodes four
 * bundled drawables under fixed keys and rescans the disk folder. The map, pending URLs and
 * listeners share the instance lock, and removeListener also runs a memory check that may empty
 * the cache.
 */
package cn.beldaria.familytree.view.entry.relationView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.familytree.NewApplication;
import cn.beldaria.familytree.R;
import cn.beldaria.familytree.constants.UpYunConstants;
import cn.beldaria.familytree.utils.BitmapUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCacheUtils
{
    public static ImageCacheUtils getInstance()
    {
        // Created on first call; the second check inside the class lock stops two threads creating
        // two instances.
        if (instance == null)
            synchronized (ImageCacheUtils.class)
            {
                if (instance == null)
                {
                    instance = new ImageCacheUtils();
                }
            }
        return instance;
    }

    private static ImageCacheUtils instance;
    private Map<String, Bitmap> bitmaps;
    /**
     * Pseudo-URLs for the bundled drawables, hashed like real URLs so they share the bitmaps map;
     * defaultKey also stands in for empty or non-URL input in loadBitmap.
     */
    private String defaultKey = "default_key",gearKey = "default_gear",gearSelectKey = "default_gear_select",bgKey = "default_bg";
    private int idCounter = 0;
    private ExecutorService excutor;
    private String cacheDir;
    /**
     * File name to path for files found in the cache folder; filled only by reload(), so files
     * saved later are not listed until the next reload.
     */
    private Map<String, String> diskFiles;
    /**
     * URLs with a queued or running download, so the same URL is not queued twice.
     */
    private LinkedList<String> pendingUrls;
    private Map<String,ImgLoadSuccessListener> listeners;

    private ImageCacheUtils()
    {
        bitmaps = new HashMap<>();
        // One worker thread, so downloads run one at a time in submission order.
        excutor = Executors.newScheduledThreadPool(1);
        pendingUrls = new LinkedList<>();
        listeners = new HashMap<>();
        cacheDir  = NewApplication.getInstance().getCacheDir()+"/cacheImgs";
        diskFiles = new HashMap<>();
        reload();
    }

    private void checkMemoryUsage()
    {
        int byteCount = 0;
        for (String key : bitmaps.keySet())
        {
            Bitmap bmp = bitmaps.get(key);
            if (bmp == null || bmp.isRecycled()) continue;
            byteCount += bmp.getByteCount();
        }
        // Compares whole megabytes: 100.9 MB rounds down to 100 and keeps the cache, 101 MB clears
        // it.
        if (byteCount / 1024 / 1024 > 100)
        {
            // Recycles every bitmap, bundled ones included, so any bitmap handed out without
            // copying becomes unusable; reload() then decodes the four bundled ones again.
            recycleBitmaps();
            reload();
        }
    }

    private void recycleBitmaps()
    {
        for (String key : bitmaps.keySet())
        {
            Bitmap bitmap = bitmaps.get(key);
            if (bitmap != null && !bitmap.isRecycled())
            {
                bitmap.recycle();
            }
        }
        bitmaps.clear();
    }

    private void reload()
    {
        // Clears without recycling; used by the constructor and right after recycleBitmaps().
        diskFiles.clear();
        bitmaps.clear();
        File file = new File(cacheDir);
        if(file.exists())
        {
            File[] files = new File(cacheDir).listFiles();
            if (files != null && files.length > 0)
            {
                for (File f : files)
                {
                    String name = f.getName();
                    String absolutePath = f.getAbsolutePath();
                    diskFiles.put(name, absolutePath);
                }
            }
        }
        //加载空头像
        Bitmap defBitmap = BitmapFactory.decodeResource(NewApplication.getInstance().getResources(), R.drawable.icon_defaut_entry);
        bitmaps.put(Md5Util.getMd5(defaultKey), defBitmap);
        //齿轮
        Bitmap gear = BitmapFactory.decodeResource(NewApplication.getInstance().getResources(), R.drawable.icon_gear);
        bitmaps.put(Md5Util.getMd5(gearKey), gear);
        //齿轮选中
        Bitmap gearSelect = BitmapFactory.decodeResource(NewApplication.getInstance().getResources(), R.drawable.icon_gear_select);
        bitmaps.put(Md5Util.getMd5(gearSelectKey), gearSelect);
        //家族图背景
        Bitmap bgBitmap = BitmapFactory.decodeResource(NewApplication.getInstance().getResources(), R.drawable.bg_relation_atlas);
        bitmaps.put(Md5Util.getMd5(bgKey), bgBitmap);
    }

    /**
     * A repeated id is ignored and the first listener stays.
     */
    public synchronized void addListener(String id,ImgLoadSuccessListener listener)
    {
        if(null != listeners&&!listeners.containsKey(id))
        {
            listeners.put(id, listener);
        }
    }

    /**
     * Returns the shared bitmap, not a copy; null if the entry is missing.
     */
    public Bitmap getDefaultBackground() {
        String key = Md5Util.getMd5(bgKey);
        if (bitmaps.containsKey(key) && bitmaps.get(key) != null)
            return bitmaps.get(key);
        else return null;
    }

    public synchronized Bitmap getBitmap(String url)
    {
        return getBitmapCopy(url, true);
    }

    public synchronized Bitmap getBitmapCopy(String url,boolean isCopy)
    {
        // Always falls back to the default avatar while the image is not ready.
        return loadBitmap(url, isCopy, true);
    }

    public synchronized Bitmap loadBitmap(String url,boolean copy, boolean map)
    {
        // Empty or non-URL input maps to the default avatar key; URLs already containing "!" are
        // used as given, others are rewritten by applyStyle with the square style.
        if (TextUtils.isEmpty(url) || !RegexUtils.isUrl(url))
            url = defaultKey;
        else if (!url.contains("!"))
            url = UpYunConstants.applyStyle(url, UpYunConstants.styleSquare);
        final String key = Md5Util.getMd5(url);
        Bitmap bitmap;
        if (bitmaps.containsKey(key) && bitmaps.get(key) != null)
        {
            bitmap = bitmaps.get(key);
        }
        else
        {
            // Queues at most one download per URL while it is pending; the task receives the key
            // computed here.
            if (RegexUtils.isUrl(url) && !pendingUrls.contains(url))
            {
                pendingUrls.add(url);
                excutor.execute(new DownloadImageRunnable(url, key));
            }
            // With map false the caller gets null instead of the default avatar while the image is
            // missing.
            if(!map)
                return null;
            bitmap = bitmaps.get(Md5Util.getMd5(defaultKey));
        }
        if (bitmap != null && copy)
        {
            bitmap = BitmapUtil.copyBitmap(bitmap);
        }
        return bitmap;
    }

    public Bitmap getGearBitmap(boolean isSelect) {
        String key;
        if(isSelect)
            key = Md5Util.getMd5(gearSelectKey);
        else
            key = Md5Util.getMd5(gearKey);
        if (bitmaps.containsKey(key) && bitmaps.get(key) != null)
        {
            return bitmaps.get(key);
        }
        else
            return null;
    }

    private class DownloadImageRunnable implements Runnable
    {
        private String url;
        private String key;

        DownloadImageRunnable(String url, String key)
        {
            this.url = url;
            this.key = key;
        }

        @Override
        public void run()
        {
            if (!RegexUtils.isUrl(url))
                return;
            Bitmap bitmap = null;
            String path;
            // The lock covers only the map access; disk decoding and the network fetch run outside
            // it, so synchronized callers do not wait on I/O.
            synchronized (ImageCacheUtils.this)
            {
                path = diskFiles.get(key);
            }
            if (path != null)
                bitmap = BitmapUtil.decodeFile(path);
            if (bitmap == null)
            {
                // Reached when the key has no listed file or its file fails to decode; the
                // download is saved in cacheDir under the key as name.
                bitmap = BitmapUtil.downloadBitmap(url);
                BitmapUtil.saveBitmap(cacheDir, key, bitmap);
            }
            Map<String,ImgLoadSuccessListener> snapshot = null;
            synchronized (ImageCacheUtils.this)
            {
                // The URL leaves the pending list even when loading failed, so a later loadBitmap
                // can queue it again.
                pendingUrls.remove(url);
                if (bitmap != null)
                {
                    bitmaps.put(key, bitmap);
                    // Listeners are copied under the lock and called outside it, on the download
                    // thread; a failed load notifies none.
                    snapshot = new HashMap<>(listeners);
                }
            }
            if (snapshot != null)
            {
                for (String key:snapshot.keySet()) {
                    ImgLoadSuccessListener listener = snapshot.get(key);
                        if(null != listener) listener.onImageLoaded();
                }
            }
        }
    }

    /**
     * Returns "1", "2", ... in call order.
     */
    public synchronized String nextId()
    {
        idCounter++;
        return "" + idCounter;
    }

    public synchronized void removeListener(String id)
    {
        // Every removal runs the memory check, which can recycle the whole cache.
        if(null != listeners) listeners.remove(id);
        checkMemoryUsage();
    }

    public interface ImgLoadSuccessListener
    {
        public void onImageLoaded();
    }

}
