package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

/**
 * Operation and exit results arrive as raw NormalEntity. The family list arrives as
 * FamilyListEntity.
 */
public interface FamilyMineListContract$ViewImpl extends BaseMvpViewImpl {
    void showMyFamilyList(FamilyListEntity myFamilyList);

    void showOperationResult(NormalEntity operationResult);

    void showExitResult(NormalEntity exitResult);
}
