/*
 * Bundles an integer code and a text message with a clan record, surname details, a role and three
 * lists (two of app entries, one of history entries) into one mutable holder. Its getters and
 * setters store and return each value as given, with no checks and no copies, so a null stays null
 * and the int code reads 0 until it is set.
 */
package cn.beldaria.familytree.mvp.model.bigFamilyClan;

import cn.beldaria.familytree.mvp.model.familyClan.AppListEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;
import cn.beldaria.familytree.mvp.model.familyClan.RoleEntity;

import java.util.List;

public class BigFamilyBaseEntity {
    /**
     * appList and firstAppList share the element type but are separate fields; nothing here makes
     * one a subset or a copy of the other, so setting one leaves the other unchanged.
     */
    private List<AppListEntity> appList;

    private int code;
    private FamilyClanEntity familyClan;
    private FamilyNameInfoEntity familyNameInfo;
    private List<AppListEntity> firstAppList;

    /**
     * HistoryTodayEntity is not imported, so it resolves to this same package, while the other
     * field types come from the familyClan model package.
     */
    private List<HistoryTodayEntity> histories;


    private String message;
    private RoleEntity role;


    public List<AppListEntity> getAppList() {
        return appList;
    }

    public int getCode() {
        return code;
    }

    public FamilyClanEntity getFamilyClan() {
        return familyClan;
    }

    public FamilyNameInfoEntity getFamilyNameInfo() {
        return familyNameInfo;
    }

    public List<AppListEntity> getFirstAppList() {
        return firstAppList;
    }

    public List<HistoryTodayEntity> getHistories() {
        return histories;
    }

    public String getMessage() {
        return message;
    }

    public RoleEntity getRole() {
        return role;
    }

    public void setAppList(List<AppListEntity> appList) {
        this.appList = appList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFamilyClan(FamilyClanEntity familyClan) {
        this.familyClan = familyClan;
    }

    public void setFamilyNameInfo(FamilyNameInfoEntity familyNameInfo) {
        this.familyNameInfo = familyNameInfo;
    }

    public void setFirstAppList(List<AppListEntity> firstAppList) {
        this.firstAppList = firstAppList;
    }

    public void setHistories(List<HistoryTodayEntity> histories) {
        this.histories = histories;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRole(RoleEntity role) {
        this.role = role;
    }
}
