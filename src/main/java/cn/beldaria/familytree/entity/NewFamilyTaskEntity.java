/*
 * Wraps a list of DataBean records, each with an id, name, description, image URL, a state text
 * and two int amounts, kinshipValue and rewardFb. Fields are stored and returned as given.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class NewFamilyTaskEntity {

    /**
     * Null until setData runs; the setter keeps the passed list itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String description;
        private String id;
        private String imgUrl;
        /**
         * kinshipValue and rewardFb are ints defaulting to 0, so a record that never had them set
         * reads as 0, not as missing.
         */
        private int kinshipValue;
        private String name;
        private int rewardFb;
        /**
         * state is free text; no allowed values are checked here.
         */
        private String state;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getKinshipValue() {
            return kinshipValue;
        }

        public void setKinshipValue(int kinshipValue) {
            this.kinshipValue = kinshipValue;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRewardFb() {
            return rewardFb;
        }

        public void setRewardFb(int rewardFb) {
            this.rewardFb = rewardFb;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
