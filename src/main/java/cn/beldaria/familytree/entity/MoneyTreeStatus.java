/*
 * Holds a list of status records, each a DataBean with four text fields: content, createAt, state
 * and type. The outer object carries only the list, and every field, the list included, stays null
 * until its setter runs.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MoneyTreeStatus {

    /**
     * setData stores the caller's list itself, so later changes to that list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;
        private String createAt;
        private String state;
        private String type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
