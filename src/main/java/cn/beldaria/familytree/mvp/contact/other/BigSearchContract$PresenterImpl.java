package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for the combined search; its answers come back through BigSearchContract$ViewImpl.
 */
public interface BigSearchContract$PresenterImpl extends BaseMvpPresenterImpl {
    void searchAll(String familyIds, String userId, int searchType);

    void loadSearchDict();
}
