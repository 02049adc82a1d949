/*
 * Describes one memorial: title, intro, category, creator fields, remind cycle and date as
 * Strings, an int dateDiff and id, and both a memberIds string and a FamilyMemberEntity list.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;
import java.util.List;

public class FamilyMemorialEntity implements Serializable {

    private String category;
    private String createBy;
    private String creator;
    /**
     * Stays 0 when missing, the same as a real value of 0.
     */
    private int dateDiff;
    private int id;
    private String intro;
    /**
     * A single String held next to the members list; nothing here keeps the two in step.
     */
    private String memberIds;
    private List<FamilyMemberEntity> members;
    private String remindCycle;
    private String remindDate;
    private String title;

    public String getCategory() {
        return category;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreator() {
        return creator;
    }

    public int getDateDiff() {
        return dateDiff;
    }

    public int getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getMemberIds() {
        return memberIds;
    }

    public List<FamilyMemberEntity> getMembers() {
        return members;
    }

    public String getRemindCycle() {
        return remindCycle;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public String getTitle() {
        return title;
    }
}
