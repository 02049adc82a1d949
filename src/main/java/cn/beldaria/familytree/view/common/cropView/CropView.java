/*
 * Decodes an image file into a bitmap, shows it, and cuts from it the largest centred rectangle
 * with the width:height ratio from setCropSize. Calls go load, then initialize; until a decode
 * succeeds, getOutput returns null.
 */
package cn.beldaria.familytree.view.common.cropView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a local image to crop to a width:height ratio: load(path).setCropSize(w, h).initialize(activity);
 * getOutput gives the largest centred part of the image in that ratio.
 */
public class CropView extends AppCompatImageView {
    private String path;
    /**
     * The default ratio is 1:1, a square.
     */
    private int cropWidth = 1;
    private int cropHeight = 1;
    private Bitmap source;

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CropView load(String path) {
        this.path = path;
        return this;
    }

    public CropView setCropSize(int width, int height) {
        // Zero or negative sizes are ignored, so the divisions in getOutput never divide by zero.
        if (width > 0 && height > 0) {
            cropWidth = width;
            cropHeight = height;
        }
        return this;
    }

    public void initialize(Activity activity) {
        source = BitmapFactory.decodeFile(path);
        setImageBitmap(source);
    }

    public Bitmap getOutput() {
        if (source == null) return null;
        int w = source.getWidth();
        int h = source.getHeight();
        // Compares the ratios by cross-multiplying in long, avoiding overflow and rounding. For
        // example, 1000x500 at 1:1 gives 1000 > 500, so w becomes 500, taken from x (1000 - 500) /
        // 2 = 250.
        if ((long) w * cropHeight > (long) h * cropWidth) {
            w = (int) ((long) h * cropWidth / cropHeight);
        } else {
            h = (int) ((long) w * cropHeight / cropWidth);
        }
        // Math.max(1, ...) keeps both sizes at least 1 px, since createBitmap rejects a zero width
        // or height.
        return Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, Math.max(1, w), Math.max(1, h));
    }
}
