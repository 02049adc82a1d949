/*
 * Wraps a sign status under data: an int clockFlag, an int jiatingId, a label and value string
 * pair, an unread count and a SysMsgSquareEntity status list.
 */
package cn.beldaria.familytree.mvp.model.family;

import cn.beldaria.familytree.mvp.model.other.SysMsgSquareEntity;

import java.io.Serializable;
import java.util.List;

public class FamilySignStatusEntity implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int, not a boolean; 0 is also what it reads when missing.
         */
        private int clockFlag;
        private int jiatingId;
        private String label;
        /**
         * Reads 0 when missing, the same as a real count of 0.
         */
        private int myDynamicUnreadCount;
        private List<SysMsgSquareEntity> status;
        private String value;

        public int getClockFlag() {
            return clockFlag;
        }

        public int getJiatingId() {
            return jiatingId;
        }

        public String getLabel() {
            return label;
        }

        public int getMyDynamicUnreadCount() {
            return myDynamicUnreadCount;
        }

        public List<SysMsgSquareEntity> getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
