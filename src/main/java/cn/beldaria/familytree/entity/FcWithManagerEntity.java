/*
 * Wraps one DataBean whose only content is a familyClan object of type
 * FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean. Its shape therefore follows that nested type
 * rather than defining fields of its own.
 */
package cn.beldaria.familytree.entity;

public class FcWithManagerEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean familyClan;

        public FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean getFamilyClan() {
            return familyClan;
        }

        public void setFamilyClan(FamilyCiclerHomeEntity.DataBean.FamilyCiclerBean familyClan) {
            this.familyClan = familyClan;
        }
    }
}
