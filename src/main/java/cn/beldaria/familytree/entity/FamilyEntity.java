/*
 * Carries an int code, a message string and a DataBean holding a genealogy id, a root id and a
 * list of FamilyBean tree nodes. Nothing here builds or walks the tree; the list is only stored
 * and returned.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.familyTree.FamilyBean;
import java.util.List;

public class FamilyEntity {

    /**
     * code is a primitive int, so it reads 0 until set.
     */
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * genealogyId is an int while rootId is a String, so the two ids cannot be compared
         * without converting one of them.
         */
        private int genealogyId;
        private String rootId;
        /**
         * Holds the caller's FamilyBean list by reference; nothing here checks that rootId names
         * any node in it.
         */
        private List<FamilyBean> treeData;

        public int getGenealogyId() {
            return genealogyId;
        }

        public void setGenealogyId(int genealogyId) {
            this.genealogyId = genealogyId;
        }

        public String getRootId() {
            return rootId;
        }

        public void setRootId(String rootId) {
            this.rootId = rootId;
        }

        public List<FamilyBean> getTreeData() {
            return treeData;
        }

        public void setTreeData(List<FamilyBean> treeData) {
            this.treeData = treeData;
        }
    }
}
