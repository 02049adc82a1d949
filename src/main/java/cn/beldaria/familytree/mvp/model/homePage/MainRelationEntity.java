/*
 * Holds a person's avatar and name plus a list of relations, each wrapping a target item that
 * carries only an avatar. Reaching a related avatar goes through getRelation(), getTargetItem()
 * and getAvatar(), and any step can return null.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;
import java.util.List;

public class MainRelationEntity implements Serializable {

    private String avatar;
    private String name;
    private List<RelationBean> relation;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public static class RelationBean implements Serializable {

        private TargetItemBean targetItem;

        public TargetItemBean getTargetItem() {
            return targetItem;
        }

        public static class TargetItemBean implements Serializable {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
