/*
 * Holds a list of DataBean entries and a double total. Both levels implement Serializable, so an
 * instance can go through Java serialization as long as the list it holds is serializable too.
 * Each entry carries a double amount, a long id and strings for avatar, description, time, title,
 * type and username.
 */
package cn.beldaria.familytree.entity;

import java.io.Serializable;
import java.util.List;

public class GdbDetailEntity implements Serializable {

    private List<DataBean> data;
    /**
     * Set independently of data; nothing here recomputes it from the entries, so it can differ
     * from the sum of their amounts.
     */
    private double total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Like the outer class, it declares no serialVersionUID, so the runtime derives one from the
     * class shape; adding or removing a field changes it and prevents reading earlier serialized
     * instances.
     */
    public static class DataBean implements Serializable {

        private double amount;
        private String avatar;
        private String description;
        private long id;
        private String time;
        private String title;
        private String type;
        private String username;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
