/*
 * Holds one farm message: action and type strings, a description, a number, a detail id, its own
 * id and a sourceJiatingId string, all readable only through getters.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmMsgEntity implements Serializable {

    private String action;
    private String description;
    /**
     * Refers to a separate detail record and differs from the message's own id.
     */
    private int detailId;
    private int id;
    private int number;
    private String sourceJiatingId;
    private String type;

    public String getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public int getDetailId() {
        return detailId;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public String getSourceJiatingId() {
        return sourceJiatingId;
    }

    public String getType() {
        return type;
    }
}
