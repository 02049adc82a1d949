/*
 * Serializable data holder for an album style: seventeen fields of String or int type, each with a
 * getter and setter that store the value unchanged, and a toString that prints all seventeen.
 * Because every field is a String or int, the whole object can be written with standard Java
 * serialization.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and data serialized before the change then fails to read back
 * with InvalidClassException.
 */
public class AlbumStyleEntity implements Serializable{

    private int id;
    private String createdAt;
    private String imageConfig;
    private int imageNum;
    /**
     * pagesCount is an int while pagesNumber, pagesNum and pagesImageNumber are Strings; each is
     * set on its own and nothing here keeps them consistent.
     */
    private int pagesCount;
    private String name;
    private String updatedAt;
    private String widgetConfig;
    private String fontConfig;
    /**
     * width and height are ints here, unlike the String sizes of AlbumModelEntity; unset they read
     * 0.
     */
    private int width;
    private int height;
    /**
     * type is a plain int with no range check and defaults to 0 when never set.
     */
    private int type;
    private String cover;
    private String pagesNumber;
    /**
     * models is a raw String; this class does not parse it.
     */
    private String models;
    private String pagesImageNumber;
    private String pagesNum;

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFontConfig() {
        return fontConfig;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImageConfig() {
        return imageConfig;
    }

    public int getImageNum() {
        return imageNum;
    }

    public String getModels() {
        return models;
    }

    public String getName() {
        return name;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public String getPagesImageNumber() {
        return pagesImageNumber;
    }

    public String getPagesNum() {
        return pagesNum;
    }

    public String getPagesNumber() {
        return pagesNumber;
    }

    public int getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWidgetConfig() {
        return widgetConfig;
    }

    public int getWidth() {
        return width;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setFontConfig(String fontConfig) {
        this.fontConfig = fontConfig;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageConfig(String imageConfig) {
        this.imageConfig = imageConfig;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPagesImageNumber(String pagesImageNumber) {
        this.pagesImageNumber = pagesImageNumber;
    }

    public void setPagesNum(String pagesNum) {
        this.pagesNum = pagesNum;
    }

    public void setPagesNumber(String pagesNumber) {
        this.pagesNumber = pagesNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWidgetConfig(String widgetConfig) {
        this.widgetConfig = widgetConfig;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Ints print bare and Strings quoted, so width 600 with no cover set prints width=600 and
        // cover='null'.
        return "AlbumStyleEntity{" +
                "id=" + id +
                ", createdAt='" + createdAt + '\'' +
                ", imageConfig='" + imageConfig + '\'' +
                ", imageNum=" + imageNum +
                ", pagesCount=" + pagesCount +
                ", name='" + name + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", widgetConfig='" + widgetConfig + '\'' +
                ", fontConfig='" + fontConfig + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", type=" + type +
                ", cover='" + cover + '\'' +
                ", pagesNumber='" + pagesNumber + '\'' +
                ", models='" + models + '\'' +
                ", pagesImageNumber='" + pagesImageNumber + '\'' +
                ", pagesNum='" + pagesNum + '\'' +
                '}';
    }
}
