package cn.beldaria.familytree.mvp.contact.family;

import cn.beldaria.familytree.entity.NormalEntity;
import cn.beldaria.familytree.mvp.base.BaseMvpPresenterImpl;
import cn.beldaria.familytree.mvp.base.BaseMvpViewImpl;
import cn.beldaria.familytree.mvp.model.family.FamilyListEntity;

public class FamilyMineListContract {

    /**
     * Operation and exit results arrive as raw NormalEntity. The family list arrives as
     * FamilyListEntity.
     */
    public interface ViewImpl extends BaseMvpViewImpl {
        void showMyFamilyList(FamilyListEntity myFamilyList);

        void showOperationResult(NormalEntity operationResult);

        void showExitResult(NormalEntity exitResult);
    }

    /**
     * Loading and searching take the same int type argument.
     */
    public interface PresenterImpl extends BaseMvpPresenterImpl {
        void loadMyFamilies(int type);

        void searchMyFamilies(String keyword, int type);

        /**
         * familyId is a String here, unlike the int family ids elsewhere.
         */
        void checkMyFamilyCode(String familyId, String inviteCode);
    }
}
