/*
 * Describes a surname entry linked to a clan: its name and logo, image links, population figures,
 * rank, remark and display numbers, all readable only through getters.
 */
package cn.beldaria.familytree.mvp.model.familyClan;

import java.io.Serializable;

public class FamilyNameInfoEntity implements Serializable {

    private String cover;
    /**
     * Points to the clan this entry belongs to and is distinct from the entry's own id.
     */
    private int familyClanId;
    private String familyName;
    private String familyNameLogo;
    private int id;
    private String name;
    /**
     * Kept as a String, like rank and zpNumber, so it needs parsing before numeric use.
     */
    private String numberStr;
    private String pinyinUrl;
    /**
     * Population is held twice, as this String and as the int populationNumberSimple; nothing here
     * derives one from the other, so whoever fills the object must keep them consistent.
     */
    private String populationNumber;
    private int populationNumberSimple;
    private String rank;
    private String remark;
    private String xingUrl;
    private String xingWhiteUrl;
    private String zpNumber;

    public String getCover() {
        return cover;
    }

    public int getFamilyClanId() {
        return familyClanId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNameLogo() {
        return familyNameLogo;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumberStr() {
        return numberStr;
    }

    public String getPinyinUrl() {
        return pinyinUrl;
    }

    public String getPopulationNumber() {
        return populationNumber;
    }

    public int getPopulationNumberSimple() {
        return populationNumberSimple;
    }

    public String getRank() {
        return rank;
    }

    public String getRemark() {
        return remark;
    }

    public String getXingUrl() {
        return xingUrl;
    }

    public String getXingWhiteUrl() {
        return xingWhiteUrl;
    }

    public String getZpNumber() {
        return zpNumber;
    }
}
