/*
 * Wraps a single DataBean whose only content is a list of strings. The getter hands back the
 * stored list reference unchanged, and it returns null until setStateList is called.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyCircleHomeStateEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> stateList;

        public List<String> getStateList() {
            return stateList;
        }

        public void setStateList(List<String> stateList) {
            this.stateList = stateList;
        }
    }
}
