/*
 * Turns an album template into one bitmap in three steps called in order. createCanvasDrawEntity
 * sizes the canvas, parses the JSON configs and uploads local images that lack a URL.
 * populateItems resolves or downloads each image, widget and font, and turns each config into a
 * positioned item. renderToBitmap paints a white canvas, then the image slots, then the overlays,
 * loading each slot through loadScaledBitmap, which corrects EXIF rotation and crops to the slot's
 * aspect ratio. Typefaces are kept in a static cache until clearTypefaceCache empties it.
 */
package cn.beldaria.familytree.view.imageBook.imgSplicing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.text.TextUtils;

import cn.beldaria.common.base.Md5Util;
import cn.beldaria.common.utils.LogHelper;
import cn.beldaria.familytree.constants.LocalConstant;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelFontConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelImageConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelWidgetConfigEntity;
import cn.beldaria.familytree.utils.NetworkUtils;
import cn.beldaria.familytree.utils.ViewUtil;
import cn.beldaria.familytree.utils.regex.RegexUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSplicingUtil {
    /**
     * Must hold at least two characters before createCanvasDrawEntity uploads images, because its
     * last two characters form a folder in the upload path.
     */
    public static String albumKey = "";

    public static final String FONT_URL = "https://imgs1.cdn.example/font/NotoSansHans-Regular.otf";

    public static final String COLOR_BACKGROUND = "#ffffff";
    public static final String COLOR_TEXT = "#0000FF";
    public static final String COLOR_IMAGE_BACKGROUND = "#999999";


    public static final int EMOJI_DEFAULT_SIZE = 80;
    /**
     * Shared across all calls and keyed by the MD5 of a font file path; only clearTypefaceCache
     * empties it.
     */
    private static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static String getImageDirectory() {
        String dir = LocalConstant.cacheImageBookDir + "images/";
        return dir;

    }

    public static String getDefaultDirectory() {
        return LocalConstant.imageBookDir + "default/";
    }

    public static String getFontCacheDirectory() {
        String dir = LocalConstant.cacheImageBookDir + "cacheFont/";
        return dir;
    }

    /**
     * Joins path directly onto LocalConstant.imageBookDir without adding a separator, so
     * loadScaledBitmap passes "" and appends "/" itself.
     */
    public static String resolveLocalPath(String path) {
        String dir = LocalConstant.imageBookDir + path;
        return dir;
    }

    /**
     * Rebuilds the entity's image and overlay lists from its configs, multiplying every parsed
     * coordinate and size by density. A null or non-numeric numeric field throws out of this
     * method, because nothing here catches Float.parseFloat.
     */
    public static void populateItems(CanvasDrawEntity entity, Context context, String albumModelKey) {

        final int density = entity.getDensity();
        final double scale = entity.getScale();

        List<ImageSplicingEntity> imageList = entity.getImageItems();
        List<ImageSplicingEntity> overlayList = entity.getOverlayItems();
        // Clearing first keeps repeated calls from stacking duplicate items.
        imageList.clear();
        overlayList.clear();

        //图片配置
        List<AlbumModelImageConfigEntity> imgConfigs = entity.getImageConfigs();
        if (imgConfigs != null) {
            for (AlbumModelImageConfigEntity cfg : imgConfigs) {
                String imgUrl = null;

                String imgPath = cfg.getImage();
                // Prefers the local file while it still exists, otherwise it uses the config URL,
                // which createCanvasDrawEntity may have filled after uploading.
                if (!TextUtils.isEmpty(imgPath)) {
                    File f = new File(imgPath);
                    if (f.exists()) {
                        imgUrl = imgPath;
                    } else {
                        imgUrl = cfg.getUrl();
                    }
                } else {
                    imgUrl = cfg.getUrl();
                }

                // A URL is replaced by whatever NetworkUtils.download returns, and that value
                // becomes the item's image path; any other value is kept as it is.
                if (RegexUtils.isUrl(imgUrl)) {
                    imgUrl = NetworkUtils.download(imgUrl);
                    LogHelper.getInstance().log("download:" + cfg.getImage() + "   " + imgUrl);
                }
                addImageItem(entity,
                        Float.parseFloat(cfg.getX()) * density, Float.parseFloat(cfg.getY()) * density,
                        Float.parseFloat(cfg.getWidth()) * density, Float.parseFloat(cfg.getHeight()) * density,
                        scale, imgUrl);
            }
        }

        //挂件配置
        List<AlbumModelWidgetConfigEntity> widgetConfigs = entity.getWidgetConfigs();
        if (widgetConfigs != null) {
            for (AlbumModelWidgetConfigEntity cfg : widgetConfigs) {
                // Widget images always go through NetworkUtils.download, without the local-file
                // check used for image slots, and become emoji items in the overlay list.
                String emoji = NetworkUtils.download(cfg.getImage());
                addEmojiItem(entity, emoji,
                        Float.parseFloat(cfg.getX()) * density, Float.parseFloat(cfg.getY()) * density,
                        Float.parseFloat(cfg.getWidth()) * density, Float.parseFloat(cfg.getHeight()) * density,
                        scale);

            }
        }

        //字体配置
        List<AlbumModelFontConfigEntity> fontConfigs = entity.getFontConfigs();
        if (fontConfigs != null) {
            for (AlbumModelFontConfigEntity cfg : fontConfigs) {
                String fontUrl = cfg.getFontType();
                // An empty font type falls back to the default font URL.
                if (TextUtils.isEmpty(fontUrl)) {
                    fontUrl = FONT_URL;
                }
                if (TextUtils.isEmpty(fontUrl)) {
                    fontUrl = "";
                }
                // Only a URL ending in .ttf keeps that extension; anything else is cached as .otf.
                String ext;
                if (fontUrl.endsWith(".ttf")) {
                    ext = ".ttf";
                } else {
                    ext = ".otf";
                }
                // Naming the cache file by the MD5 of the URL maps each font URL to one file path.
                String fontPath = getFontCacheDirectory() + Md5Util.md5(fontUrl) + ext;
                NetworkUtils.downloadFile(fontUrl, fontPath);

                LogHelper.getInstance().log(cfg.toString());
                // getFontType is passed as the last argument, which addTextItem stores as each
                // line's label.
                addTextItem(entity,
                        cfg.getDefaultValue(), fontPath, cfg.getColor(),
                        Float.parseFloat(cfg.getSize()) * density, Float.parseFloat(cfg.getLineHeight()) * density,
                        Float.parseFloat(cfg.getX()) * density, Float.parseFloat(cfg.getY()) * density,
                        Float.parseFloat(cfg.getWidth()) * density, Float.parseFloat(cfg.getHeight()) * density,
                        cfg.getMaxLen(), cfg.getEnterLen(), cfg.getFontType(), scale);
            }
        }
    }

    /**
     * Builds the entity for a template. The canvas is the template size times density, and the
     * requested output size is shrunk along one axis to match the canvas aspect ratio. Example: a
     * 375x500 template gives a 750x1000 canvas with ratio1 1.333; a 1080x1080 request has ratio2
     * 1.0, so the width becomes 1080 * 0.75 = 810 and the scale is 810 / 750 = 1.08.
     */
    public static CanvasDrawEntity createCanvasDrawEntity(AlbumModelEntity model, int scaledWidth, int scaledHeight) {
        CanvasDrawEntity entity = new CanvasDrawEntity();

        final int density = entity.getDensity();
        int canvasWidth = Integer.parseInt(model.getWidth()) * density;
        int canvasHeight = Integer.parseInt(model.getHeight()) * density;
        double ratio1 = canvasHeight * 1.0 / canvasWidth;
        double ratio2 = scaledHeight * 1.0 / scaledWidth;

        //按模板宽高比调整输出尺寸
        if (ratio2 < ratio1) {
            scaledWidth = (int) (scaledWidth * (ratio2 / ratio1));
        } else {
            // Here the request is relatively taller: 600x1000 gives ratio2 1.667 against ratio1
            // 1.333, so the height becomes 1000 / 1.25 = 800 and the scale is 600 / 750 = 0.8.
            scaledHeight = (int) (scaledHeight / (ratio2 / ratio1));
        }
        double scale = scaledWidth * 1.0 / canvasWidth;

        entity.setScale(scale);
        entity.setScaledHeight(scaledHeight);
        entity.setScaledWidth(scaledWidth);
        entity.setCanvasWidth(canvasWidth);
        entity.setCanvasHeight(canvasHeight);

        // JSON and upload failures are caught below, leaving an entity that has its sizes but may
        // lack some configs. Image configs are stored only after the upload loop finishes without
        // throwing.
        try {

            Gson gson = new Gson();
            List<AlbumModelFontConfigEntity> fontConfigs = null;
            if (!TextUtils.isEmpty(model.getFontConfig())) {
                fontConfigs = gson.fromJson(model.getFontConfig(), new TypeToken<List<AlbumModelFontConfigEntity>>() {
                }.getType());
                entity.setFontConfigs(fontConfigs);
            }

            List<AlbumModelWidgetConfigEntity> widgetConfigs = null;
            if (!TextUtils.isEmpty(model.getWidgetConfig())) {
                widgetConfigs = gson.fromJson(model.getWidgetConfig(), new TypeToken<List<AlbumModelWidgetConfigEntity>>() {
                }.getType());
                entity.setWidgetConfigs(widgetConfigs);
            }
            List<AlbumModelImageConfigEntity> imgConfigs = null;
            if (!TextUtils.isEmpty(model.getImageConfig())) {
                imgConfigs = gson.fromJson(model.getImageConfig(), new TypeToken<List<AlbumModelImageConfigEntity>>() {
                }.getType());

                for (AlbumModelImageConfigEntity cfg : imgConfigs) {
                    // A config with a local image but no URL is uploaded under a path built from
                    // the album key's last two characters and the file's MD5. Its URL is then set
                    // to the matching public address, which populateItems falls back to if the
                    // local file is gone.
                    if (TextUtils.isEmpty(cfg.getUrl())) {
                        String imgPath = cfg.getImage();
                        if (!TextUtils.isEmpty(imgPath)) {

                            //上传
                            String imgOssPath = "/album/" + albumKey.substring(albumKey.length() - 2) + "/" + Md5Util.fileMd5(imgPath) + ".png";
                            String imgUrl = "https://imgs0.cdn.example" + imgOssPath;

                            NetworkUtils.upload(imgPath, imgOssPath);
                            LogHelper.getInstance().info("upload:" + imgPath);
                            cfg.setUrl(imgUrl);

                        }
                    }
                }
                entity.setImageConfigs(imgConfigs);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().info(e.toString());
        }
        return entity;
    }

    /**
     * Empties the shared typeface cache and asks for garbage collection; renderToBitmap then
     * reloads fonts from their files as it needs them.
     */
    public static synchronized void clearTypefaceCache() {
        for (String path : typefaceCache.keySet()) {
            Typeface tf = typefaceCache.get(path);
        }
        typefaceCache.clear();
        System.gc();
    }

    /**
     * Stores the rectangle in canvas pixels and a copy multiplied by scale, both truncated to int.
     * Example: with scale 1.08, x 100 and width 50 give a scaled left of 108 and a scaled right of
     * 162.
     */
    private static void addImageItem(CanvasDrawEntity entity,
                                     float x, float y, float width, float height,
                                     double scale, String imageUrl) {

        try {

            ImageSplicingEntity entity1 = new ImageSplicingEntity(ImageSplicingEntity.TYPE_IMAGE);
            entity1.setScaledRect((int) (x * scale), (int) (y * scale), (int) ((x + width) * scale), (int) ((y + height) * scale));
            entity1.setRect((int) x, (int) y, (int) (x + width), (int) (y + height));
            entity1.setImagePath(imageUrl);
            entity.getImageItems().add(entity1);
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().info(e.toString());
        }

    }


    /**
     * Builds the same two rectangles as addImageItem, but the item is typed as emoji and added to
     * the overlay list, so it draws above the image slots.
     */
    private static void addEmojiItem(CanvasDrawEntity entity,
                                     String emoji, float x, float y, float width, float height,
                                     double scale) {
        try {

            ImageSplicingEntity entity1 = new ImageSplicingEntity(ImageSplicingEntity.TYPE_EMOJI);
            entity1.setScaledRect((int) (x * scale), (int) (y * scale), (int) ((x + width) * scale), (int) ((y + height) * scale));
            entity1.setRect((int) x, (int) y, (int) (x + width), (int) (y + height));
            entity1.setImagePath(emoji);
            entity.getOverlayItems().add(entity1);

        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().info(e.toString());
        }
    }

    /**
     * Splits value into lines of enterLength characters, or 4 when that does not parse, with one
     * TextEntity per line. The lines are stacked downward by lineHeight in both scaled and canvas
     * pixels. The item's canvas rect runs from startY to the bottom of the last line, so 3 lines
     * of height 40 starting at y 100 end at 220.
     */
    private static void addTextItem(CanvasDrawEntity entity,
                                    String value, String fontFilePath, String fontColor,
                                    float size, float lineHeight,
                                    float startX, float startY, float width, float height,
                                    String maxlength, String enterLength,
                                    String rotateAngle, double scale) {
        int maxLen = 4;
        try {
            maxLen = Integer.parseInt(enterLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean multi = false;

        ImageSplicingEntity entity1 = new ImageSplicingEntity(ImageSplicingEntity.TYPE_TEXT);
        List<TextEntity> texts = new ArrayList<>();
        entity1.setTexts(texts);

        int scaledX, scaledY = (int) (startY * scale);
        int x, y = (int) (startY);

        // A value exactly maxLen long still gives one line, because the count below rounds up.
        if (value.length() >= maxLen)
            multi = true;
        // For example, 10 characters with maxLen 4 give (10 + 3) / 4 = 3 lines of 4, 4 and 2
        // characters.
        int line = multi ? ((value.length() + maxLen - 1) / maxLen) : 1;
        int scaledRight = 0, scaledBottom = 0, right = 0, bottom = 0;
        for (int i = 0; i < line; i++) {
            int start = i * maxLen;
            int end = (i + 1) * maxLen;
            if (end > value.length()) end = value.length();
            String str = value.substring(start, end);
            TextEntity text = new TextEntity();
            // Text size is stored in scaled pixels; renderToBitmap divides it by the scale again
            // to get canvas pixels.
            text.setTextSize((int) (size * scale));

            // Color.parseColor throws IllegalArgumentException for an unrecognized color string,
            // and nothing in this method catches it.
            int color = Color.parseColor(fontColor);
            text.setColor(color);
            text.setText(str);
            text.setLabel(rotateAngle);
            text.setFontPath(fontFilePath);

            int[] wh = new int[]{0, 0};
            wh = new int[]{(int) (width * scale), (int) (lineHeight * scale)};
            if (scaledRight < wh[0]) scaledRight = wh[0];
            scaledX = (int) (startX * scale);
            // Layout rects are in output pixels; each line starts at the scaled startX and spans
            // the full scaled width.
            text.setLayoutRect(scaledX, scaledY, scaledX + wh[0], scaledY + wh[1]);
            scaledY += wh[1];


            wh = new int[]{(int) (width), (int) (lineHeight)};
            if (right < wh[0]) right = wh[0];
            x = (int) (startX);
            // Measured rects are in canvas pixels, and these are the rects renderToBitmap draws
            // each line into.
            text.setMeasuredRect(x, y, (int) (wh[0] + startX), y + wh[1]);
            y += wh[1];

            texts.add(text);


        }

        int sX = (int) (startX * scale);
        int sY = (int) (startY * scale);
        // scaledY and y now sit at the bottom of the last line, which closes both item rectangles.
        entity1.setScaledRect(sX, sY, sX + scaledRight, scaledY);
        entity1.setRect((int) (startX), (int) (startY), (int) (startX) + right, y);

        entity.getOverlayItems().add(entity1);
    }

    /**
     * Converts the EXIF orientation tag to degrees: 90, 180 or 270. Any other orientation, a
     * missing tag or an IOException gives 0.
     */
    public static int getExifRotation(String imgpath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imgpath);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns null when the file is missing. Otherwise it decodes the image cropped to the aspect
     * ratio of scaledRect and subsampled when large. It decodes the whole image when the ratios
     * match exactly or any step throws.
     */
    public static Bitmap loadScaledBitmap(Context context, String imagePath, Rect scaledRect) {
        if (!new File(imagePath).exists()) return null;
        String filepath = imagePath;

        int degree = getExifRotation(filepath);
        // A rotated copy is written as PNG under the MD5 of the source path plus the degree. It is
        // reused while it exists and is non-empty, so each photo is rotated only once.
        if (degree > 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(filepath);
                String dstFilePath = resolveLocalPath("") + "/" + Md5Util.md5(filepath) + "_" + degree;
                File f = new File(dstFilePath);
                if (!f.exists() || f.length() <= 0) {
                    Bitmap dstBitmap = rotateBitmap(bitmap, degree);
                    FileOutputStream fos = new FileOutputStream(f);
                    dstBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    dstBitmap.recycle();
                    LogHelper.getInstance().info("rotate degree:" + dstFilePath);
                }
                filepath = dstFilePath;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Rect scaledRct = new Rect();

        BufferedInputStream instream = null;
        try {

            instream = new BufferedInputStream(new FileInputStream(filepath));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads the image size without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(instream, null, options);
            instream.close();

            int w = options.outWidth;
            int h = options.outHeight;

            double ratio1 = h * 1.0 / w;
            double ratio2 = scaledRect.height() * 1.0 / scaledRect.width();
            if (ratio1 != ratio2) {

                int newWidth = w;
                int newHeight = h;
                // Keeps the full height of a relatively wide image and trims its width, or keeps
                // the full width of a tall one and trims its height. Example: a 4000x3000 photo
                // for a square slot has ratio1 0.75 < 1, so the region is 3000x3000.
                if (ratio1 < ratio2)
                    newWidth = (int) (h / ratio2);
                else
                    newHeight = (int) (w * ratio2);

                //计算缩放比例
                int be = 1;
                // The sample size is the smaller side divided by 1000 using integer division,
                // applied only when both sides exceed 1000. The 3000x3000 region gets 3 and
                // decodes to about 1000x1000.
                if (newWidth > 1000 && newHeight > 1000) {
                    if (newWidth / 1000 <= newHeight / 1000)
                        be = newWidth / 1000;
                    else
                        be = newHeight / 1000;
                }

                //1.缩小
                scaledRct.set(0, 0, newWidth, newHeight);

                //根据矩形截取最终的区域
                instream = new BufferedInputStream(new FileInputStream(filepath));
                BitmapRegionDecoder brd;
                try {
                    // The stream is closed as soon as the decoder is created, and the decoder is
                    // recycled after its single region decode.
                    brd = BitmapRegionDecoder.newInstance(instream, false);
                } finally {
                    instream.close();
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                opts.inSampleSize = be;
                try {
                    return brd.decodeRegion(scaledRct, opts);
                } finally {
                    brd.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //原图
        Bitmap bitmap = BitmapFactory.decodeFile(filepath);
        return bitmap;


    }

    /**
     * Returns a rotated copy and recycles the input, so the caller must not use the input
     * afterwards. If memory runs out, the input is returned unchanged instead.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap dstBitmap = null;
        try {
            dstBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        if (dstBitmap == null) {
            dstBitmap = bitmap;
        }
        // The input is recycled only when a different bitmap was produced, so the returned bitmap
        // is never recycled here.
        if (bitmap != dstBitmap) {
            bitmap.recycle();
        }
        return dstBitmap;

    }


    /**
     * Draws at full canvas size into each item's canvas-pixel rect: a white background, then the
     * image slots, then the overlays in list order. Each slot bitmap is recycled right after
     * drawing, and a slot whose image cannot be loaded is filled grey.
     */
    public static Bitmap renderToBitmap(CanvasDrawEntity entity, Context mContext) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);//设置画笔的锯齿效果。
        paint.setStyle(Paint.Style.FILL);//设置画笔风格,空心或者实心。
        paint.setDither(true);

        Bitmap resultBitmap = Bitmap.createBitmap(entity.getCanvasWidth(), entity.getCanvasHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(Color.parseColor(COLOR_BACKGROUND));


        List<ImageSplicingEntity> drawList = entity.getImageItems();

        for (ImageSplicingEntity imgEntity : drawList) {
            if (imgEntity.getRect() != null) {
                Rect rect = imgEntity.getRect();
                if (imgEntity.getType() == ImageSplicingEntity.TYPE_IMAGE) {
                    // Only the aspect ratio of the canvas rect matters to the crop; drawBitmap
                    // then stretches the result to fill the rect.
                    Bitmap bitmap = loadScaledBitmap(mContext, imgEntity.getImagePath(), imgEntity.getRect());
                    if (bitmap == null || bitmap.isRecycled()) {
                        //背景色
                        paint.setColor(Color.parseColor(COLOR_IMAGE_BACKGROUND));
                        canvas.drawRect(rect, paint);
                    } else {
                        canvas.drawBitmap(bitmap, null, rect, paint);
                        bitmap.recycle();
                    }
                }
            }
        }


        drawList = entity.getOverlayItems();
        for (ImageSplicingEntity overlayItem : drawList) {
            if (overlayItem.getRect() != null) {

                if (overlayItem.getType() == overlayItem.TYPE_TEXT) {
                    int top = overlayItem.getRect().top;
                    int left = overlayItem.getRect().left;
                    for (TextEntity text : overlayItem.getTexts()) {
                        Rect rect = text.getMeasuredRect();
                        // Dividing by the entity scale undoes the scaling done in addTextItem: a
                        // size of 40 at scale 1.08 is stored as 43 and drawn at about 39.8.
                        paint.setTextSize((float) (text.getTextSize() / entity.getScale()));
                        paint.setColor(text.getColor());

                        if (!TextUtils.isEmpty(text.getFontPath())) {
                            // Lookups use the MD5 of the font path, so each font file is loaded
                            // once until clearTypefaceCache runs. A line without a font path keeps
                            // whatever typeface the paint already has.
                            String fontKey = Md5Util.md5(text.getFontPath());
                            Typeface t;
                            if (typefaceCache.containsKey(fontKey)) {
                                t = typefaceCache.get(fontKey);
                            } else {
                                t = Typeface.createFromFile(new File(text.getFontPath()));
                                typefaceCache.put(fontKey, t);
                            }
                            if (t != null)
                                paint.setTypeface(t);
                        }
                        // Rotation is applied around the center of the line's rect and undone
                        // right after, so later items draw unrotated.
                        if (overlayItem.getRotateAngle() != 0.f) {
                            int px = rect.left + rect.width() / 2;
                            int py = rect.top + rect.height() / 2;
                            canvas.rotate(overlayItem.getRotateAngle(), px, py);
                            ViewUtil.drawTextCentered(canvas, rect, text.getText(), paint);
                            canvas.rotate(-overlayItem.getRotateAngle(), px, py);
                        } else {
                            ViewUtil.drawTextCentered(canvas, rect, text.getText(), paint);
                        }
                    }

                } else {


                    Rect rect = overlayItem.getRect();
                    // Emoji overlays are decoded at full size from the path set in populateItems,
                    // and are skipped when decoding fails.
                    Bitmap bitmap = BitmapFactory.decodeFile(overlayItem.getImagePath());
                    if (bitmap != null && !bitmap.isRecycled()) {
                        if (overlayItem.getRotateAngle() != 0.f) {
                            int px = rect.left + rect.width() / 2;
                            int py = rect.top + rect.height() / 2;
                            canvas.rotate(overlayItem.getRotateAngle(), px, py);
                            canvas.drawBitmap(bitmap, null, rect, paint);
                            canvas.rotate(-overlayItem.getRotateAngle(), px, py);
                        } else {
                            canvas.drawBitmap(bitmap, null, rect, paint);
                        }
                    }
                }

            }
        }


        paint.setTypeface(null);
        return resultBitmap;
    }


}
