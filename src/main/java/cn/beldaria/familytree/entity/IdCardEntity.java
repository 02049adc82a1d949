/*
 * Wraps one DataBean holding five strings (front, idCard, name, photo and reverse), each stored
 * and returned unchanged.
 */
package cn.beldaria.familytree.entity;

public class IdCardEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * front, reverse and photo are plain strings with no checks on their content.
         */
        private String front;
        /**
         * Kept as a String, which preserves any leading zeros or letters that a numeric type would
         * lose; no format check is applied.
         */
        private String idCard;
        private String name;
        private String photo;
        private String reverse;

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getReverse() {
            return reverse;
        }

        public void setReverse(String reverse) {
            this.reverse = reverse;
        }
    }
}
