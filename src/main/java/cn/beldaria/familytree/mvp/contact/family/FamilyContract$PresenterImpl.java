package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter operations for a family home page. Family ids are ints throughout this interface, and
 * user ids are Strings.
 */
public interface FamilyContract$PresenterImpl extends BaseMvpPresenterImpl {

    void commentOnDynamic(int dynamicId, int familyId, int commentType, String content);

    void zanDynamic(int dynamicId);

    /**
     * The dynamic type is a String here, while publishDynamic takes its type as an int.
     */
    void loadDynamicComments(int familyId, String dynamicType, int currentPage);

    void loadFamilyHome(int familyId);

    void loadFamilyList(String userId);

    void searchFamilies(String direction, int familyId);

    void quitFamily(int familyId);

    void joinFamily(String userId, int familyId);

    void publishDynamic(int familyId, int type, String content, String images, String extra);
}
