/*
 * Groups relations for one item: item holds its avatar, description, id and name, while data is a
 * list of named groups, each with its own EntryEntity list.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;
import java.util.List;

public class RelationListEntity implements Serializable {

    private List<DataBean> data;
    private ItemBean item;

    public List<DataBean> getData() {
        return data;
    }

    public ItemBean getItem() {
        return item;
    }

    /**
     * One group, labelled by name; getRelations returns the stored list itself, so changes made to
     * it by a caller show up in this group.
     */
    public static class DataBean implements Serializable {

        private String name;
        private List<EntryEntity> relations;

        public String getName() {
            return name;
        }

        public List<EntryEntity> getRelations() {
            return relations;
        }
    }

    public static class ItemBean implements Serializable {

        private String avatar;
        private String description;
        private int id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
