/*
 * Describes one media item by path, type, thumbnail, duration and modify time, plus an isSelected
 * flag that starts false. Setting modifyTime also fills the display string modifyTimeStr.
 * compareTo orders items by modifyTime alone, so a list sorted with it runs from oldest to newest.
 */
package cn.beldaria.familytree.mvp.model.familyAlbum;

import cn.beldaria.common.utils.TimeUtil;

public class LocalMediaEntity implements Comparable<LocalMediaEntity> {

    private int id;
    private String path;
    private String type;
    private String thumbnail;
    private String modifyTimeStr;
    private long modifyTime;
    private long duration;
    private boolean isSelected=false;

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getModifyTimeStr() {
        return modifyTimeStr;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only this setter fills modifyTimeStr, so the two stay in step only when modifyTime is
     * changed here. The multiply by 1000 is done on a long, so 1600000000 becomes 1600000000000
     * with no int overflow before it reaches TimeUtil.formatTime.
     */
    public void setModifyTime(long modifyTime) {

        this.modifyTime = modifyTime;
        // modifyTime is in seconds
        this.modifyTimeStr = TimeUtil.formatTime(modifyTime*1000,"yyyy.M.d");
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves out modifyTimeStr and isSelected, so the output shows the raw seconds value but
     * neither the formatted date nor the selection.
     */
    @Override
    public String toString() {
        return "LocalMediaEntity{" +
                "id=" + id +
                ", path='" + path + '\'' +
                ", type='" + type + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", modifyTime=" + modifyTime +
                ", duration=" + duration +
                '}';
    }

    /**
     * Orders by modifyTime ascending: 100 against 200 returns -1, and 200 against 100 returns 1.
     * Items with the same modifyTime compare as 0 even when their paths differ, so a TreeSet or
     * TreeMap keyed on these keeps only one of them. A null argument also gives 0.
     */
    @Override
    public int compareTo(LocalMediaEntity entity) {
        if (entity!=null){
            if (this.modifyTime==entity.modifyTime){
                return 0;
            }
            return this.modifyTime>entity.modifyTime?1:-1;
        }
        return 0;
    }
}
