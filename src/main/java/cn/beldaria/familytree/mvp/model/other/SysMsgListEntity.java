/*
 * Wraps a list of message records with a status code, message text and four counters, all set and
 * read through plain accessors with no logic. The counters are stored values and are not computed
 * from the list, so total need not match content.size().
 */
package cn.beldaria.familytree.mvp.model.other;

import java.io.Serializable;
import java.util.List;

public class SysMsgListEntity implements Serializable {

    private int total;
    private int messageCount;
    private int applyCount;
    private int noticeCount;
    private int code;
    private String message;
    /**
     * Serializing this object succeeds only if the List placed here is itself serializable, as
     * ArrayList is; content stays null until it is set.
     */
    private List<SysMsgEntity> content;


    public int getTotal() {
        return total;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<SysMsgEntity> getContent() {
        return content;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContent(List<SysMsgEntity> content) {
        this.content = content;
    }

}
