package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.UserInfoEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanDetailEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactHomeEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactListEntity;
import cn.beldaria.familytree.mvp.model.friend.ContactUserHomeEntity;

public class FamilyClanContactContract {

    /**
     * One view receives user, contact, contact-home and clan-detail results, each through its own
     * method.
     */
    public interface ViewImpl extends BaseMvpViewImpl {

        void showUserInfo(UserInfoEntity result);

        void showContactList(ContactListEntity result);

        void showContactUserHome(ContactUserHomeEntity result);

        void showContactHome(ContactHomeEntity result);

        void showClanDetail(FamilyClanDetailEntity result);
    }

    /**
     * Presenter for clan contacts. Detail ids are long, while pages are int.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadContactDetail(long id);
        void loadContactPage(int currentPage);

        void refreshContacts();
        /**
         * Search pages by pageSize plus startId, not by a page number as loadContactPage does.
         */
        void searchContacts(String name, int pageSize, int startId);

        void loadMoreContacts();

    }
}
