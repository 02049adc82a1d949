/*
 * Describes one visitor: a time string, icon and name, plus the visitor's family as an int id and
 * a name.
 */
package cn.beldaria.familytree.mvp.model.family;

import java.io.Serializable;

public class FamilyVisitorEntity implements Serializable {

    private String createTimeStr;
    private String visitorIcon;
    private String visitorName;
    /**
     * Reads 0 when missing, the same as a real id of 0.
     */
    private int vistorJiatingId;
    private String vistorJiatingName;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getVisitorIcon() {
        return visitorIcon;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public int getVistorJiatingId() {
        return vistorJiatingId;
    }

    public String getVistorJiatingName() {
        return vistorJiatingName;
    }
}
