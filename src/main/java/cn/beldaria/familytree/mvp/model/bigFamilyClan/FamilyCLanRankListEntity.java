/*
 * Wraps a list reply of FamilyClanEntity items with an integer code beside it; an unset code reads
 * 0 while a missing list reads null, so both need checking.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;

import java.io.Serializable;
import java.util.List;

public class FamilyCLanRankListEntity implements Serializable {

    private int code;
    private List<FamilyClanEntity> data;

    public int getCode() {
        return code;
    }

    public List<FamilyClanEntity> getData() {
        return data;
    }
}
