/*
 * Wraps one DataBean holding a description and a number, both Strings. data is null until setData
 * runs, so getData().getNumber() on a fresh object throws a NullPointerException.
 */
package cn.beldaria.familytree.entity;

public class OpenChestEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String description;
        private String number;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
