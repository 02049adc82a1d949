/*
 * Wraps a response made of a code, a message and a DataBean of notification counts for family
 * messages, friend applications and notices, both overall and for the selected clan. All members
 * are plain accessors. Nothing computes or checks one count against another, so total is only as
 * consistent as the values set on it.
 */
package cn.beldaria.familytree.entity;

public class FamilyMsgEntity {
    private int code;
    private String message;
    /**
     * Stays null until setData is called.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Stored as given; it isn't derived here from messageCount, applyCount and noticeCount.
         */
        private int total; // 族谱消息通知总条数: 家族动态通知, 添加好友通知, 家庭通知
        private int messageCount; // 家族动态通知消息总条数
        private int clanTotal; // 所有家族新成员消息总条数
        private int applyCount; // 添加好友申请通知消息总条数
        private int noticeCount; // 家庭通知消息总条数
        private int clanMessageCount; // 当前选中家族的消息个数
        private int clanApplyCount; // 当前家族中申请个数

        public int getApplyCount() {
            return applyCount;
        }

        public int getClanApplyCount() {
            return clanApplyCount;
        }

        public int getClanMessageCount() {
            return clanMessageCount;
        }

        public int getClanTotal() {
            return clanTotal;
        }

        public int getMessageCount() {
            return messageCount;
        }

        public int getNoticeCount() {
            return noticeCount;
        }

        public int getTotal() {
            return total;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public void setClanApplyCount(int clanApplyCount) {
            this.clanApplyCount = clanApplyCount;
        }

        public void setClanMessageCount(int clanMessageCount) {
            this.clanMessageCount = clanMessageCount;
        }

        public void setClanTotal(int clanTotal) {
            this.clanTotal = clanTotal;
        }

        public void setMessageCount(int messageCount) {
            this.messageCount = messageCount;
        }

        public void setNoticeCount(int noticeCount) {
            this.noticeCount = noticeCount;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // Prints every count in declaration order. The outer class has no toString of its own
            // and prints in Object's default form.
            return "DataBean{" +
                    "total=" + total +
                    ", messageCount=" + messageCount +
                    ", clanTotal=" + clanTotal +
                    ", applyCount=" + applyCount +
                    ", noticeCount=" + noticeCount +
                    ", clanMessageCount=" + clanMessageCount +
                    ", clanApplyCount=" + clanApplyCount +
                    '}';
        }
    }
}
