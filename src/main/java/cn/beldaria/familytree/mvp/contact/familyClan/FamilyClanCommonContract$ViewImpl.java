package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.ApplyFamilyCiclerEntity;
import cn.beldaria.familytree.entity.QiFuEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanAllEntity;

/**
 * View side of the common clan contract. Each show method takes one result to display.
 */
public interface FamilyClanCommonContract$ViewImpl extends BaseMvpViewImpl {

    void showQiFu(QiFuEntity result);

    void showApplyCircler(ApplyFamilyCiclerEntity result);

    /**
     * The clan message arrives as a plain String, not as an entity.
     */
    void showClanMessage(String result);

    void showAllClans(FamilyClanAllEntity result);
}
