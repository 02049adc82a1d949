/*
 * Holds a data object whose only content is an id string. The id stays null until setId is called.
 */
package cn.beldaria.familytree.entity;

public class AddAlbumeEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
