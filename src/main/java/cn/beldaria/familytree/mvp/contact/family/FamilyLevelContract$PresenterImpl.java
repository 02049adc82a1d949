package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Both loads are keyed by the same int family id.
 */
public interface FamilyLevelContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadFamilyLevel(int familyId);

    void loadSignInList(int familyId);
}
