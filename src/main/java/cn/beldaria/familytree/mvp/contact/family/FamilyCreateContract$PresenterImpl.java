package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

public interface FamilyCreateContract$PresenterImpl extends BaseMvpPresenterImpl {
    void createFamily(int familyId, String userId, String familyNamePrefix,
                      String familyName, String invitationCode, String desc, String cover);

    void checkFamilyName(String name, String familyInitName);

    void loadFamilyInfo(int familyId);

    /**
     * Both ids are Strings here, unlike the int familyId of the other calls, so callers must
     * convert first.
     */
    void checkFamilyInvite(String inviteId, String familyId);
}
