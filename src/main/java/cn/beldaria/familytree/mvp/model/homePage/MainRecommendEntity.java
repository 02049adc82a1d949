/*
 * Bundles a code and a message with clan data: a list of FamilyClanEntity, one
 * FamilyNameInfoEntity, a list of MainRelationEntity items and a nested ZupuBean of counts and
 * image strings. Both the outer class and the nested class only hold values through getters and
 * setters. The outer object keeps the ZupuBean reference it is given, so edits to that bean after
 * setZupu are seen through getZupu.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanEntity;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyNameInfoEntity;

import java.util.List;

public class MainRecommendEntity {

    private int code;
    private List<FamilyClanEntity> familyClans;
    private FamilyNameInfoEntity familyNameInfo;
    /**
     * Like the other lists here, listItems is null until it is set and is returned as the same
     * reference that was stored.
     */
    private List<MainRelationEntity> listItems;
    private String message;
    private ZupuBean zupu;

    public int getCode() {
        return code;
    }

    public List<FamilyClanEntity> getFamilyClans() {
        return familyClans;
    }

    public FamilyNameInfoEntity getFamilyNameInfo() {
        return familyNameInfo;
    }

    public List<MainRelationEntity> getListItems() {
        return listItems;
    }

    public String getMessage() {
        return message;
    }

    public ZupuBean getZupu() {
        return zupu;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFamilyClans(List<FamilyClanEntity> familyClans) {
        this.familyClans = familyClans;
    }

    public void setFamilyNameInfo(FamilyNameInfoEntity familyNameInfo) {
        this.familyNameInfo = familyNameInfo;
    }

    public void setListItems(List<MainRelationEntity> listItems) {
        this.listItems = listItems;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setZupu(ZupuBean zupu) {
        this.zupu = zupu;
    }

    /**
     * Static nested class, so it can be created without an outer MainRecommendEntity and holds no
     * reference to one.
     */
    public static class ZupuBean {

        /**
         * mrImages holds plain strings, and nothing here checks what they contain.
         */
        private List<String> mrImages;
        /**
         * xsNumber and xzNumber are ints that default to 0, while zpNumber and zrNumber below are
         * strings. Those two may therefore be null or any text, and a caller must parse them
         * before doing arithmetic.
         */
        private int xsNumber;
        private int xzNumber;
        private String zpNumber;
        private String zrNumber;

        public List<String> getMrImages() {
            return mrImages;
        }

        public int getXsNumber() {
            return xsNumber;
        }

        public int getXzNumber() {
            return xzNumber;
        }

        public String getZpNumber() {
            return zpNumber;
        }

        public String getZrNumber() {
            return zrNumber;
        }

        public void setMrImages(List<String> mrImages) {
            this.mrImages = mrImages;
        }

        public void setXsNumber(int xsNumber) {
            this.xsNumber = xsNumber;
        }

        public void setXzNumber(int xzNumber) {
            this.xzNumber = xzNumber;
        }

        public void setZpNumber(String zpNumber) {
            this.zpNumber = zpNumber;
        }

        public void setZrNumber(String zrNumber) {
            this.zrNumber = zrNumber;
        }
    }
}
