/*
 * Models an entry detail response: an int code beside a data object grouping the entry's category,
 * its item record, its relation list, its special info list and a relation total. Relations are
 * EntryRelationEntity objects and special infos are SpecialEntity objects. All members are
 * read-only, so values arrive only through deserialization or reflection.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;
import java.util.List;

public class EntryDetailEntity implements Serializable {

    /**
     * Stays 0 when absent from the source, so 0 cannot be told apart from a missing code.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private CategoryBean category;
        private ItemBean item;
        private List<EntryRelationEntity> relations;
        private List<SpecialEntity> specialInfos;
        /**
         * Stored as a String and not computed from relations, so it need not equal
         * relations.size().
         */
        private String totalRelations;

        public CategoryBean getCategory() {
            return category;
        }

        public ItemBean getItem() {
            return item;
        }

        public List<EntryRelationEntity> getRelations() {
            return relations;
        }

        public List<SpecialEntity> getSpecialInfos() {
            return specialInfos;
        }

        public String getTotalRelations() {
            return totalRelations;
        }

        public static class CategoryBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * The entry's own fields; id is a primitive int and reads 0 when missing.
         */
        public static class ItemBean implements Serializable {

            private String avatar;
            private String description;
            private String disambiguation;
            private int id;
            private String name;
            private String tags;
            private String txtText;

            public String getAvatar() {
                return avatar;
            }

            public String getDescription() {
                return description;
            }

            public String getDisambiguation() {
                return disambiguation;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTags() {
                return tags;
            }

            public String getTxtText() {
                return txtText;
            }
        }
    }
}
