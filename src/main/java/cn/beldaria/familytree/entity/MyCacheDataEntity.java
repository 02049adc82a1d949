/*
 * Groups a PersonalDataEntity, a VistorEntity and a MultiEntity in one object; each is null until
 * its setter runs and nothing here builds or checks them, so a partly filled instance is possible
 * and readers must null-check each getter.
 */
package cn.beldaria.familytree.entity;

public class MyCacheDataEntity {

    private PersonalDataEntity personalDataEntity;
    private VistorEntity vistorEntity;
    private MultiEntity multiEntity;

    public PersonalDataEntity getPersonalDataEntity() {
        return personalDataEntity;
    }

    public void setPersonalDataEntity(PersonalDataEntity personalDataEntity) {
        this.personalDataEntity = personalDataEntity;
    }

    public VistorEntity getVistorEntity() {
        return vistorEntity;
    }

    public void setVistorEntity(VistorEntity vistorEntity) {
        this.vistorEntity = vistorEntity;
    }

    public MultiEntity getMultiEntity() {
        return multiEntity;
    }

    public void setMultiEntity(MultiEntity multiEntity) {
        this.multiEntity = multiEntity;
    }
}
