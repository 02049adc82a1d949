package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;

public class FamilyFarmMsgEntity implements Serializable {

    private String description;
    private String detailId;
    private String id;
    private int number;
    private String sourceJiatingId;
    private String type;

    public String getDescription() {
        return description;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getId() {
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
