/*
 * Bundles a NewFamilyHomeEntity and a NewFamilyTaskEntity in one object; both start null and the
 * setters store the given references as they are, with no checks, so either part may be missing.
 */
package cn.beldaria.familytree.entity;

public class FamilyCacheDataEntity {
    /**
     * 首页
     */
    private NewFamilyHomeEntity familyHomeEntity;
    /**
     * 任务
     */
    private NewFamilyTaskEntity familyTaskEntity;

    public NewFamilyHomeEntity getFamilyHomeEntity() {
        return familyHomeEntity;
    }

    public void setFamilyHomeEntity(NewFamilyHomeEntity familyHomeEntity) {
        this.familyHomeEntity = familyHomeEntity;
    }

    public NewFamilyTaskEntity getFamilyTaskEntity() {
        return familyTaskEntity;
    }

    public void setFamilyTaskEntity(NewFamilyTaskEntity familyTaskEntity) {
        this.familyTaskEntity = familyTaskEntity;
    }
}
