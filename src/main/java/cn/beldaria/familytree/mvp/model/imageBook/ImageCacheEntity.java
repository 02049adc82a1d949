/*
 * Pairs a remote url with a local path and two flags, used and selected, all set and read through
 * plain accessors.
 */
package cn.beldaria.familytree.mvp.model.imageBook;

/**
 * equals is not overridden, so list lookups and removals match only the same instance, never
 * another entry with an equal url.
 */
public class ImageCacheEntity {
    private String url;
    private String localPath;
    /**
     * isUsed starts false, so a new entry reads as unused and unselected until a setter changes
     * it.
     */
    private boolean isUsed = false;
    private boolean isSelected;

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    @Override
    public String toString() {
        return "ImageCacheEntity{" +
                "url='" + url + '\'' +
                ", localPath='" + localPath + '\'' +
                ", isUsed=" + isUsed +
                ", isSelected=" + isSelected +
                '}';
    }
}
