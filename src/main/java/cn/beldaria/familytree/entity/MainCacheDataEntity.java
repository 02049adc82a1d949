/*
 * Holds a list of AdeEntity items and a list of HomeTabEntity items; tabEntityList has no access
 * modifier, so classes in the same package can read or replace it without going through the
 * setter.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class MainCacheDataEntity {
    private List<AdeEntity> adeEntityList;
    List<HomeTabEntity> tabEntityList;

    public List<AdeEntity> getAdeEntityList() {
        return adeEntityList;
    }

    public void setAdeEntityList(List<AdeEntity> adeEntityList) {
        this.adeEntityList = adeEntityList;
    }

    public List<HomeTabEntity> getTabEntityList() {
        return tabEntityList;
    }

    public void setTabEntityList(List<HomeTabEntity> tabEntityList) {
        this.tabEntityList = tabEntityList;
    }
}
