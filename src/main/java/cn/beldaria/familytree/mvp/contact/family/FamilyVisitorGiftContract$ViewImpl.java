package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorGiftListEntity;
import cn.beldaria.familytree.mvp.model.family.FamilyVisitorListEntity;

/**
 * Visitor gifts and visitors arrive as separate entities, each through its own callback.
 */
public interface FamilyVisitorGiftContract$ViewImpl extends BaseMvpViewImpl {

    void showVisitorGiftList(FamilyVisitorGiftListEntity visitorGiftList);

    void showVisitorList(FamilyVisitorListEntity todayVisitors);
}
