/*
 * Every entry point funnels into compressToFile, which decodes twice, encodes in memory until the
 * size fits, and only then writes to disk. The list variants call it once per path in order and
 * stop at the first IOException, so files already written stay on disk but no list is returned.
 * The callback variant reports any exception through onError and otherwise calls onSuccess, both
 * on the calling thread. Output names come from System.nanoTime(), so each call writes a new file.
 */
package cn.beldaria.common.ImageCompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression for uploads: an image is decoded at most MAX_SIDE pixels on its longer side
 * and written as JPEG into the given folder, lowering the quality until the file is at most
 * maxSizeKb kilobytes (or the quality reaches MIN_QUALITY). Runs on the calling thread.
 */
public class Compress {
    /**
     * Only powers of two are used to get below this, so the result can be well under it, e.g. a
     * 4000 px side becomes 1000, not 2000.
     */
    private static final int MAX_SIDE = 1920;
    /**
     * The quality loop stops here even if the bytes are still too many, so a result can exceed
     * maxSizeKb.
     */
    private static final int MIN_QUALITY = 10;

    public static File compress(Context context, int maxSizeKb, String outDir, String path) throws IOException {
        return compressToFile(context, maxSizeKb, outDir, path);
    }

    public static List<File> compress(Context context, int maxSizeKb, String outDir, List<String> paths) throws IOException {
        return compressImages(context, maxSizeKb, outDir, paths);
    }

    public static File compressImage(Context context, int maxSizeKb, String outDir, String path) throws IOException {
        return compressToFile(context, maxSizeKb, outDir, path);
    }

    public static List<File> compressImages(Context context, int maxSizeKb, String outDir, List<String> paths) throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compressToFile(context, maxSizeKb, outDir, path));
        }
        return files;
    }

    /**
     * Any exception, runtime ones included, goes to onError, so callback must not be null.
     */
    public static void compress(Context context, File file, int maxSizeKb, String outDir, CompressCallback callback) {
        File result;
        try {
            result = compressToFile(context, maxSizeKb, outDir, file.getAbsolutePath());
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(result);
    }

    public static File compressToFile(Context context, int maxSizeKb, String outDir, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the header into outWidth/outHeight without pixels; for an
        // unreadable file these are -1, the loop ends at once and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles until the longer side divided by it fits, e.g. 5000 px tries 1, 2, then 4
        // (5000/4 = 1250).
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Steps 90, 80 … 10, at most nine encodes; reset makes each attempt measure only its own
        // bytes.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxSizeKb * 1024 && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File dir = new File(outDir);
        // If the folder cannot be made, the FileOutputStream below throws FileNotFoundException.
        dir.mkdirs();
        File file = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            out.writeTo(fos);
        } finally {
            fos.close();
        }
        return file;
    }
}
