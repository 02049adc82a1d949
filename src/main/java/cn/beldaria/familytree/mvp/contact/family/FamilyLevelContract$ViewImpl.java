package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyLevelEntity;
import cn.beldaria.familytree.mvp.model.family.FamilySignInListEntity;

/**
 * Level and sign-in results arrive unwrapped, without NormalEntity.
 */
public interface FamilyLevelContract$ViewImpl extends BaseMvpViewImpl {
    void showFamilyLevel(FamilyLevelEntity familyLevel);

    void showSignInList(FamilySignInListEntity signInfos);
}
