/*
 * Holds a list response: data carries one DataBean per item. Each DataBean has display fields
 * (title, cover, description, url), owner fields (userId, username, appId) and an amount, type and
 * update time kept as strings. It also has int id, pos and prograss, and a boolean seleted. Every
 * member is a plain field with a matching getter and setter; no logic or validation is applied.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class ZiLiaoEntity {

    /**
     * Null until setData is called, so callers must check before iterating. getData returns this
     * same list, so changes made through it change this entity.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an enclosing ZiLiaoEntity; each one is a
     * single element of data.
     */
    public static class DataBean {

        /**
         * A String rather than a number, so any arithmetic needs parsing first, and the caller has
         * to handle null or non-numeric text.
         */
        private String amount;
        private String appId;
        private String cover;
        private String description;
        /**
         * The int fields id, pos and prograss read 0 when never set, so 0 cannot be told apart
         * from a missing value.
         */
        private int id;
        private int pos;
        private int prograss;
        /**
         * Reads false until set. Its accessor is isSeleted, spelled as the field is, so lookups by
         * accessor name must use that spelling.
         */
        private boolean seleted;
        private String title;
        private String type;
        /**
         * Stored as text, not a date type, so sorting or comparing by time needs parsing.
         */
        private String updateAt;
        private String url;
        private String userId;
        private String username;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public int getPrograss() {
            return prograss;
        }

        public void setPrograss(int prograss) {
            this.prograss = prograss;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
