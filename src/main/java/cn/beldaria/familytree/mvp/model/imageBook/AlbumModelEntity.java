/*
 * Plain data holder for an album model: eleven fields whose getters and setters pass values
 * through unchanged, and a toString that prints all eleven. Unset Strings read null and unset ints
 * read 0.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

public class AlbumModelEntity {

    private int id;
    private String createdAt;
    /**
     * imageConfig, widgetConfig and fontConfig are raw Strings; this class never parses or checks
     * them.
     */
    private String imageConfig;
    /**
     * imageNum is an int and reads 0 when never set.
     */
    private int imageNum;
    private String name;
    private String updatedAt;
    private String widgetConfig;
    private String fontConfig;
    /**
     * width and height are Strings here, unlike the int sizes of AlbumStyleEntity, so they must be
     * parsed before any arithmetic; Integer.parseInt on null or a non-numeric value throws
     * NumberFormatException.
     */
    private String width;
    private String height;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFontConfig() {
        return fontConfig;
    }

    public String getHeight() {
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

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getWidgetConfig() {
        return widgetConfig;
    }

    public String getWidth() {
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

    public void setHeight(String height) {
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

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setWidgetConfig(String widgetConfig) {
        this.widgetConfig = widgetConfig;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Every String value is quoted, so width set to 800 prints as width='800' while imageNum 3
        // prints as imageNum=3, and an unset cover prints cover='null'.
        return "AlbumModelEntity{" +
                "id=" + id +
                ", createdAt='" + createdAt + '\'' +
                ", imageConfig='" + imageConfig + '\'' +
                ", imageNum=" + imageNum +
                ", name='" + name + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", widgetConfig='" + widgetConfig + '\'' +
                ", fontConfig='" + fontConfig + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
