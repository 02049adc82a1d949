package cn.beldaria.familytree.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import cn.beldaria.familytree.NewApplication;

/** Loads images synchronously through Glide's caches; call it off the main thread. */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    public static ImageUtils getInstance() {
        return INSTANCE;
    }

    /** Null when the image cannot be loaded. */
    public Bitmap loadBitmap(String url) {
        try {
            return Glide.with(NewApplication.getInstance()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
