/*
 * Holds one applicant's avatar, name, mobile, sex, remark and time, each readable only through a
 * getter.
 */
package cn.beldaria.familytree.mvp.model.familyAct;

import java.io.Serializable;

public class ApplyUserEntity implements Serializable {

    private String avatar;
    /**
     * Declared long, so it can hold ids beyond the int range, unlike ActReplyEntity's int id.
     */
    private long id;
    private String mobile;
    private String name;
    private String remark;
    private String sex;
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }
}
