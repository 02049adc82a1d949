/*
 * Mutable holder pairing an int code and String message with a count and four lists of related
 * entities; every field has one plain getter and one setter, with no validation, defaults or
 * derived values.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;

import java.util.List;

public class ChinaZupuBankEntity {

    /**
     * Stored exactly as set and 0 when never set, so a 0 code cannot be told apart from an absent
     * one.
     */
    private int code;
    private String message;
    /**
     * Kept independently of the lists; nothing here makes it equal any list's size.
     */
    private int myBookTotal;
    /**
     * Each list stays null until set, and setters keep the caller's reference, so later changes to
     * that list show through the getters.
     */
    private List<ZupuNoticeEntity> viewLogs;
    private List<ZupuEntity> hotDfz;
    private List<FamilyNameInfoEntity> hotFamilyName;
    private List<ZupuEntity> hotRecommend;


    public int getCode() {
        return code;
    }

    public List<ZupuEntity> getHotDfz() {
        return hotDfz;
    }

    public List<FamilyNameInfoEntity> getHotFamilyName() {
        return hotFamilyName;
    }

    public List<ZupuEntity> getHotRecommend() {
        return hotRecommend;
    }

    public String getMessage() {
        return message;
    }

    public int getMyBookTotal() {
        return myBookTotal;
    }

    public List<ZupuNoticeEntity> getViewLogs() {
        return viewLogs;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHotDfz(List<ZupuEntity> hotDfz) {
        this.hotDfz = hotDfz;
    }

    public void setHotFamilyName(List<FamilyNameInfoEntity> hotFamilyName) {
        this.hotFamilyName = hotFamilyName;
    }

    public void setHotRecommend(List<ZupuEntity> hotRecommend) {
        this.hotRecommend = hotRecommend;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMyBookTotal(int myBookTotal) {
        this.myBookTotal = myBookTotal;
    }

    public void setViewLogs(List<ZupuNoticeEntity> viewLogs) {
        this.viewLogs = viewLogs;
    }

}
