package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyMemorialListEntity;

/**
 * The whole memorial list arrives in one entity.
 */
public interface FamilyMemorialListContract$ViewImpl extends BaseMvpViewImpl {
    void showMemorialList(FamilyMemorialListEntity memorialList);
}
