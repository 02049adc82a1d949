/*
 * Four read-only integer counts named difangzhi, guji, shipin and zupu; with no setters, each
 * stays 0 unless filled reflectively or by deserialization.
 */
package cn.beldaria.familytree.mvp.model.homePage;

import java.io.Serializable;

public class MyRightsEntity implements Serializable {

    private int difangzhi;
    private int guji;
    private int shipin;
    private int zupu;

    public int getDifangzhi() {
        return difangzhi;
    }

    public int getGuji() {
        return guji;
    }

    public int getShipin() {
        return shipin;
    }

    public int getZupu() {
        return zupu;
    }
}
