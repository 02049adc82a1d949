/*
 * Serializable holder of three double amounts with plain accessors; nothing here derives
 * diffAmount from the other two, so whoever fills it must keep them consistent.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import java.io.Serializable;

public class VipUpgradeEntity implements Serializable {
    /**
     * Doubles are binary, so 0.1 + 0.2 gives 0.30000000000000004; round before showing or
     * comparing amounts.
     */
    private double diffAmount;
    private double huangjinLeftAmount;
    private double zuanshiAmount;

    public double getDiffAmount() {
        return diffAmount;
    }

    public double getHuangjinLeftAmount() {
        return huangjinLeftAmount;
    }

    public double getZuanshiAmount() {
        return zuanshiAmount;
    }

    public void setDiffAmount(double diffAmount) {
        this.diffAmount = diffAmount;
    }

    public void setHuangjinLeftAmount(double huangjinLeftAmount) {
        this.huangjinLeftAmount = huangjinLeftAmount;
    }

    public void setZuanshiAmount(double zuanshiAmount) {
        this.zuanshiAmount = zuanshiAmount;
    }
}
