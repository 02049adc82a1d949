/*
 * Wraps a list of DataBean entries, each holding category, code, id and name strings plus an int
 * pos. All fields are read and written through plain getters and setters with no checks.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class RemindTypeEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike RemindEntity.DataBean, this type keeps id as a String and does not implement
     * Serializable.
     */
    public static class DataBean {

        private String category;
        private String code;
        private String id;
        private String name;
        /**
         * pos is a primitive int and reads as 0 when never set.
         */
        private int pos;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }
}
