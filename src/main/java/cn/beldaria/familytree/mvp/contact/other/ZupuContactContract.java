package cn.beldaria.familytree.mvp.contact.other;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.homePage.DictListEntity;

public class ZupuContactContract {

    /**
     * The contact data arrives as a dictionary list entity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showContactDict(DictListEntity dictListEntity);
    }

    /**
     * Presenter for the contact list; it takes no arguments.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadContacts();
    }
}
