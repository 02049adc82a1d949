/*
 * Holds per-user summary counts for statuses, friends, genealogy books and memorials, plus two URL
 * strings. The accessors store and return values unchanged, with no validation.
 */
package cn.beldaria.familytree.entity;

public class PersonalDataEntity {

    /**
     * The counts default to 0 and the two URL fields to null when unset, so a missing URL must be
     * checked before use.
     */
    private int statusesNum;
    private int friendsNum;
    private int genealogyBookBooksNum;
    private int memorialNum;
    private String attentionUrl;
    private String jiBaiUrl;

    public String getAttentionUrl() {
        return attentionUrl;
    }

    public int getFriendsNum() {
        return friendsNum;
    }

    public int getGenealogyBookBooksNum() {
        return genealogyBookBooksNum;
    }

    public String getJiBaiUrl() {
        return jiBaiUrl;
    }

    public int getMemorialNum() {
        return memorialNum;
    }

    public int getStatusesNum() {
        return statusesNum;
    }

    public void setAttentionUrl(String attentionUrl) {
        this.attentionUrl = attentionUrl;
    }

    public void setFriendsNum(int friendsNum) {
        this.friendsNum = friendsNum;
    }

    public void setGenealogyBookBooksNum(int genealogyBookBooksNum) {
        this.genealogyBookBooksNum = genealogyBookBooksNum;
    }

    public void setJiBaiUrl(String jiBaiUrl) {
        this.jiBaiUrl = jiBaiUrl;
    }

    public void setMemorialNum(int memorialNum) {
        this.memorialNum = memorialNum;
    }

    public void setStatusesNum(int statusesNum) {
        this.statusesNum = statusesNum;
    }

}
