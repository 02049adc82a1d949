/*
 * Holds a list of guide items, each pairing a description string with an image string; neither
 * class has setters, so values arrive only by deserialization or reflection.
 */
package cn.beldaria.familytree.mvp.model.diary;

import java.io.Serializable;
import java.util.List;

public class DiaryGuideEntity implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String description;
        private String img;

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }
    }
}
