package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for clan contacts. Detail ids are long, while pages are int.
 */
public interface FamilyClanContactContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadContactDetail(long id);
    void loadContactPage(int currentPage);

    void refreshContacts();
    /**
     * Search pages by pageSize plus startId, not by a page number as loadContactPage does.
     */
    void searchContacts(String name, int pageSize, int startId);

    void loadMoreContacts();

}
