/*
 * Holds a reply's code, message and responseStatus together with two clan counts (familyClanCount,
 * familyClanStatesCount), two boolean flags and two search texts, searchRemind and
 * searchPlacehold. Each accessor only stores or returns its field; nothing reads one field to
 * compute another.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class FamilyClanHomeEntity implements Serializable {

    private int code;
    private String message;
    private int responseStatus;
    private int familyClanCount;
    /**
     * Both flags default to false, so an object whose flags were never set reads the same as one
     * where they were set to false.
     */
    private boolean allFamilyClanUserIdsRed;
    private boolean allFamilyClanCountRed;
    private int familyClanStatesCount;
    /**
     * The two search strings stay null until set, so a caller that shows them must handle null.
     */
    private String searchRemind;
    private String searchPlacehold;

    public int getCode() {
        return code;
    }

    public int getFamilyClanCount() {
        return familyClanCount;
    }

    public int getFamilyClanStatesCount() {
        return familyClanStatesCount;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getSearchPlacehold() {
        return searchPlacehold;
    }

    public String getSearchRemind() {
        return searchRemind;
    }

    /**
     * The boolean getters use the is prefix, so their JavaBeans property names are
     * allFamilyClanCountRed and allFamilyClanUserIdsRed.
     */
    public boolean isAllFamilyClanCountRed() {
        return allFamilyClanCountRed;
    }

    public boolean isAllFamilyClanUserIdsRed() {
        return allFamilyClanUserIdsRed;
    }

    public void setAllFamilyClanCountRed(boolean allFamilyClanCountRed) {
        this.allFamilyClanCountRed = allFamilyClanCountRed;
    }

    public void setAllFamilyClanUserIdsRed(boolean allFamilyClanUserIdsRed) {
        this.allFamilyClanUserIdsRed = allFamilyClanUserIdsRed;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFamilyClanCount(int familyClanCount) {
        this.familyClanCount = familyClanCount;
    }

    public void setFamilyClanStatesCount(int familyClanStatesCount) {
        this.familyClanStatesCount = familyClanStatesCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setSearchPlacehold(String searchPlacehold) {
        this.searchPlacehold = searchPlacehold;
    }

    public void setSearchRemind(String searchRemind) {
        this.searchRemind = searchRemind;
    }
}
