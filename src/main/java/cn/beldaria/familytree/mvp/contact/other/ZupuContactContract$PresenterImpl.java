package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;

/**
 * Presenter for the contact list; it takes no arguments.
 */
public interface ZupuContactContract$PresenterImpl extends BaseMvpPresenterImpl {
    void loadContacts();
}
