/*
 * Declares the interfaces for a clan's member address book. The presenter loads members with
 * search filters and paging and sends a request to one user. The view receives the members, or a
 * success flag with a message.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyClan.FamilyClanMembersEntity;

public class FamilyClanAddressBookContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onMembersLoaded(FamilyClanMembersEntity familyClanMembers);

        void onAddFriendResult(boolean isSuccess, String msg);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {



        /**
         * clanId is a primitive long, while sendClanRequest takes its userId as a String.
         */
        void loadMembers(long clanId, String keyword, String startWword, int page, int pageSize);
        void sendClanRequest(String userId, String message);
    }

}
