/*
 * Pairs a list of FamilyCiclermembersEntity.ContentBean records with an int total. Any field
 * change in that shared member type also changes what this list holds.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FcMembersEntity {

    private List<FamilyCiclermembersEntity.ContentBean> data;
    /**
     * total is set on its own and is not checked against data.size(); it reads 0 when unset.
     */
    private int total;

    public List<FamilyCiclermembersEntity.ContentBean> getData() {
        return data;
    }

    public void setData(List<FamilyCiclermembersEntity.ContentBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
