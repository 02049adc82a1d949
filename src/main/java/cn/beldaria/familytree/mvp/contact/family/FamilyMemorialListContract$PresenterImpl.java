package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Loads one family's memorials by int id. No page argument is taken.
 */
public interface FamilyMemorialListContract$PresenterImpl extends BaseMvpPresenterImpl {

    void loadMemorialList(int familyId);
}
