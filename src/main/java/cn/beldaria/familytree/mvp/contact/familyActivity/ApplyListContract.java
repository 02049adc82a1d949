/*
 * Declares the interfaces for a list of activity applicants. The presenter loads the list and acts
 * on one applicant. The view receives the list entity, or a NormalEntity wrapping one
 * ApplyUserEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyActivity;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserEntity;
import cn.beldaria.familytree.mvp.model.familyAct.ApplyUserListEntity;

public class ApplyListContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onApplyUserListLoaded(ApplyUserListEntity listEntity);

        void onApplyResult(NormalEntity<ApplyUserEntity> data);

    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {



        /**
         * Unlike the loadApplyUserList in the detail contract, this one also takes an int type and
         * an int page size.
         */
        void loadApplyUserList(long id, String status, int type, int pageSize);
        /**
         * Has the same signature as getApplyUser in the detail contract.
         */
        void getApplyUser(Long id, Long userId, String button);
    }

}
