package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyInfoEntity;

public class FamilyCreateContract {

    public interface ViewImpl extends BaseMvpViewImpl {
        void showCreateResult(NormalEntity normalEntity);

        void showFamilyInfo(FamilyInfoEntity familyInfo);

        /**
         * The argument order is the reverse of checkFamilyName, which takes the name first and
         * familyInitName second.
         */
        void showValidation(String familyInitName, String familyName);
    }

    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void createFamily(int familyId, String userId, String familyNamePrefix,
                          String familyName, String invitationCode, String desc, String cover);

        void checkFamilyName(String name, String familyInitName);

        void loadFamilyInfo(int familyId);

        /**
         * Both ids are Strings here, unlike the int familyId of the other calls, so callers must
         * convert first.
         */
        void checkFamilyInvite(String inviteId, String familyId);
    }
}
