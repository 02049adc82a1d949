/*
 * Wraps a list of farm messages with no code or total; the getter returns null when unset.
 */
package cn.beldaria.familytree.mvp.model.farm;

import java.io.Serializable;
import java.util.List;

public class FamilyFarmMsgListEntity implements Serializable {


    private List<FamilyFarmMsgEntity> data;

    public List<FamilyFarmMsgEntity> getData() {
        return data;
    }
}
