/*
 * Drawing and view helpers. They center and measure text on a Canvas, hit-test rectangles, capture
 * a view as a bitmap, save a bitmap as a PNG with a gallery entry, and set TextView text and
 * compound drawables. The methods share no state; each works only on its arguments.
 */
package cn.beldaria.familytree.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.beldaria.common.utils.LogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ViewUtil {

    /**
     * 绘制文字，居中显示
     */
    public static void drawTextCentered(Canvas canvas, Rect rect, String text,
                                        Paint paint) {
        // Places the baseline so that the font's top-to-bottom box is centered vertically in rect.
        // With rect top 0, bottom 100 and metrics top -30, bottom 10: (100 - 10 - 30) / 2 = 30,
        // then 30 - (-30) + 0 = 60 as the baseline. The glyph box then spans 30 to 70, centered on
        // 50.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int centerY = (rect.bottom - rect.top - fontMetricsInt.bottom
                + fontMetricsInt.top) / 2
                - fontMetricsInt.top + rect.top;
        // Sets the alignment on the caller's paint and leaves it set, so that centerX acts as the
        // horizontal middle of the text.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), centerY, paint);
    }

    /**
     * Copies the view's drawing cache into a new bitmap. It returns null when no cache is
     * available, and in that case the cache is left enabled.
     */
    public static Bitmap createViewBitmap(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap bitmap = null;
        Bitmap bt = v.getDrawingCache();

        if (bt != null)// 为null时会发生错误
        {
            // The copy is taken before the cache is disabled, because disabling the cache destroys
            // the cached bitmap.
            bitmap = Bitmap.createBitmap(bt);
            v.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * Returns {width, height} in pixels. Width is measureText truncated to int; height is descent
     * minus the negative ascent, rounded up. For example, ascent -28.5 and descent 7.2 give 35.7,
     * so 36.
     */
    public static int[] measureTextSize(Paint paint, String str) {
        int[] result = new int[]{0, 0};
        result[0] = (int) paint.measureText(str);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        result[1] = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        return result;
    }

    /**
     * Edges are exclusive: for rect (0, 0, 10, 10), (5, 5) is inside but (0, 5) and (10, 5) are
     * not. A null rect contains nothing.
     */
    public static boolean containsPoint(Rect rect, int x, int y) {
        if (null == rect)
            return false;
        if (x > rect.left && x < rect.right && y > rect.top
                && y < rect.bottom)
            return true;
        else
            return false;
    }

    /**
     * Writes the bitmap as a PNG to DCIM/Zupu/fileName, overwriting any file of that name, and
     * creates the folder when it is absent. Returns true on success. Only a null bitmap throws;
     * any other failure is printed, logged and returns false.
     */
    public static boolean saveBitmap(Bitmap b, String fileName, Context context, String description) throws Exception {
        if (null == b) {
            throw new Exception("bitmap is null!!");
        }
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Zupu",
                fileName);
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (null != parent) {
                if (!parent.exists()) {
                    parent.mkdirs();
                }
            } else {
                throw new FileNotFoundException("文件不存在");
            }
            out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);

            // A FileNotFoundException from adding the MediaStore entry is only logged, and the
            // method still returns true. Other exceptions from that call reach the outer catch and
            // give false. With a null context no entry is added.
            try {
                if (context != null)
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            file.getAbsolutePath(), file.getName(), description);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                LogHelper.getInstance().log(e.toString());
            }
            LogHelper.getInstance().log(file.getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.getInstance().log(e.toString());
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void setHighlightText(TextView textView, String text, String key, String colorStr) {
        // Empty or null text is shown as "-". With a key, the text becomes "key text", and
        // ColorUtil colors the key with colorStr.
        if (TextUtils.isEmpty(text)) {
            text = "-";
        }
        if (TextUtils.isEmpty(key)) {
            textView.setText(text);
        } else {
            String wholeText = key + " " + text;
            textView.setText(ColorUtil.colorKeywordWithSize(wholeText, colorStr, key, -1, true));
        }
    }


    public static void setCompoundDrawablesByRes(TextView tv, Integer leftDrawableResId, Integer topDrawableResId, Integer rightDrawableResId, Integer bottomDrawableResId) {

        Drawable leftDrawable = null;
        Drawable topDrawable = null;
        Drawable rightDrawable = null;
        Drawable bottomDrawable = null;
        // Bounds must be set by hand, because setCompoundDrawables draws nothing for a drawable
        // without bounds. Each drawable here uses its intrinsic size.
        if (leftDrawableResId != null) {
            leftDrawable = tv.getResources().getDrawable(leftDrawableResId);
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        }
        if (topDrawableResId != null) {
            topDrawable = tv.getResources().getDrawable(topDrawableResId);
            topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());

        }
        if (rightDrawableResId != null) {
            rightDrawable = tv.getResources().getDrawable(rightDrawableResId);
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());

        }
        if (bottomDrawableResId != null) {
            bottomDrawable = tv.getResources().getDrawable(bottomDrawableResId);
            bottomDrawable.setBounds(0, 0, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());

        }
        tv.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    /**
     * Each single-side helper passes null for the other three sides, which removes any drawable
     * already set on them.
     */
    public static void setLeftDrawable(TextView tv, Integer leftDrawableResId) {
        setCompoundDrawablesByRes(tv, leftDrawableResId, null, null, null);
    }

    public static void setRightDrawable(TextView tv, Integer rightDrawableResId) {
        setCompoundDrawablesByRes(tv, null, null, rightDrawableResId, null);
    }

    public static void setTopDrawable(TextView tv, Integer topDrawableResId) {
        setCompoundDrawablesByRes(tv, null, topDrawableResId, null, null);
    }


}
