/*
 * Holds twelve double amounts and one VipUpgradeEntity, created with the default constructor and
 * filled through setters. The primary, middle and advanced tiers each have Month, Season and Year
 * amounts. The super tier has Month and Year only, and surnamesAgent is a single amount with no
 * period. Unset amounts read 0.0 and vipUpgradeInfo stays null until its setter runs. Nothing is
 * derived: each getter returns exactly what its setter stored.
 */
package cn.beldaria.familytree.entity;

import cn.beldaria.familytree.mvp.model.zupu.VipUpgradeEntity;

public class VipPriceEntity {

    /**
     * 升级vip信息
     */
    private VipUpgradeEntity vipUpgradeInfo;
    /**
     * Amounts are double, so sums can carry binary rounding error; 0.1 + 0.2, for example, gives
     * 0.30000000000000004. Round the results before comparing or displaying them.
     */
    private double superYear;
    private double superMonth;
    /**
     * surnamesAgent is the only amount that has no Month, Season or Year suffix, so it is not part
     * of the tier-by-period grid.
     */
    private double surnamesAgent;
    private double advancedYear;
    private double middleMonth;
    private double primaryMonth;
    private double advancedMonth;
    private double primarySeason;
    private double middleSeason;
    private double advancedSeason;
    private double primaryYear;
    private double middleYear;


    public double getAdvancedMonth() {
        return advancedMonth;
    }

    public double getAdvancedSeason() {
        return advancedSeason;
    }

    public double getAdvancedYear() {
        return advancedYear;
    }

    public double getMiddleMonth() {
        return middleMonth;
    }

    public double getMiddleSeason() {
        return middleSeason;
    }

    public double getMiddleYear() {
        return middleYear;
    }

    public double getPrimaryMonth() {
        return primaryMonth;
    }

    public double getPrimarySeason() {
        return primarySeason;
    }

    public double getPrimaryYear() {
        return primaryYear;
    }

    public double getSuperMonth() {
        return superMonth;
    }

    public double getSuperYear() {
        return superYear;
    }

    public double getSurnamesAgent() {
        return surnamesAgent;
    }

    public VipUpgradeEntity getVipUpgradeInfo() {
        return vipUpgradeInfo;
    }

    public void setAdvancedMonth(double advancedMonth) {
        this.advancedMonth = advancedMonth;
    }

    public void setAdvancedSeason(double advancedSeason) {
        this.advancedSeason = advancedSeason;
    }

    public void setAdvancedYear(double advancedYear) {
        this.advancedYear = advancedYear;
    }

    public void setMiddleMonth(double middleMonth) {
        this.middleMonth = middleMonth;
    }

    public void setMiddleSeason(double middleSeason) {
        this.middleSeason = middleSeason;
    }

    public void setMiddleYear(double middleYear) {
        this.middleYear = middleYear;
    }

    public void setPrimaryMonth(double primaryMonth) {
        this.primaryMonth = primaryMonth;
    }

    public void setPrimarySeason(double primarySeason) {
        this.primarySeason = primarySeason;
    }

    public void setPrimaryYear(double primaryYear) {
        this.primaryYear = primaryYear;
    }

    public void setSuperMonth(double superMonth) {
        this.superMonth = superMonth;
    }

    public void setSuperYear(double superYear) {
        this.superYear = superYear;
    }

    public void setSurnamesAgent(double surnamesAgent) {
        this.surnamesAgent = surnamesAgent;
    }

    public void setVipUpgradeInfo(VipUpgradeEntity vipUpgradeInfo) {
        this.vipUpgradeInfo = vipUpgradeInfo;
    }

    /**
     * Lists all twelve amounts, in an order different from their declarations, and leaves out
     * vipUpgradeInfo. Doubles print in Java's default form, so an amount of 98 shows as 98.0.
     */
    @Override
    public String toString() {
        return "VipPriceEntity{" +
                "advancedMonth=" + advancedMonth +
                ", middleYear=" + middleYear +
                ", primarySeason=" + primarySeason +
                ", primaryYear=" + primaryYear +
                ", advancedYear=" + advancedYear +
                ", middleMonth=" + middleMonth +
                ", middleSeason=" + middleSeason +
                ", primaryMonth=" + primaryMonth +
                ", advancedSeason=" + advancedSeason +
                ", surnamesAgent=" + surnamesAgent +
                ", superYear=" + superYear +
                ", superMonth=" + superMonth +
                '}';
    }
}
