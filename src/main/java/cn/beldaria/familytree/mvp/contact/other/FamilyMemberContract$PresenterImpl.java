package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for one family's member list. The family id here is an int, not a String.
 */
public interface FamilyMemberContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadFamilyMembers(int familyId);
}
