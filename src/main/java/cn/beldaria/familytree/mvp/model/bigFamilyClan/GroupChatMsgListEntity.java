/*
 * Carries one batch of group chat messages together with member avatar entries, a total count, a
 * code and message, and a minimum and maximum notice id. Setters store each value and getters
 * return it unchanged.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import cn.beldaria.familytree.entity.GroupInfoEntity;

import java.util.List;

public class GroupChatMsgListEntity {
    private List<GroupInfoEntity.DataBean.MembersBean> avatars;
    private int total;
    private int code;
    /**
     * The minimum and maximum notice ids are independent ints that default to 0; nothing in this
     * class checks that chartNoticeMinId is not above chartNoticeMaxId.
     */
    private int chartNoticeMinId;
    private int chartNoticeMaxId;
    private String message;
    /**
     * total is a separate int and is not derived from the size of data, so the two can differ, for
     * example total 120 alongside a data list of 20 entries.
     */
    private List<GroupChatMsgEntity> data;

    public List<GroupInfoEntity.DataBean.MembersBean> getAvatars() {
        return avatars;
    }

    public int getChartNoticeMaxId() {
        return chartNoticeMaxId;
    }

    public int getChartNoticeMinId() {
        return chartNoticeMinId;
    }

    public int getCode() {
        return code;
    }

    public List<GroupChatMsgEntity> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal() {
        return total;
    }

    public void setAvatars(List<GroupInfoEntity.DataBean.MembersBean> avatars) {
        this.avatars = avatars;
    }

    public void setChartNoticeMaxId(int chartNoticeMaxId) {
        this.chartNoticeMaxId = chartNoticeMaxId;
    }

    public void setChartNoticeMinId(int chartNoticeMinId) {
        this.chartNoticeMinId = chartNoticeMinId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<GroupChatMsgEntity> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Prints every field except avatars under the label ChatListEntity; data is rendered
        // through the list's own toString, and a null message prints as message='null'.
        return "ChatListEntity{" +
                "total=" + total +
                ", code=" + code +
                ", chartNoticeMinId=" + chartNoticeMinId +
                ", chartNoticeMaxId=" + chartNoticeMaxId +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
