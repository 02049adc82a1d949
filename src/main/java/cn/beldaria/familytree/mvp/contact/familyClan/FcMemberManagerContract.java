/*
 * Declares the interfaces for managing clan members. The presenter deletes, searches and updates
 * members. The view receives the member list and two results, each a raw NormalEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FcMemberManagerContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showMembers(FcMembersEntity listEntity);

        void onOperationResult(NormalEntity data);

        void onMemberRemoved(NormalEntity data);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {



        /**
         * The member id here is an int while the search takes a long clanId, so ids do not share
         * one type across these calls.
         */
        void deleteMember(int id);
        void searchMembers(long clanId, String keyword, int page, int pageSize);
        void updateMember(String typeId, String typeName);
    }

}
