/*
 * Holds an audio clip's url and an int length; getLength and setLength read and write the field
 * named time.
 */
package cn.beldaria.familytree.mvp.model.diary;

public class DiaryAudioEntity {
    private int time;
    private String url;

    public int getLength() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setLength(int time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
