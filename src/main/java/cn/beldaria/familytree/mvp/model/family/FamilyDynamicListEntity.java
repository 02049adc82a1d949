/*
 * Nests a FamilyDynamicEntity list two levels deep, under data and then content, so both getData
 * and getContent may return null.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyDynamicListEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<FamilyDynamicEntity> content;

        public List<FamilyDynamicEntity> getContent() {
            return content;
        }
    }
}
