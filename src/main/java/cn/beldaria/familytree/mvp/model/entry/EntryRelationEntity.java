/*
 * Links a relation name to a target item holding avatar, id and name.
 */
package cn.beldaria.familytree.mvp.model.entry;

import java.io.Serializable;

public class EntryRelationEntity implements Serializable {

    private String relationName;
    private TargetItemBean targetItem;

    public String getRelationName() {
        return relationName;
    }

    public TargetItemBean getTargetItem() {
        return targetItem;
    }

    public static class TargetItemBean implements Serializable {

        private String avatar;
        /**
         * Boxed Long, so getId can return null, and unboxing that null to long throws
         * NullPointerException.
         */
        private Long id;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
