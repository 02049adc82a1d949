/*
 * Wraps one DataBean of five strings (intro, isShareFamily, jurisdiction, name and password) with
 * plain getters and setters.
 */
package cn.beldaria.familytree.entity;

public class ManagerAlbumEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String intro;
        /**
         * isShareFamily is a String, not a boolean, so callers must compare its text, and an unset
         * value is null rather than false.
         */
        private String isShareFamily;
        /**
         * jurisdiction is free text too; nothing here restricts it to a set of allowed values.
         */
        private String jurisdiction;
        private String name;
        private String password;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIsShareFamily() {
            return isShareFamily;
        }

        public void setIsShareFamily(String isShareFamily) {
            this.isShareFamily = isShareFamily;
        }

        public String getJurisdiction() {
            return jurisdiction;
        }

        public void setJurisdiction(String jurisdiction) {
            this.jurisdiction = jurisdiction;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
