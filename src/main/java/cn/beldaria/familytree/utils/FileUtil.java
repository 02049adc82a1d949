/*
 * Static file helpers: storage paths under external storage and the app's internal files
 * directory, saving a bitmap as JPEG, shrinking a bitmap by re-encoding, extracting a zip archive,
 * and writing a bitmap into the camera folder and the media store. No method keeps state; each
 * works only on its arguments and the fixed paths.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class FileUtil {
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_GB = 4;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    /**
     * Evaluated once when the class loads; PATH_APP is the external storage root plus /Zupu/.
     */
    public static final String PATH_HEAD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String PATH_APP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Zupu/";
    public static final String ZIPP_PATH = "Zip";


    public static boolean isSdCardMounted() {
        String strStatus = Environment.getExternalStorageState();
        return strStatus.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Internal-storage paths ending in a slash, e.g. a files dir of /data/x/files gives
     * /data/x/files/Zupu/ here and /data/x/files/Zip/ below.
     */
    public static String getAppPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/Zupu/";
    }

    public static String getZipPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/Zip/";
    }


    public static void logFile(File file) {
        Log.e("file", "start:" + file.getName());
        Log.e("file", "path:" + file.getAbsolutePath());
    }

    /**
     * Writes bitmap as JPEG at quality 100 to path/name, creating path first. Returns null when
     * external storage is not mounted, even for an internal path; otherwise returns the File,
     * which is deleted on a write error and left empty when bitmap is null.
     */
    public static File saveBitmap(Bitmap bitmap, String path, String name) {
        File file = null;
        if (isSdCardMounted()) {
            File cacheFile = new File(path);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            file = new File(path, name);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                if (bitmap != null) {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG,
                            100, fileOutputStream)) {
                        // Flushes only when compress reports success; close always runs in
                        // finally.
                        fileOutputStream.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 until the output is at most 500 KB by integer
     * division or quality 0 has been tried. That means anything under 501 * 1024 = 513024 bytes passes. The first loop pass
     * encodes at 100 again before the quality drops.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);

        // options runs 100, 90, ..., 0, so the loop encodes at most 11 more times; the bytes kept
        // come from the last quality tried, which is the highest that met the limit, or 0 if none
        // did.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 500 && options >= 0) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            options -= 10;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        // Decoding the final bytes yields a new bitmap; compress leaves the input bitmap as it
        // was.
        return BitmapFactory.decodeStream(byteArrayInputStream, null, null);
    }

    @SuppressWarnings("resource")
    public static void unzip(String fileSavePath, String outputDirectory) throws IOException, FileNotFoundException, ZipException {
            Log.e("zip", "readByApacheZipFile");
            ZipFile zipFile = new ZipFile(fileSavePath);
            try {
            Enumeration<?> emu = zipFile.entries();
            while (emu.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) emu.nextElement();
                // reject entries that would be written outside the output directory
                String outputRoot = new File(outputDirectory).getCanonicalPath() + File.separator;
                // Example: with output /d, entry ../e resolves to /e, which lacks the /d/ prefix
                // and throws. An entry resolving to /d itself, such as ./, fails too, because the
                // root carries a trailing separator.
                if (!new File(outputDirectory, entry.getName()).getCanonicalPath().startsWith(outputRoot)) {
                    throw new ZipException("Illegal zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    Log.e("zip", "正在创建解压目录 - " + entry.getName());

                    // Directory entries only create the directory; no stream is opened for them.
                    new File(outputDirectory + "/" + entry.getName()).mkdirs();
                    continue;
                } else {
                    Log.e("zip", "正在创建解压文件 - " + entry.getName());

                }
                String zipEntryName = entry.getName();
                String outPath = outputDirectory + "/" + zipEntryName;
                // Parents come from everything before the last slash, e.g. /d/a/b.txt gives /d/a,
                // so a file gets its folder even when its directory entry is absent or comes
                // later.
                String filePath = outPath.substring(0, outPath.lastIndexOf("/"));
                File file = new File(filePath);
                file.mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(outputDirectory + "/" + entry.getName()));
                InputStream in = null;
                try {
                    in = new BufferedInputStream(zipFile.getInputStream(entry));
                    int len = 0;
                    byte[] buffer = new byte[1024];
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // The nested finally closes out even if closing in throws.
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
            } finally {
                // The archive is closed whether extraction finishes or throws.
                zipFile.close();
            }

    }

    /**
     * Writes the bitmap as JPEG at quality 90 into DCIM/Camera on external storage, then inserts
     * the same bitmap into the media store and broadcasts a media scan request for the file's URI.
     */
    public static void saveBitmapToCamera(Bitmap bitmaps,String fileName,Context context) {
        FileOutputStream fos = null;
        File filef = null;
        String mFilePath = null;
        // The Camera folder is not created here; if opening the stream fails, the exception is
        // caught and the insert and broadcast below still run.
        String m_filePath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator
                + "Camera" + File.separator;
        try {
            filef = new File(m_filePath, fileName);
            mFilePath = filef.toString();
            fos = new FileOutputStream(mFilePath);
            if (fos != null) {
                bitmaps.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            }
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The file path is passed as the image title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bitmaps, mFilePath, null);

        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(filef);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }



}
