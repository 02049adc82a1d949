/*
 * Describes one drawable item on the album canvas. Each item has a type and a rectangle in canvas
 * pixels, plus a matching rectangle in output pixels. Image and emoji items carry an image path,
 * and text items carry a list of text lines.
 */
package cn.beldaria.familytree.view.imageBook.imgSplicing;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public class ImageSplicingEntity {
    /**
     * rect is in canvas pixels and is what renderToBitmap draws into; scaledRect is the same area
     * multiplied by the entity scale. Both are created here and are never null, and the setters
     * overwrite them in place.
     */
    private Rect rect = new Rect();
    private Rect scaledRect = new Rect();
    private String rect2;//rect2是图片的文件地址或者网址
    private List<TextEntity> texts;
    private Bitmap bitmap;

    private float rotateAngle = 0.f;
    private double scale = 1.0;

    /**
     * ImageSplicingUtil puts TYPE_IMAGE items in the image list and TYPE_EMOJI and TYPE_TEXT items
     * in the overlay list, and renderToBitmap picks a drawing path by type.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_EMOJI = 2;

    private int type;
    public String getImagePath() {
        return rect2;
    }

    public List<TextEntity> getTexts() {
        return texts;
    }

    public Rect getRect() {
        return rect;
    }


    public float getRotateAngle() {
        return rotateAngle;
    }

    public double getScale() {
        return scale;
    }

    public Rect getScaledRect() {
        return scaledRect;
    }

    public int getType() {
        return type;
    }

    /**
     * The type is fixed at construction because there is no setter for it.
     */
    public ImageSplicingEntity(int type) {
        this.type = type;
    }

    public void setImagePath(String imagePath) {
        this.rect2 = imagePath;
    }

    public void setTexts(List<TextEntity> texts) {
        this.texts = texts;
    }

    public void setRect(int left, int top, int right, int bottom){
        this.rect.set(left, top, right, bottom);
    }

    public void setScaledRect(int left, int top, int right, int bottom){
        this.scaledRect.set(left, top, right, bottom);
    }

    @Override
    public String toString() {
        return "ImageSplicingEntity{" +
                "rect=" + rect +
                ", imageFilePath='" + rect2 + '\'' +
                ", bitmap=" + bitmap +
                ", rotateAngle=" + rotateAngle +
                ", type=" + type +
                '}';
    }
}
