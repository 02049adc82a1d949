/*
 * Holds three integer counters and a list of ContentBean records, each a flat set of strings and
 * numbers with avatar, username, text, timestamps, a clan name and a title. No method computes,
 * checks or converts anything. Each getter returns the field as last set, and each setter
 * overwrites it, so the class keeps no rule linking one field to another.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyCiclerMessageEntity {

    /**
     * The three counters are primitive ints, so a counter that was never set reads 0 and cannot be
     * told apart from a real zero.
     */
    private int applyCount;
    private List<ContentBean> content;
    private int messageCount;
    private int noticeCount;

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up through
     * getContent; a null argument is kept as null.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    /**
     * Static nested, so a ContentBean can be created without any FamilyCiclerMessageEntity
     * instance around it.
     */
    public static class ContentBean {

        private String avatar;
        private String content;
        private String createAt;
        /**
         * delete and lastDelete are plain ints with no range enforced here, and both read 0 until
         * set.
         */
        private int delete;
        private String familyClanName;
        private String lastContent;
        private int lastDelete;
        /**
         * stateId is a long, so identifiers above Integer.MAX_VALUE (2147483647) fit without
         * overflow.
         */
        private long stateId;
        /**
         * createAt and stringDateTime are both kept as unparsed strings; nothing here reads or
         * compares them as dates, so any date handling falls to the caller.
         */
        private String stringDateTime;
        private String title;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public int getDelete() {
            return delete;
        }

        public void setDelete(int delete) {
            this.delete = delete;
        }

        public String getFamilyClanName() {
            return familyClanName;
        }

        public void setFamilyClanName(String familyClanName) {
            this.familyClanName = familyClanName;
        }

        public String getLastContent() {
            return lastContent;
        }

        public void setLastContent(String lastContent) {
            this.lastContent = lastContent;
        }

        public int getLastDelete() {
            return lastDelete;
        }

        public void setLastDelete(int lastDelete) {
            this.lastDelete = lastDelete;
        }

        public long getStateId() {
            return stateId;
        }

        public void setStateId(long stateId) {
            this.stateId = stateId;
        }

        public String getStringDateTime() {
            return stringDateTime;
        }

        public void setStringDateTime(String stringDateTime) {
            this.stringDateTime = stringDateTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
