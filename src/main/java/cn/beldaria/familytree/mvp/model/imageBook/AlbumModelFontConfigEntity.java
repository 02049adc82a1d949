/*
 * Holds font settings as twelve String fields with getters and setters that store values as given,
 * and a toString listing all twelve.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

public class AlbumModelFontConfigEntity {

    /**
     * Every field, including size, maxLen, enterLen and lineHeight, is a String, so callers that
     * need numbers must convert them; Integer.parseInt on null or an empty String throws
     * NumberFormatException.
     */
    private String fontType;
    private String size;
    private String maxLen;
    private String enterLen;
    /**
     * defaultValue is stored as given; null is kept as null, not turned into an empty String.
     */
    private String defaultValue;
    private String direction;
    private String color;
    private String x;
    private String y;
    private String lineHeight;
    private String width;
    private String height;

    /**
     * Getters and setters appear in alphabetical order and neither copies nor validates, so
     * setting color to null makes getColor return null.
     */
    public String getColor() {
        return color;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDirection() {
        return direction;
    }

    public String getEnterLen() {
        return enterLen;
    }

    public String getFontType() {
        return fontType;
    }

    public String getHeight() {
        return height;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getMaxLen() {
        return maxLen;
    }

    public String getSize() {
        return size;
    }

    public String getWidth() {
        return width;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setEnterLen(String enterLen) {
        this.enterLen = enterLen;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setMaxLen(String maxLen) {
        this.maxLen = maxLen;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    @Override
    public String toString() {
        // Each value is quoted even when it looks numeric, so size set to 24 prints size='24', and
        // any field never set prints as the quoted word null, for example fontType='null'.
        return "AlbumModelFontConfigEntity{" +
                "fontType='" + fontType + '\'' +
                ", size='" + size + '\'' +
                ", maxLen='" + maxLen + '\'' +
                ", enterLen='" + enterLen + '\'' +
                ", defaultValue='" + defaultValue + '\'' +
                ", direction='" + direction + '\'' +
                ", color='" + color + '\'' +
                ", x='" + x + '\'' +
                ", y='" + y + '\'' +
                ", lineHeight='" + lineHeight + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                '}';
    }
}
