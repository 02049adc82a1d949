/*
 * Response for the message square: a status code and a data block. The block holds an unread count
 * for the user's own posts, a list of phrases, the status records and a visitors summary.
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class SysMsgSquareListEntity implements Serializable {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int myDynamicUnreadCount;
        private List<String> phrase;
        private List<SysMsgSquareEntity> status;
        private VisitorsBean visitors;

        public int getMyDynamicUnreadCount() {
            return myDynamicUnreadCount;
        }

        public List<String> getPhrase() {
            return phrase;
        }

        public List<SysMsgSquareEntity> getStatus() {
            return status;
        }

        public VisitorsBean getVisitors() {
            return visitors;
        }

        /**
         * Visitors summary: count and total are separate integers read as given, and list holds
         * the visitor records. Neither number is computed from the list's size, so either may
         * differ from it.
         */
        public static class VisitorsBean implements Serializable {

            private int count;
            private List<SysMsgVisitorEntity> list;
            private int total;

            public int getCount() {
                return count;
            }

            public List<SysMsgVisitorEntity> getList() {
                return list;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
