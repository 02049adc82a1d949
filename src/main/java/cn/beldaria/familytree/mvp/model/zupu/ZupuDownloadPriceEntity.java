/*
 * Serializable bundle of price data: three ZupuVipSaveEntity tiers named huangjin, normal and
 * zuanshi, a list of VipBuyPriceEntity entries and one VipUpgradeEntity, each with a plain getter
 * and setter.
 */
package cn.beldaria.familytree.mvp.model.zupu;

import cn.beldaria.familytree.mvp.model.other.VipBuyPriceEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each non-null tier, list and upgrade
 * object must itself be serializable or writeObject throws NotSerializableException.
 */
public class ZupuDownloadPriceEntity implements Serializable {

    private ZupuVipSaveEntity huangjin;
    private List<VipBuyPriceEntity> memberInfo;
    private ZupuVipSaveEntity normal;
    private VipUpgradeEntity vipUpgradeInfo;
    private ZupuVipSaveEntity zuanshi;

    public ZupuVipSaveEntity getHuangjin() {
        return huangjin;
    }

    public List<VipBuyPriceEntity> getMemberInfo() {
        return memberInfo;
    }

    public ZupuVipSaveEntity getNormal() {
        return normal;
    }

    public VipUpgradeEntity getVipUpgradeInfo() {
        return vipUpgradeInfo;
    }

    public ZupuVipSaveEntity getZuanshi() {
        return zuanshi;
    }

    public void setHuangjin(ZupuVipSaveEntity huangjin) {
        this.huangjin = huangjin;
    }

    public void setMemberInfo(List<VipBuyPriceEntity> memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setNormal(ZupuVipSaveEntity normal) {
        this.normal = normal;
    }

    public void setVipUpgradeInfo(VipUpgradeEntity vipUpgradeInfo) {
        this.vipUpgradeInfo = vipUpgradeInfo;
    }

    public void setZuanshi(ZupuVipSaveEntity zuanshi) {
        this.zuanshi = zuanshi;
    }

}
