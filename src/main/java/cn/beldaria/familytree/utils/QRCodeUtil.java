/*
 * Renders text as a QR code bitmap. createQRCode fills in default hints and colours, and
 * createQRCodeWithHints encodes with ZXing's QRCodeWriter and then paints each matrix bit as one
 * pixel of the requested size.
 */
package cn.beldaria.familytree.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码生成工具类（可设置背景色、前景色）
 */

public class QRCodeUtil {
    /**
     * @param content 二维码内容
     * @param width   生成二维码宽度
     * @param height  生成二维码高度
     * @return 二维码的Bitmap对象
     */
    @Nullable
    public static Bitmap createQRCode(String content, int width, int height) {
        // The defaults are UTF-8 text, correction level "H", margin "2", and black modules on
        // white.
        return createQRCodeWithHints(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * @param characterSet 二维码字符串转换的字符类型
     * @param errorCorrectionLevel 二维码错误纠正等级
     * @param margin 二维码空白区 参考值0 1 2 4
     * @param onColor 二维码前景色 默认为黑色
     * @param offColor 二维码背景色 默认为白色
     */
    @Nullable
    public static Bitmap createQRCodeWithHints(String content, int width, int height,
                                               @Nullable String characterSet,
                                               @Nullable String errorCorrectionLevel,
                                               @Nullable String margin,
                                               @ColorInt int onColor,
                                               @ColorInt int offColor) {
        // Empty content or a zero or negative size returns null before any encoding. Only WriterException
        // is caught below; other exceptions from the encoder propagate.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // Each hint is added only when its argument is non-empty, so passing null leaves that
            // setting to the encoder's default.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel, so a 500 by 500 code needs 250000 entries.
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set bits take onColor and clear bits take offColor.
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row: with width 3, the cell at x 1, y 2 goes to
                        // index 2 * 3 + 1 = 7.
                        pixels[y * width + x] = onColor;
                    } else {
                        pixels[y * width + x] = offColor;
                    }
                }
            }

            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only after a WriterException, which is printed and turned into a null result.
        return null;
    }

}
