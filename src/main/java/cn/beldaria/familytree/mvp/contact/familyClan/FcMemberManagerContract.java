package cn.beldaria.familytree.mvp.contact.familyClan;

import cn.beldaria.familytree.entity.FcMembersEntity;
import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class FcMemberManagerContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void showFcMembers(FcMembersEntity listEntity);

        void showStatusResult(NormalEntity data);

        void showRemoveResult(NormalEntity data);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        void loadFcMembers(String token, long familyClan, String dataCacheKey, int page, int count);

        /**
         * Takes only a token and an int status, with no clan or user id.
         */
        void setMemberStatus(String token, int status);

        /**
         * familyClanIds and userIds are plural but each is one String.
         */
        void removeFcMember(String token, String familyClanIds, String userIds);
    }

}
