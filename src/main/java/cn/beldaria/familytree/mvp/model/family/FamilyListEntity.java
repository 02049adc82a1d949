/*
 * Wraps one page of families under data: a FamilyEntity content list, phrase strings, a
 * SysMsgSquareEntity status list and an int totalElements.
 */
package cn.beldaria.familytree.mvp.model.family;

import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.io.Serializable;
import java.util.List;

public class FamilyListEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<FamilyEntity> content;
        private List<String> phrase;
        private List<SysMsgSquareEntity> status;
        /**
         * An int count stored apart from content and not computed from it, so the two need not
         * match.
         */
        private int totalElements;

        public List<FamilyEntity> getContent() {
            return content;
        }

        public List<String> getPhrase() {
            return phrase;
        }

        public List<SysMsgSquareEntity> getStatus() {
            return status;
        }

        public int getTotalElements() {
            return totalElements;
        }
    }
}
