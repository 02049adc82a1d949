/*
 * Wraps a list of DataBean records, each with four strings: domain, familyName, initial and name.
 * Nothing here sorts, groups or checks the records.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyNameListEntity {

    /**
     * Returned exactly as set, including null, and not copied.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String domain;
        private String familyName;
        /**
         * initial is a plain string with no length or character rule applied, so grouping by it
         * relies on whatever value was stored.
         */
        private String initial;
        private String name;

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getFamilyName() {
            return familyName;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
