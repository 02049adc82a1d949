/*
 * Static helpers for local files and bitmaps: measuring and formatting file or folder sizes,
 * compressing bitmaps and saving them to disk or the gallery, pruning old files, appending,
 * writing or reading text, and copying assets into app storage. getFileSizeText chains
 * getDirectorySize or getSingleFileSize into formatFileSize, and both writeFile overloads write
 * through saveFile. Most methods catch their own IO errors, print them and fall back to null,
 * false, an empty string or nothing. readFile instead propagates IOException.
 */
package cn.beldaria.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * A tool for file handling
 */
public class FileUtil {
    /** 内存下载、本地文件存储地址头部 */
    public static final String PATH_HEAD = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static int SIZETYPE_B = 1; //获取文件大小单位为B的double值
    public final static int SIZETYPE_KB = 2; //获取文件大小单位为KB的double值
    public final static int SIZETYPE_MB = 3; //获取文件大小单位为MB的double值
    public final static int SIZETYPE_GB = 4; //获取文件大小单位为GB的double值
    /** 压缩包解压目录 */
    public static final String ZIPP_PATH = "Zip";
    /** app内存下载、本地文件存储总根目录 */
    public static final String PATH_APP = Environment.getExternalStorageDirectory().getAbsolutePath() + "";

    /**
     * 判断sdcard是否已挂载
     *
     * @return true/false
     */
    public static boolean isSdcardMounted() {
        // Uses an exact equals check, so a read-only mount (MEDIA_MOUNTED_READ_ONLY) counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 压缩位图
     *
     * @param image
     *
     * @return bitmap
     */
    public static Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality for the loop passes. It also starts at 100, so the first loop pass repeats the
        // initial encoding before dropping by 10 each time (100, 90, 80, ...).
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        // Integer division truncates, so the loop stops once the data is under 513024 bytes (501
        // KB). For example, 600 KB at quality 100 leads to passes at 100 and then 90, and stops at
        // the first pass that gives 500 KB or less.
        while (baos.toByteArray().length / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//图片质量每次减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is a new one decoded from the final JPEG bytes, so it has no alpha
        // channel; the input bitmap is not changed.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片

        return bitmap;
    }

    /**
     * 删除指定目录下，指定时间前的文件
     *
     * @param path
     * @param expiredTime
     */
    public static void deleteOldFiles(String path, long expiredTime) {
        // A missing path or a plain file does nothing.
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    // expiredTime is an epoch-millisecond cut-off compared with lastModified. Zero
                    // or negative deletes every file regardless of age. A newer file falls to the
                    // else-if and, not being a directory, is kept.
                    if (f.isFile() && (expiredTime <= 0 || f.lastModified() < expiredTime)) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        // Recurse first, then delete the subfolder only if it ended up empty or
                        // cannot be listed. The top-level dir itself is never deleted.
                        deleteOldFiles(f.getAbsolutePath(), expiredTime);
                        File[] children = f.listFiles();
                        if (children == null || children.length == 0) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 转换文件大小 返回大小
     *
     * @param fileS
     *
     * @return formatted size
     */
    public static String formatFileSize(long fileS) {
        // Always prints two decimals and appends no unit, so the string alone doesn't show whether
        // it is bytes, KB, MB or GB. For example, 1536 bytes gives 1536 / 1024 = 1.5, shown as
        // "1.50".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Zero gives an empty string rather than ".00", which the '#.00' pattern would print.
        if (fileS == 0L) {
            fileSizeString = "";          //防止0.0
        } else {
            if (fileS < 1024L) {
                fileSizeString = df.format((double) fileS) + "";
            } else if (fileS < 1048576L) {
                fileSizeString = df.format((double) fileS / 1024.0D) + "";
            } else if (fileS < 1073741824L) {
                fileSizeString = df.format((double) fileS / 1048576.0D) + "";
            } else {
                // From 1 GiB up the size is divided by 1024 cubed.
                fileSizeString = df.format((double) fileS / 1.073741824E9D) + "";
            }
        }

        return fileSizeString;
    }

    /**
     * 取得文件或目录大小
     *
     * @param path
     *
     * @return String
     */
    public static String getFileSizeText(String path) {

        File file = new File(path);
        long blockSize = 0;
        try {
            // A directory is summed recursively. Anything else goes to getSingleFileSize,
            // including a path that does not exist, and that method creates the missing file as a
            // side effect.
            if (file.isDirectory()) {
                blockSize = getDirectorySize(file);
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            // Any failure leaves blockSize at 0, so the result is an empty string.
            e.printStackTrace();
            Log.e("获取文件大小", "");
        }

        return formatFileSize(blockSize);
    }

    /**
     * 取单个文件的大小
     *
     * @param f
     *
     * @return long
     */
    private static long getSingleFileSize(File f) throws Exception {
        long size = 0;

        if (!f.exists()) {
            // A missing file is created empty and reported as size 0. If its parent folder is
            // missing, createNewFile throws to the caller.
            f.createNewFile();
            Log.e("获取文件大小", "");
        } else {
            FileInputStream fis = new FileInputStream(f);
            // On a freshly opened stream over a regular file, available() is the byte count left
            // to read, i.e. the file length.
            size = fis.available();
        }

        return size;
    }

    /**
     * 取获取文件指定文件的大小
     * 注意目录包括目下的文件大小的总和
     *
     * @param filePath
     *
     * @return long
     */
    private static long getDirectorySize(File filePath) throws Exception {
        long size = 0;
        // listFiles gives null for a folder that can't be listed. The loop then throws
        // NullPointerException, which getFileSizeText catches and turns into an empty string.
        File flist[] = filePath.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Sizes of nested folders are added recursively, so the total covers the whole
                // tree.
                size = size + getDirectorySize(flist[i]);
            } else {
                size = size + getSingleFileSize(flist[i]);
            }
        }

        return size;
    }

    /**
     * 获取视频第一帧
     *
     * @param filePath
     *
     * @return
     */
    public static Bitmap getVideoFrame(String filePath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            // With no time argument, the retriever picks a representative frame, not necessarily
            // the one at time zero. The result is null if no frame can be decoded.
            return mediaMetadataRetriever.getFrameAtTime();
        } finally {
            // Release runs even when setDataSource throws. That exception still reaches the
            // caller, while an error from release is only printed.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否是图片文件
     *
     * @param url
     *
     * @return
     */
    public static boolean isImageFile(String url) {
        // Case-insensitive suffix check for jpg, jpeg and png only, so other formats such as gif
        // or webp give false. A null url throws.
        String imgfile = url.toLowerCase();
        if (imgfile.endsWith(".jpg") || imgfile.endsWith(".jpeg") || imgfile.endsWith(".png")) {
            return true;
        }

        return false;
    }

    /**
     * Save the bitmap as an image
     *
     * @param photoPath baseFilePath
     * @param photoName target name
     * @param bitmap    which be saved
     */
    public static void saveBitmap(String photoPath, String photoName, Bitmap bitmap) {
        try {
            File filePath = new File(photoPath, photoName);
            // Creates any missing parent folders, including subfolders named inside photoName.
            if (!filePath.getParentFile().exists()) {
                filePath.getParentFile().mkdirs();
            }
            // Always writes PNG, whose encoding ignores the quality value, whatever extension
            // photoName has. Failures are only printed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到图库
     *
     * @param bmp
     * @param imgName
     * @param context
     */
    public static void saveImageToGallery(Bitmap bmp, String imgName, Context context) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory() + File.separator + Environment
                .DIRECTORY_DCIM + File.separator + "Camera" + File.separator);
        File file = null;
        String path = null;
        FileOutputStream fos = null;
        try {
            // The image goes straight into DCIM/Camera under external storage, and that folder is
            // not created here. Any exception in this block is caught without being printed, and
            // the method goes on to register the path anyway.
            file = new File(appDir, imgName);
            path = file.toString();
            fos = new FileOutputStream(path);
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 保存图片后发送广播通知更新数据库 回到相册
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, path, null);
        // The scan broadcast asks the media scanner to index the JPEG at that path so the gallery
        // lists it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * save bitmap to external storage and return the file
     *
     * @param bitmap   which be save
     * @param filePath the save path
     * @param name     the name with suffix
     *
     * @return file
     */
    public static File saveBitmapAsFile(Bitmap bitmap, String filePath, String name) {
        File file = null;
        // When external storage is not mounted, nothing is written and null is returned.
        if (isSdcardMounted()) {
            File sdDir = new File(filePath);
            if (!sdDir.exists()) {
                sdDir.mkdirs();
            }
            file = new File(filePath, name);
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(file);
                // A null bitmap or a failed compress still leaves the empty file created when the
                // stream was opened, and that file is returned.
                if (bitmap != null
                        && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                    stream.flush();
                }
            } catch (FileNotFoundException e) {
                // On an open or write error the partial file is deleted, but the File object is
                // still returned, pointing at a path that no longer exists.
                file.delete();
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    /**
     * 删除当前文件路径下的image
     *
     * @param context
     * @param path
     */
    public static void deleteImagesByPath(Context context, String path) {
        // Deletes every image row whose DATA column starts with path, because the argument is path
        // followed by a percent wildcard. A folder path therefore removes entries for all files
        // under it, and also for siblings sharing the prefix: /a/b matches /a/bc/x.jpg. Percent or
        // underscore characters inside path act as wildcards too.
        String selection = MediaStore.Images.Media.DATA + " like ?";
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection,
                new String[]{path + "%"});
    }

    /**
     * 对文件进行追加内容，如果不存在则创建并写入内容
     *
     * @param targetFile the filePath should be include the suffix
     * @param content    the content that will be add into the file
     */
    public static boolean writeToFile(String targetFile, String content) {
        FileOutputStream fout = null;
        boolean flag = true;
        try {
            File file = new File(targetFile);
            // targetFile must include a parent folder; a bare name gives a null parent here.
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag opens the file in append mode, so each call adds to the end. getBytes
            // encodes with the platform default charset.
            fout = new FileOutputStream(targetFile, true);
            fout.write(content.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
            LogHelper.getInstance().logError(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
            LogHelper.getInstance().logError(e.toString());
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // False only after an IO failure. Content is written with no separator, so callers add
        // their own newlines.
        return flag;
    }

    /**
     * JPEG bytes of a bitmap at full quality, e.g. for sharing.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the bytes to dir/name, replacing that file; null when it cannot be written.
     */
    public static File saveFile(byte[] data, String dir, String name) {
        File file = new File(dir, name);
        // The result of mkdirs is ignored; if the folder still can't be made, opening the stream
        // fails and null is returned.
        file.getParentFile().mkdirs();
        // try-with-resources closes the stream on success and failure alike. An existing file is
        // truncated, not appended to.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same arguments and result as saveFile, which does the work.
     */
    public static File writeFile(byte[] data, String dir, String name) {
        return saveFile(data, dir, name);
    }

    /**
     * Writes the text as the whole content of the file (unlike writeToFile, which appends).
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        // Splits path into folder and name for saveFile. True when the file was written, false
        // when saveFile returned null.
        return saveFile(content.getBytes(), file.getParent(), file.getName()) != null;
    }

    /**
     * The whole file as text; throws when it cannot be read.
     */
    public static String readFile(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KB chunks until read returns -1, collecting the whole file in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes with the platform default charset, the same one writeFile and writeToFile
            // use through getBytes().
            return out.toString();
        }
    }

    /**
     * Copies an assets folder (recursively) or file into destDir, keeping its relative path.
     */
    public static void copyAssets(Context context, String assetPath, String destDir) {
        try {
            // list gives an empty array for a plain file, which is how a file is told apart from a
            // folder. An empty asset folder also falls through, and opening it then fails with an
            // IOException that is printed.
            String[] children = context.getAssets().list(assetPath);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    // Children keep the full asset path, so the destination mirrors the asset
                    // tree; copying "web" writes web/index.html to destDir/web/index.html.
                    copyAssets(context, assetPath + "/" + child, destDir);
                }
                return;
            }
            File file = new File(destDir, assetPath);
            file.getParentFile().mkdirs();
            try (java.io.InputStream in = context.getAssets().open(assetPath);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            // Each recursive call catches its own IOException, so one file that can't be copied
            // doesn't stop its siblings.
            e.printStackTrace();
        }
    }

    /**
     * The folder the local pages are copied into (see copyAssets), ending with a separator.
     */
    public static String getRootPath(Context context) {
        // Ends with a separator so a relative asset path can be appended directly, as in root +
        // "web/index.html".
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    /**
     * Asks the media scanner to (re)index the file, so the gallery shows a new file and drops a
     * deleted one.
     */
    public static void scanFile(Context context, String path) {
        // The Uri is built from the path alone, so the broadcast is sent whether or not the file
        // exists.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
