/*
 * Declares the interfaces for submitting one applicant's details to an activity, with the outcome
 * passed to the view as a raw NormalEntity.
 */
package cn.beldaria.familytree.mvp.contact.familyActivity;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;

public class ApplyInfoContract {

    public interface ViewImpl extends BaseMvpViewImpl {

        void onApplySuccess(NormalEntity data);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {

        /**
         * Both ids are primitive longs, so neither can be null; the contact and description fields
         * are plain strings.
         */
        void submitApplyInfo(long id, long familyId, String userName, String phone, String number, String des);

    }

}
