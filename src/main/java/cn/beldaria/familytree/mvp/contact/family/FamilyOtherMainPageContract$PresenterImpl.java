package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * loadOtherFamilyHome takes an int userId, while loadOtherFamilyInfo looks up by a String keyword.
 */
public interface FamilyOtherMainPageContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadOtherFamilyInfo(String keyword);

    void loadOtherFamilyHome(int userId);

    void loadOtherDynamics(int familyId, String type);

    void loadOtherDynamicComments(int familyId, String type, int targetId);

    void followFamily(int newUserId, int oldId);

    void publishOtherDynamic(int familyId, int type, String content, String images, String extra);
}
