/*
 * Holds two lists of HomeTabEntity, userData and moreData. The accessors store and return the list
 * references themselves, so changes made through a returned list show up here.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class HomeTabsSaveEntity {

    private List<HomeTabEntity> userData;
    private List<HomeTabEntity> moreData;


    public List<HomeTabEntity> getMoreData() {
        return moreData;
    }

    public List<HomeTabEntity> getUserData() {
        return userData;
    }

    public void setMoreData(List<HomeTabEntity> moreData) {
        this.moreData = moreData;
    }

    public void setUserData(List<HomeTabEntity> userData) {
        this.userData = userData;
    }
}
