/*
 * Holds a list of DataBean entries, each a name paired with its description string.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class GameRulesEntity {

    /**
     * Null until setData is called; the getter returns the same list reference, so changes made
     * through it are visible here.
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
        private String name;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
