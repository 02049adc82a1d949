package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Loading and searching take the same int type argument.
 */
public interface FamilyMineListContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadMyFamilies(int type);

    void searchMyFamilies(String keyword, int type);

    /**
     * familyId is a String here, unlike the int family ids elsewhere.
     */
    void checkMyFamilyCode(String familyId, String inviteCode);
}
