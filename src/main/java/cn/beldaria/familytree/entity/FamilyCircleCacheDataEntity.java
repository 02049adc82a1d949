/*
 * Bundles four separately set values in one holder: a list of FamilyCiclerBean items, an
 * FcDaRenEntity, a FamilyClanListEntity and a list of StatesListBean items, both list element
 * types being nested in FamilyCiclerHomeEntity.DataBean. Each starts null and nothing ties them
 * together, so any subset may be filled.
 */
package cn.beldaria.familytree.entity;

import java.util.List;

public class FamilyCircleCacheDataEntity {
    /**
     * 动态列表
     */
    private List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> content;

    private FcDaRenEntity fcDaRenEntity;
    /**
     * 宗族列表
     */
    private FamilyClanListEntity entity;

    private List<FamilyCiclerHomeEntity.DataBean.StatesListBean> statesListBeanList;

    public List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> getContent() {
        return content;
    }

    public void setContent(List<FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean> content) {
        this.content = content;
    }

    /**
     * Despite the generic accessor name, this returns the FamilyClanListEntity held in the entity
     * field.
     */
    public FamilyClanListEntity getEntity() {
        return entity;
    }

    public void setEntity(FamilyClanListEntity entity) {
        this.entity = entity;
    }

    public FcDaRenEntity getFcDaRenEntity() {
        return fcDaRenEntity;
    }

    public void setFcDaRenEntity(FcDaRenEntity fcDaRenEntity) {
        this.fcDaRenEntity = fcDaRenEntity;
    }

    public List<FamilyCiclerHomeEntity.DataBean.StatesListBean> getStatesListBeanList() {
        return statesListBeanList;
    }

    public void setStatesListBeanList(List<FamilyCiclerHomeEntity.DataBean.StatesListBean> statesListBeanList) {
        this.statesListBeanList = statesListBeanList;
    }
}
