/*
 * Plain data holder for one page of an album book: thirteen fields, each with a getter and setter
 * that store and return the value unchanged. Unset fields keep Java defaults, null for Strings and
 * 0 for ints.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

public class AlbumBookPageEntity {

    private int id;
    private String createdAt;
    private int height;
    private String updatedAt;
    private int width;
    private int bgcId;
    /**
     * bookId is a String while this page's own id is an int, so the two identifiers have different
     * types and cannot be compared directly.
     */
    private String bookId;
    /**
     * number is an int with no range check; a page built without setting it reads 0.
     */
    private int number;
    private String image;
    /**
     * fontConfig, imageConfig, widgetConfig and baseImages are kept as raw Strings; nothing in
     * this class parses them, so any structure inside them is handled by whoever reads them.
     */
    private String fontConfig;
    private String imageConfig;
    private String widgetConfig;
    private String baseImages;

    public String getBaseImages() {
        return baseImages;
    }

    public int getBgcId() {
        return bgcId;
    }

    public String getBookId() {
        return bookId;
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

    public String getImage() {
        return image;
    }

    public String getImageConfig() {
        return imageConfig;
    }

    public int getNumber() {
        return number;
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

    public void setBaseImages(String baseImages) {
        this.baseImages = baseImages;
    }

    public void setBgcId(int bgcId) {
        this.bgcId = bgcId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageConfig(String imageConfig) {
        this.imageConfig = imageConfig;
    }

    public void setNumber(int number) {
        this.number = number;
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
}
