package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * familyId is a String here, and isBack is passed as an int.
 */
public interface FamilySearchContract$PresenterImpl extends BaseMvpPresenterImpl {
    void searchFamilyByKey(int type, String keyword);

    void joinFamilyBySearch(String inviteCode, String familyId, int isBack);

    void loadSearchHistory(int type);
}
