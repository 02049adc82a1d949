/*
 * Describes one family member; every field is read-only except memberName, which setMemberName can
 * replace after the object is built.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyMemberEntity implements Serializable {

    private String birthday;
    /**
     * A String, so it needs parsing before being added or compared numerically.
     */
    private String contributeValue;
    private int id;
    private String memberName;
    private String mobile;
    private String userIcon;
    private String userId;
    /**
     * False by default, so a missing value reads as not the creator.
     */
    private boolean creator;

    public String getBirthday() {
        return birthday;
    }

    public String getContributeValue() {
        return contributeValue;
    }

    public int getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCreator() {
        return creator;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
