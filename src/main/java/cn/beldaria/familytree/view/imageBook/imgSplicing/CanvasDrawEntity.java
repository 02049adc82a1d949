/*
 * Holds one album template's layout state between building and drawing. It keeps the font, widget
 * and image config lists, the full canvas size, and the fitted output size with the scale between
 * the two. It also keeps the two item lists that ImageSplicingUtil fills from the configs and then
 * draws.
 */
package cn.beldaria.familytree.view.imageBook.imgSplicing;

import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelFontConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelImageConfigEntity;
import cn.beldaria.familytree.mvp.model.imageBook.AlbumModelWidgetConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册模板：画图实体
**/

public class CanvasDrawEntity {
    //模板配置
    private List<AlbumModelFontConfigEntity> fontConfigs;
    private List<AlbumModelWidgetConfigEntity> widgetConfigs;
    private List<AlbumModelImageConfigEntity> imageConfigs;

    /**
     * Output size after the requested size is fitted to the canvas aspect ratio; it stays 0 until
     * createCanvasDrawEntity sets it.
     */
    private int scaledWidth=0,scaledHeight=0;
    /**
     * Canvas size in pixels, which is the template size times density; renderToBitmap allocates
     * its bitmap at exactly this size.
     */
    private int canvasWidth = 0,canvasHeight = 0;
    /**
     * Output width divided by canvas width; each item's scaledRect is its canvas rect multiplied
     * by this value.
     */
    private double scale = 1.0;
    /**
     * Multiplier from template config units to canvas pixels; it has no setter, so every config
     * coordinate is doubled.
     */
    private int density = 2;

    /**
     * Filled by populateItems, which clears both lists first. Image slots go here and are drawn
     * first; emoji and text items go to overlayItems and are drawn on top, in list order. The
     * getters return these live lists.
     */
    private List<ImageSplicingEntity> imageItems = new ArrayList();
    private List<ImageSplicingEntity> overlayItems = new ArrayList();

    public List<AlbumModelFontConfigEntity> getFontConfigs() {
        return fontConfigs;
    }

    public List<AlbumModelImageConfigEntity> getImageConfigs() {
        return imageConfigs;
    }
    public List<ImageSplicingEntity> getImageItems() {
        return imageItems;
    }

    public int getDensity() {
        return density;
    }

    public List<ImageSplicingEntity> getOverlayItems() {
        return overlayItems;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }

    public int getCanvasWidth() {
        return canvasWidth;
    }

    public double getScale() {
        return scale;
    }
    public int getScaledHeight() {
        return scaledHeight;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public List<AlbumModelWidgetConfigEntity> getWidgetConfigs() {
        return widgetConfigs;
    }

    public void setFontConfigs(List<AlbumModelFontConfigEntity> fontConfigs) {
        this.fontConfigs = fontConfigs;
    }

    public void setImageConfigs(List<AlbumModelImageConfigEntity> imageConfigs) {
        this.imageConfigs = imageConfigs;
    }

    public void setCanvasHeight(int canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public void setCanvasWidth(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setScaledHeight(int scaledHeight) {
        this.scaledHeight = scaledHeight;
    }

    public void setScaledWidth(int scaledWidth) {
        this.scaledWidth = scaledWidth;
    }

    public void setWidgetConfigs(List<AlbumModelWidgetConfigEntity> widgetConfigs) {
        this.widgetConfigs = widgetConfigs;
    }
}
